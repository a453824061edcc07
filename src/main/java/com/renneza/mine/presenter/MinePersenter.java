/*
 * Drives the profile screen by loading the user's MineBean, sending a sign-in, fetching a coupon
 * count and checking a work state. Each method wraps one MineApiService call in a BaseObserver
 * whose onSuccess forwards the value to the view method of the same name. The calls are therefore
 * independent, and the presenter holds no state.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.MineContract;

public class MinePersenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    @Override
    public void getUserInfoData() {
        addSubscribe(create(MineApiService.class).getUserInfo(), new BaseObserver<MineBean>() {
            @Override
            protected void onSuccess(MineBean value) {
                getView().getUserInfoData(value);
            }
        });
    }

    @Override
    public void siginIn() {
        addSubscribe(create(MineApiService.class).siginIn(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().siginIn(value);
            }
        });
    }

    @Override
    public void getCouponCount() {
        // The Integer count is handed over boxed, and a zero count reaches the view like any other
        // value.
        addSubscribe(create(MineApiService.class).getCouponCount(), new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer value) {
                getView().getCouponCount(value);
            }
        });
    }

    @Override
    public void checkWorkState(String type) {
        // The service method is checkWorkSate. The type string is passed to it unchanged, and its
        // Boolean result goes to checkWorkState on the view.
        addSubscribe(create(MineApiService.class).checkWorkSate(type), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().checkWorkState(value);
            }
        });
    }
}
