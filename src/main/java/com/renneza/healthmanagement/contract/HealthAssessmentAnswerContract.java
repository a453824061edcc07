/*
 * Covers both steps of an assessment: getQuestionList loads questions for showQuestionList, and
 * submitResult posts the answers and hands the returned result to showSubmitResult.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HealthAnswerBody;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.bean.HealthQuestionBean;

import java.util.List;

/**
 * 健康评估答题 contract
 */
public interface HealthAssessmentAnswerContract {

    interface View extends IView {

        void showQuestionList(List<HealthQuestionBean> data);

        void showSubmitResult(HealthAssessmentResultBean data);

    }

    interface Presenter {

        void getQuestionList();

        /**
         * Takes the whole answer list in one call, which HealthAssessmentAnswerPresenter passes to
         * submitHealth as is.
         */
        void submitResult(List<HealthAnswerBody> params);

    }

}
