/*
 * Pairs a request for one assessment result, looked up by id, with the View callback that receives
 * it; AssessmentResultPresenter connects the two.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;

/**
 * 健康评估答题结果 contract
 */
public interface AssessmentResultContract {

    interface View extends IView {

        void showDetail(HealthAssessmentResultBean data);

    }

    interface Presenter {

        void getDetail(String id);

    }

}
