/*
 * Fetches one assessment result by id from HealthService and passes it unchanged to the View's
 * showDetail.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.contract.AssessmentResultContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 健康评估答题结果 pre
 */
public class AssessmentResultPresenter extends BasePresenter<AssessmentResultContract.View> implements AssessmentResultContract.Presenter {

    @Override
    public void getDetail(String id) {
        // No onError override here, so a failed request never reaches the View through this class.
        addSubscribe(create(HealthService.class).getDetail(id), new BaseObserver<HealthAssessmentResultBean>() {
            @Override
            protected void onSuccess(HealthAssessmentResultBean data) {
                getView().showDetail(data);
            }
        });
    }

}
