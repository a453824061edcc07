/*
 * MVP contract for the points screen. It lists coupons available for exchange and exchanges one by
 * id, reporting each result to the view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.MyIntegralBean;

import java.util.List;

public interface MyIntegralContract {
    interface View extends IView{
        void getcouponsList(List<MyIntegralBean> mBean);
        void exchange(String mBean);
    }
    interface Presenter{
        void getcouponsList();
        void exchange(String couponId);
    }
}
