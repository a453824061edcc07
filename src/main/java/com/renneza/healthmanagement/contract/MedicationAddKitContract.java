/*
 * Submits one MedicationKitBean to create a kit reminder and reports back through showAddKit with
 * a String message.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.MedicationKitBean;

/**
 * 创建药盒提醒 contract
 */
public interface MedicationAddKitContract {

    interface View extends IView {

        void showAddKit(String msg);

    }

    interface Presenter {

        void addKit(MedicationKitBean kitBean);

    }

}
