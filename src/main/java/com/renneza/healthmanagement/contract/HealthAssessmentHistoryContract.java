/*
 * Pages through past assessments: getHistoryList takes a page number and size, and showHistoryList
 * receives that page as one HealthHistoryBean.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HealthHistoryBean;

/**
 * 健康评估历史记录 contract
 */
public interface HealthAssessmentHistoryContract {

    interface View extends IView {

        void showHistoryList(HealthHistoryBean data);

    }

    interface Presenter {

        void getHistoryList(int pageNum, int pageSize);
    }

}
