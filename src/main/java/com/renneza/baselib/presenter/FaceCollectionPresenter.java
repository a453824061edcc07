/*
 * Uploads one image file as a multipart request tagged with a fixed type and label, then reports
 * success or failure to the view. The file becomes a PNG part inside a part map and two text parts
 * carry the tags. The call is then subscribed through addSubscribe like the other presenters.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.contract.FaceCollectionContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaceCollectionPresenter extends BasePresenter<FaceCollectionContract.View> implements FaceCollectionContract.Presenter {
    @Override
    public void uploadImg(File file) {
        Map<String, RequestBody> maps = new HashMap<>();
        // The part is always declared image/png, whatever format the file really has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // The key carries the filename after a quote and semicolon so that the Content-Disposition
        // built from it reads name="file";filename="<name>". For example, a file photo.png gives
        // filename="photo.png".
        maps.put("file\";filename=\"" + file.getName(), requestFile);
        // These fixed strings fill the type and extData parts of the request.
        RequestBody filedType = RequestBody.create(MediaType.parse("multipart/form-data"), "yun-diag");
        RequestBody filedExtData = RequestBody.create(MediaType.parse("multipart/form-data"), "面相");

        Observable<BaseResponse<Object>> observable = create(BaseLibService.class).uploadImg(filedType,filedExtData,maps);
        addSubscribe(observable, new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showUploadResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showUploadFailed();
            }
        });
    }
}
