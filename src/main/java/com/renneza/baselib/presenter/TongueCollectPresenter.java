/*
 * Uploads one image file as a multipart request with fixed type and label parts and reports the
 * outcome to the view. It uses the same request layout as the face upload. The file goes in as a
 * PNG part in the part map, and the call is subscribed through addSubscribe.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.contract.TongueCollectContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TongueCollectPresenter extends BasePresenter<TongueCollectContract.View> implements TongueCollectContract.Presenter {
    @Override
    public void uploadImg(File file) {
        Map<String, RequestBody> maps = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // Embedding the filename in the key yields name="file";filename="<name>" in the part
        // header. For example, tongue.png gives filename="tongue.png".
        maps.put("file\";filename=\"" + file.getName(), requestFile);
        // Only these two values differ from the face upload, so they are what set this upload
        // apart in the request.
        RequestBody filedType = RequestBody.create(MediaType.parse("multipart/form-data"), "yun-shexiang");
        RequestBody filedExtData = RequestBody.create(MediaType.parse("multipart/form-data"), "舌相");

        Observable<BaseResponse<Object>> observable = create(BaseLibService.class).uploadImg(filedType,filedExtData,maps);
        addSubscribe(observable, new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showUploadResult(data);
            }

            // The base observer handles the error first, then the view shows its upload-failed
            // state.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showUploadFailed();
            }
        });
    }
}
