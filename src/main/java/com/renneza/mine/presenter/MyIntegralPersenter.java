/*
 * Loads a coupons list of MyIntegralBean and submits an exchange for one product id. The list
 * arrives at getcouponsList and the exchange reply, a String, at exchange. Nothing here refreshes
 * the list after an exchange.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.MyIntegralBean;
import com.renneza.mine.contract.MyIntegralContract;

import java.util.List;

public class MyIntegralPersenter extends BasePresenter<MyIntegralContract.View> implements MyIntegralContract.Presenter {

    @Override
    public void getcouponsList() {
        addSubscribe(create(MineApiService.class).getcouponsList(), new BaseObserver<List<MyIntegralBean>>() {
            @Override
            protected void onSuccess(List<MyIntegralBean> value) {
                getView().getcouponsList(value);
            }
        });

    }

    @Override
    public void exchange(String productId) {
        // productId goes to the service as given, with no checks here.
        addSubscribe(create(MineApiService.class).exchange(productId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().exchange(value);
            }
        });
    }
}
