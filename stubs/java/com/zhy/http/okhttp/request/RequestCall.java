// Stand-in for okhttputils (com.zhy.http.okhttp): runs a built request on OkHttp's threads and
// hands every callback to the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** The id passed to every callback. */
    private static final int ID = 0;

    private final Callable<Request> requestFactory;

    public RequestCall(Callable<Request> requestFactory) {
        this.requestFactory = requestFactory;
    }

    /**
     * Every callback gets id 0 in this stub, unlike okhttputils, where it is the id set on the
     * request builder; no onAfter call follows the result either.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = requestFactory.call();
        } catch (Exception e) {
            // A malformed url is reported like a failed request.
            main.post(() -> callback.onError(null, null, e, ID));
            return;
        }
        main.post(() -> callback.onBefore(request, ID));
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, null, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code is " + response.code());
                        main.post(() -> callback.onError(call, response, e, ID));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, response, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
