/*
 * Handles a report folder's images over HealthService: paged listing, deletion by id, multipart
 * upload of picked files and folder edits. Each result passes unchanged to a View callback, and
 * upload alone has a failure callback, showFailed. uploadImg builds one part per file, keyed so
 * the server sees a hashed file name carrying the source extension.
 */
package com.renneza.healthmanagement.presenter;

import android.text.TextUtils;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.utils.ConstantsUtils;
import com.renneza.baselib.utils.MD5Util;
import com.renneza.healthmanagement.bean.ReportListBean;
import com.renneza.healthmanagement.body.FoldBody;
import com.renneza.healthmanagement.contract.MedicalReportDetailContract;
import com.renneza.healthmanagement.service.HealthService;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 就诊报告详情 pre
 */
public class MedicalReportDetailPresenter extends BasePresenter<MedicalReportDetailContract.View> implements MedicalReportDetailContract.Presenter {

    @Override
    public void getImgList(String folderId, int pageNum, int pageSize) {
        addSubscribe(create(HealthService.class).getFolderImgList(folderId, pageNum, pageSize), new BaseObserver<ReportListBean>() {
            @Override
            protected void onSuccess(ReportListBean data) {
                getView().showImgList(data);
            }
        });
    }

    @Override
    public void deleteImg(String[] imgIds) {
        // All ids go in one request; an empty array is still sent.
        addSubscribe(create(HealthService.class).deleteFolderImg(imgIds), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showDelete(data);
            }
        });
    }

    @Override
    public void uploadImg(String folderId, List<LocalMedia> file) {
        // A HashMap keeps one part per key, so two files producing the same key would leave only
        // the last; the random code hashed into each key keeps same-named files apart.
        Map<String, RequestBody> photos = new HashMap<>();
        // A null list throws here before any request; an empty list sends only the folder id.
        for (int i = 0; i < file.size(); i++) {
            File imageFile;
            // The real path wins when it is non-null and non-empty; otherwise getPath is used.
            if (!TextUtils.isEmpty(file.get(i).getRealPath())) {
                imageFile = new File(file.get(i).getRealPath());
                // The key closes the part name and appends a filename, so name="key" reads
                // name="files";filename="<hash>.jpg". The hash covers the name plus 8 random
                // chars, then the original extension follows; a name with no dot gets no
                // extension.
                photos.put("files\";filename=\"" + MD5Util.encrypt(imageFile.getName() + ConstantsUtils.getRandomCode(8)) + extensionOf(imageFile.getName()), RequestBody.create(MediaType.parse("image/png"), imageFile));
            } else {
                imageFile = new File(file.get(i).getPath());
                // Same key scheme as the real-path branch; every part is declared image/png
                // whatever its extension.
                photos.put("files\";filename=\"" + MD5Util.encrypt(imageFile.getName() + ConstantsUtils.getRandomCode(8)) + extensionOf(imageFile.getName()), RequestBody.create(MediaType.parse("image/png"), imageFile));
            }
        }
        // The folder id travels as its own part beside the files.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), folderId);
        addSubscribe(create(HealthService.class).uploadFolderImg(body, photos), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showUpload(data);
            }

            // The base onError is not called; showFailed is the only reaction to a failed upload.
            @Override
            public void onError(Throwable e) {
                getView().showFailed();
            }
        });
    }

    @Override
    public void modifyFolder(FoldBody foldBody) {
        addSubscribe(create(HealthService.class).modifyFolder(foldBody), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showModify(data);
            }
        });
    }

    /**
     * Returns the text from the last dot on, dot included: a.tar.gz gives .gz, and .hidden gives
     * the whole name because its dot is at index 0.
     */
    private static String extensionOf(String name) {
        int dot = name.lastIndexOf(".");
        return dot < 0 ? "" : name.substring(dot);
    }

}
