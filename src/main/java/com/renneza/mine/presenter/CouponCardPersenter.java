/*
 * Loads three coupon lists: unused, used and overdue. Each method builds a MineApiService request,
 * registers it through addSubscribe, and forwards the successful List<CouponCardBean> to the
 * matching view callback. The three methods share no state, and nothing here orders the requests
 * relative to each other.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.CouponCardBean;
import com.renneza.mine.contract.CouponCardContract;

import java.util.List;

public class CouponCardPersenter extends BasePresenter<CouponCardContract.View> implements CouponCardContract.Presenter {

    @Override
    public void getUnuseCoupon(boolean isvip) {
        // The isvip flag is forwarded as given; the overdue query below takes no such flag.
        addSubscribe(create(MineApiService.class).getUnuseCoupon(isvip), new BaseObserver<List<CouponCardBean>>() {
            @Override
            protected void onSuccess(List<CouponCardBean> value) {
                getView().getUnuseCoupon(value);
            }
        });
    }

    @Override
    public void getUsedCoupon(boolean isvip) {
        // The service method here is getuseCoupon, and its list is delivered to the view's
        // getUsedCoupon.
        addSubscribe(create(MineApiService.class).getuseCoupon(isvip), new BaseObserver<List<CouponCardBean>>() {
            @Override
            protected void onSuccess(List<CouponCardBean> value) {
                getView().getUsedCoupon(value);
            }
        });
    }

    @Override
    public void getOverdueCoupon() {
        addSubscribe(create(MineApiService.class).getoverCoupon(), new BaseObserver<List<CouponCardBean>>() {
            @Override
            protected void onSuccess(List<CouponCardBean> value) {
                getView().getOverdueCoupon(value);
            }
        });

    }
}
