/*
 * Adapts OkHttpUtils to the update library's HttpManager interface so the updater can fetch
 * version data and download the package. GET and POST send the params map with the request and
 * return the body as a string. download writes to path/fileName while reporting progress. Each
 * overridden OkHttpUtils callback is translated one-to-one into the updater's Callback or
 * FileCallback, so this class holds no state between requests.
 */
package com.renneza.cmai.update;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        GetBuilder tempBuilder = OkHttpUtils.get().url(url);
        tempBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // The exception and the failed response both go to validateError, and its result
                // is what the updater's callback receives.
                callBack.onError(validateError(e, response));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        PostFormBuilder post = OkHttpUtils.post().url(url);
        post.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                callBack.onError(validateError(e, response));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback fileCallback) {
        // Unlike asyncGet, no params are attached, so the URL must already be complete.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // super runs first so FileCallBack's own progress handling still happens; then
                // progress and total are forwarded to the updater.
                super.inProgress(progress, total, id);
                fileCallback.onProgress(progress, total);
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                fileCallback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(File file, int id) {
                fileCallback.onResponse(file);
            }

            @Override
            public void onBefore(Request request, int id) {
                // onBefore fires before the request is sent, so the updater can prepare before the
                // first inProgress call.
                super.onBefore(request, id);
                fileCallback.onBefore();
            }
        });
    }
}
