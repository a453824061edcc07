/*
 * Fetches the HomePageHealthBean list in one request and hands it to HealthContract.View. The
 * class holds no fields and has this single method.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.contract.HealthContract;
import com.renneza.homepage.service.HomePageApiService;

import java.util.List;

public class HealthPresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {


    /**
     * 获取家人/自己的健康信息
     */
    @Override
    public void getHealthList() {
        addSubscribe(create(HomePageApiService.class).getHealthList(), new BaseObserver<List<HomePageHealthBean>>() {
            @Override
            protected void onSuccess(List<HomePageHealthBean> bean) {
                // The list is forwarded exactly as received. Unlike HomePagePresenter, nothing
                // calls showError on failure, so this view gets no callback when the request
                // fails.
                getView().showHealthList(bean);
            }

            // This is the same getHealthList call as HomePagePresenter's; errors go to the base handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    
}
