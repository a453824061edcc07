/*
 * Lists medication kits and deletes one by id; the deletion result arrives at showDelete as a
 * plain Object.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.MedicationKitBean;

import java.util.List;

/**
 * 药盒列表 contract
 */
public interface MedicationKitContract {

    interface View extends IView {

        void showKitList(List<MedicationKitBean> data);

        void showDelete(Object data);

    }

    interface Presenter {

        void getKitList();

        void deleteKit(String id);

    }

}
