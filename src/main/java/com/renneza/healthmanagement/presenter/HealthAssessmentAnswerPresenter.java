/*
 * Runs the two network steps of a health assessment: loading the question list and submitting the
 * answers. Each result goes straight to the matching View callback, and this class holds no state
 * between getQuestionList and submitResult.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HealthAnswerBody;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.bean.HealthQuestionBean;
import com.renneza.healthmanagement.contract.HealthAssessmentAnswerContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

/**
 * 健康答题 pre
 */
public class HealthAssessmentAnswerPresenter extends BasePresenter<HealthAssessmentAnswerContract.View> implements HealthAssessmentAnswerContract.Presenter {

    @Override
    public void getQuestionList() {
        addSubscribe(create(HealthService.class).getQuestionList(), new BaseObserver<List<HealthQuestionBean>>() {
            @Override
            protected void onSuccess(List<HealthQuestionBean> data) {
                getView().showQuestionList(data);
            }
        });
    }

    @Override
    public void submitResult(List<HealthAnswerBody> paper) {
        // The answer list goes to submitHealth in one request; the returned result object, not a
        // status flag, is what showSubmitResult receives.
        addSubscribe(create(HealthService.class).submitHealth(paper), new BaseObserver<HealthAssessmentResultBean>() {
            @Override
            protected void onSuccess(HealthAssessmentResultBean data) {
                getView().showSubmitResult(data);
            }
        });
    }

}
