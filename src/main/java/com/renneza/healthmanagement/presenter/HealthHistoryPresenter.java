/*
 * Fetches the full history list with no parameters and gives the HealthHistoricalBean to
 * showHealthHistoryList; failures produce no View call here.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HealthHistoricalBean;
import com.renneza.healthmanagement.contract.HealthHistoryContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 既往史录入 pre
 */
public class HealthHistoryPresenter extends BasePresenter<HealthHistoryContract.View> implements HealthHistoryContract.Presenter {

    @Override
    public void getHealthHistoryList() {
        // A fresh service request is built on every call, so calling again reloads the list.
        addSubscribe(create(HealthService.class).getHealthHistoryList(), new BaseObserver<HealthHistoricalBean>() {
            @Override
            protected void onSuccess(HealthHistoricalBean data) {
                getView().showHealthHistoryList(data);
            }
        });
    }

}
