/*
 * Loads one page of assessment history, passing pageNum and pageSize through to HealthService
 * unchanged and giving the page to showHistoryList.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HealthHistoryBean;
import com.renneza.healthmanagement.contract.HealthAssessmentHistoryContract;
import com.renneza.healthmanagement.service.HealthService;

/**
 * 健康评估历史记录 pre
 */
public class HealthAssessmentHistoryPresenter extends BasePresenter<HealthAssessmentHistoryContract.View> implements HealthAssessmentHistoryContract.Presenter {

    @Override
    public void getHistoryList(int pageNum, int pageSize) {
        // The caller chooses page numbers and sizes; this class does not check or adjust them.
        addSubscribe(create(HealthService.class).getHistoryList(pageNum, pageSize), new BaseObserver<HealthHistoryBean>() {
            @Override
            protected void onSuccess(HealthHistoryBean data) {
                getView().showHistoryList(data);
            }
        });
    }

}
