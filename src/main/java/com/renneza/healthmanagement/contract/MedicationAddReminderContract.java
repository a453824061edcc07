/*
 * Backs the reminder form: getKitList supplies kits to choose from, while addReminder and
 * modifyReminder both take a MedicationReminderBody and each report a String message through its
 * own callback.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.body.MedicationReminderBody;

import java.util.List;

/**
 * 创建用药提醒 contract
 */
public interface MedicationAddReminderContract {

    interface View extends IView {

        void showKitList(List<MedicationKitBean> data);

        void showAddReminder(String msg);

        void showModifyReminder(String msg);

    }

    interface Presenter {

        void getKitList();

        void addReminder(MedicationReminderBody medicationReminderBody);

        void modifyReminder(MedicationReminderBody medicationReminderBody);

    }

}
