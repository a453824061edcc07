/*
 * Serves the medication reminder list screen. It loads one page of reminders from a PageBody,
 * deletes a reminder by id, and loads the kit list. Each is a separate addSubscribe call whose
 * success value goes directly to a view method. No paging state is kept here, so the caller
 * supplies the page in every PageBody.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationReminderListBean;
import com.renneza.healthmanagement.body.PageBody;
import com.renneza.healthmanagement.contract.MedicationReminderContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

public class MedicationReminderPresenter extends BasePresenter<MedicationReminderContract.View> implements MedicationReminderContract.Presenter {
    @Override
    public void getMedicalReminderList(PageBody body) {
        addSubscribe(create(HealthService.class).getMedicalReminderList(body), new BaseObserver<MedicationReminderListBean>() {
            @Override
            protected void onSuccess(MedicationReminderListBean medicationReminderListBean) {
                getView().showMedicalReminderList(medicationReminderListBean);
            }
        });
    }

    @Override
    public void deleteReminder(String id) {
        // deleteMedicalReminder is declared as returning Object, so the view receives the success
        // value untyped.
        addSubscribe(create(HealthService.class).deleteMedicalReminder(id), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showDeleteReminder(o);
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
