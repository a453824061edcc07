/*
 * Drives one report folder's image page: paged image listing, deleting images by id, uploading
 * picked LocalMedia files into a folder and editing the folder through a FoldBody.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.ReportListBean;
import com.renneza.healthmanagement.body.FoldBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 就诊报告详情 contract
 */
public interface MedicalReportDetailContract {

    interface View extends IView {

        void showImgList(ReportListBean data);

        void showDelete(Object data);

        void showUpload(Object data);

        /**
         * In MedicalReportDetailPresenter only the upload request calls this; the other requests
         * have no failure callback.
         */
        void showFailed();

        void showModify(Object data);

    }

    interface Presenter {

        void getImgList(String folderId, int pageNum, int pageSize);

        void deleteImg(String[] imgIds);

        void uploadImg(String folderId, List<LocalMedia> file);

        void modifyFolder(FoldBody foldBody);

    }

}
