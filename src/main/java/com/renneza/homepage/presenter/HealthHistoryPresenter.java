/*
 * Fetches the history screen's data for one card id: statistics for a chosen type, and the list of
 * past records. The two calls share no state and can run in either order. Each result goes to its
 * own view method, and failures are left to BaseObserver's handling.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.HealthStatisticBean;
import com.renneza.homepage.bean.HistoryDataBean;
import com.renneza.homepage.contract.HealthHistoryContract;
import com.renneza.homepage.service.HomePageApiService;

import java.util.List;

public class HealthHistoryPresenter extends BasePresenter<HealthHistoryContract.View> implements HealthHistoryContract.Presenter {

    /**
     * 获取详情统计数据信息
     *
     * @param cardId
     * @param type
     */
    @Override
    public void getHealthDetailStatistic(String cardId, String type) {
        // cardId and type are both passed through unchanged. The list of HealthStatisticBean is
        // forwarded as received, with no sorting or filtering here.
        addSubscribe(create(HomePageApiService.class).getHealthDetailStatistic(cardId, type), new BaseObserver<List<HealthStatisticBean>>() {
            @Override
            protected void onSuccess(List<HealthStatisticBean> bean) {
                getView().showHealthDetailStatistic(bean);
            }
        });
    }

    /**
     * 获取历史记录数据信息
     *
     * @param cardId
     */
    @Override
    public void getHistoryList(String cardId) {
        // Only cardId selects the history, so the list returned does not depend on which statistic
        // type the screen is showing.
        addSubscribe(create(HomePageApiService.class).getHealthHistoryList(cardId), new BaseObserver<List<HistoryDataBean>>() {
            @Override
            protected void onSuccess(List<HistoryDataBean> bean) {
                getView().showHistoryList(bean);
            }
        });
    }

}
