/*
 * Lists medication kits and deletes one by id, forwarding each successful result to the view.
 * Nothing in this class reloads the list after deleteKit succeeds; refreshing is left to whoever
 * calls getKitList again.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.contract.MedicationKitContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

public class MedicationKitPresenter extends BasePresenter<MedicationKitContract.View> implements MedicationKitContract.Presenter {
    @Override
    public void getKitList() {
        addSubscribe(create(HealthService.class).getKitList(), new BaseObserver<List<MedicationKitBean>>() {
            @Override
            protected void onSuccess(List<MedicationKitBean> medicationKitBeans) {
                getView().showKitList(medicationKitBeans);
            }
        });
    }

    @Override
    public void deleteKit(String id) {
        // The id is sent as the id query parameter, and the String reply declared by delMedicalKit
        // is observed here as a plain Object.
        addSubscribe(create(HealthService.class).delMedicalKit(id), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showDelete(o);
            }
        });
    }
}
