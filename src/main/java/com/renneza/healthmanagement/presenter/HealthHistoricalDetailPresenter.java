/*
 * Loads the questions for one history type and saves a single answer value, the two requests being
 * independent: the detail goes to showHealthHistoricalDetail and the save outcome, a Boolean, to
 * showSave.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HealthHistoricalQueBean;
import com.renneza.healthmanagement.contract.HealthHistoricalDetailContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 既往史录入 详情 pre
 */
public class HealthHistoricalDetailPresenter extends BasePresenter<HealthHistoricalDetailContract.View> implements HealthHistoricalDetailContract.Presenter {

    @Override
    public void getHealthHistoricalDetail(String typeQue) {
        addSubscribe(create(HealthService.class).getHealthHistoryQueDetail(typeQue), new BaseObserver<HealthHistoricalQueBean>() {
            @Override
            protected void onSuccess(HealthHistoricalQueBean data) {
                getView().showHealthHistoricalDetail(data);
            }
        });
    }

    @Override
    public void saveHealthHistory(String type, String val) {
        // The contract calls the first argument id; here it is named type, and both strings reach
        // saveHealthHistory untouched.
        addSubscribe(create(HealthService.class).saveHealthHistory(type, val), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                getView().showSave(data);
            }
        });
    }

}
