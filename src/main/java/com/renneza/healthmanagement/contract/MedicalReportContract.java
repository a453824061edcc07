/*
 * Manages report folders: listing them, reading storage capacity, adding one from a FoldBody and
 * deleting several by id, each request having a View callback of matching name.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.CapacityBean;
import com.renneza.healthmanagement.bean.MedicalReportBean;
import com.renneza.healthmanagement.body.FoldBody;

import java.util.List;
import java.util.Map;

/**
 * 就诊报告 contract
 */
public interface MedicalReportContract {

    interface View extends IView {

        /**
         * The folder list arrives as a two-level map of string keys whose innermost values are
         * lists of MedicalReportBean.
         */
        void showFolderList(Map<String, Map<String, List<MedicalReportBean>>> data);

        void showCapacity(CapacityBean data);

        void showAddFolder(Object data);

        void showDeleteFolder(Object data);

    }

    interface Presenter {

        void getFolderList();

        void getCapacity();

        void addFolder(FoldBody params);

        void deleteFolder(String[] folderIds);

    }
}
