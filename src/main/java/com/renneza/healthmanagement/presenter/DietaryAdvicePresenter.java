/*
 * Requests the diet list for the filter held in a DietaryBody and hands the DietaryListBean to
 * showDietaryList without changes.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.DietaryListBean;
import com.renneza.healthmanagement.body.DietaryBody;
import com.renneza.healthmanagement.contract.DietaryAdviceContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 食谱建议 pre
 */
public class DietaryAdvicePresenter extends BasePresenter<DietaryAdviceContract.View> implements DietaryAdviceContract.Presenter {

    @Override
    public void getDietaryList(DietaryBody params) {
        // The body goes to getDietaryList as given; this class neither checks nor copies it, and
        // only a successful response reaches the View.
        addSubscribe(create(HealthService.class).getDietaryList(params), new BaseObserver<DietaryListBean>() {
            @Override
            protected void onSuccess(DietaryListBean data) {
                getView().showDietaryList(data);
            }
        });
    }

}
