/*
 * Searches medicines by a keyword string; matches come back to showSearchMedicine as a list of
 * MediactionSearchBean.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.MediactionSearchBean;

import java.util.List;

/**
 * 搜索药品 contract
 */
public interface MedicationAddKitSerachContract {

    interface View extends IView {

        void showSearchMedicine(List<MediactionSearchBean> data);

    }

    interface Presenter {

        void searchMedicine(String keywords);

    }

}
