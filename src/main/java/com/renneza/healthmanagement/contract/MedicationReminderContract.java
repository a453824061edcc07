/*
 * Feeds the medication page with the kit list and a paged reminder list, requested separately with
 * getKitList and a PageBody, and deletes a reminder by id, its result arriving as a plain Object.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationReminderListBean;
import com.renneza.healthmanagement.body.PageBody;

import java.util.List;

/**
 * 用药 页面 contract
 */
public interface MedicationReminderContract {

    interface View extends IView {

        void showKitList(List<MedicationKitBean> data);

        void showMedicalReminderList(MedicationReminderListBean data);

        void showDeleteReminder(Object data);

    }

    interface Presenter {

        void getKitList();

        void getMedicalReminderList(PageBody pageBody);

        void deleteReminder(String id);

    }

}
