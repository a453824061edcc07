/*
 * Sends a new medication kit to the server through addMedicalKit and, on success, passes the
 * server's string reply to showAddKit. Only the success path is handled in this class.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.contract.MedicationAddKitContract;
import com.renneza.healthmanagement.service.HealthService;

public class MedicationAddKitPresenter extends BasePresenter<MedicationAddKitContract.View> implements MedicationAddKitContract.Presenter {
    @Override
    public void addKit(MedicationKitBean body) {
        addSubscribe(create(HealthService.class).addMedicalKit(body),new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                getView().showAddKit(s);
            }
        });
    }
}
