/*
 * Pairs a presenter that uploads an image File with a view that shows the upload result or a
 * failure.
 */
package com.renneza.baselib.contract;

import com.renneza.baselib.mvp.IView;

import java.io.File;

public interface TongueCollectContract {

    interface View extends IView{
        void showUploadResult(Object body);
        void showUploadFailed();
    }

    interface Presenter{
        void uploadImg(File file);
    }
}
