/*
 * Sends a focus request for one diet id and relays the Boolean that comes back to showFocusDiet.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.contract.DietaryAdviceDetailContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 食谱建议 详情 pre
 */
public class DietaryAdviceDetailPresenter extends BasePresenter<DietaryAdviceDetailContract.View> implements DietaryAdviceDetailContract.Presenter {

    @Override
    public void focusDiet(String id) {
        // Failure is left to BaseObserver; only a successful response calls the View.
        addSubscribe(create(HealthService.class).focusDiet(id), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                getView().showFocusDiet(data);
            }
        });
    }

}
