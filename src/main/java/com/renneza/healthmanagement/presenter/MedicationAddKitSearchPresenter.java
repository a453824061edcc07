/*
 * Looks up medicines by name. The text is sent unchanged as the name query parameter of
 * searchMedicine, and the returned list of matches is handed to the view on success.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.MediactionSearchBean;
import com.renneza.healthmanagement.contract.MedicationAddKitSerachContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

public class MedicationAddKitSearchPresenter extends BasePresenter<MedicationAddKitSerachContract.View> implements MedicationAddKitSerachContract.Presenter {

    @Override
    public void searchMedicine(String text) {
        // No trimming or empty-text check happens here, so an empty string is still sent as a
        // query.
        addSubscribe(create(HealthService.class).searchMedicine(text), new BaseObserver<List<MediactionSearchBean>>() {
            @Override
            protected void onSuccess(List<MediactionSearchBean> mediactionSearchBeans) {
                getView().showSearchMedicine(mediactionSearchBeans);
            }
        });
    }
}
