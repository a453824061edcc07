/*
 * Backs the screen that adds or edits a medication reminder. addReminder and modifyReminder post
 * the same reminder body type to different endpoints, and getKitList fetches the medication kit
 * list for the same view. Each call is an independent subscription through addSubscribe, and each
 * success result goes straight to its own view callback.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.body.MedicationReminderBody;
import com.renneza.healthmanagement.contract.MedicationAddReminderContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

public class MedicationAddReminderPresenter extends BasePresenter<MedicationAddReminderContract.View> implements MedicationAddReminderContract.Presenter {
    @Override
    public void addReminder(MedicationReminderBody body) {
        addSubscribe(create(HealthService.class).addMedicalReminder(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                getView().showAddReminder(s);
            }
        });
    }

    @Override
    public void modifyReminder(MedicationReminderBody body) {
        // This call uses the same body type as addReminder and takes no separate id argument, so
        // the body alone carries whatever identifies the record being changed.
        addSubscribe(create(HealthService.class).modifyMedicalReminder(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                getView().showModifyReminder(s);
            }
        });
    }

    @Override
    public void getKitList() {
        addSubscribe(create(HealthService.class).getKitList(), new BaseObserver<List<MedicationKitBean>>() {
            @Override
            protected void onSuccess(List<MedicationKitBean> medicationKitBeans) {
                getView().showKitList(medicationKitBeans);
            }
        });
    }
}
