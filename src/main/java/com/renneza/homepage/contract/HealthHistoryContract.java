/*
 * Links the history screen to its presenter: a key alone fetches month groups of readings as
 * HistoryDataBean, and a key with a date fetches HealthStatisticBean averages.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.HealthStatisticBean;
import com.renneza.homepage.bean.HistoryDataBean;

import java.util.List;

public interface HealthHistoryContract {

    interface View extends IView {
        void showHistoryList(List<HistoryDataBean> historyList);
        void showHealthDetailStatistic(List<HealthStatisticBean> statisticList);

    }

    interface Presenter {
        void getHistoryList(String key);
        void getHealthDetailStatistic(String key,String date);
    }
}
