/*
 * Fetches the whole history list with no arguments; HealthHistoryPresenter hands the
 * HealthHistoricalBean result to showHealthHistoryList.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HealthHistoricalBean;

/**
 * 既往史录入 contract
 */
public interface HealthHistoryContract {

    interface View extends IView {

        void showHealthHistoryList(HealthHistoricalBean data);

    }

    interface Presenter {

        void getHealthHistoryList();

    }

}
