/*
 * MVP contract for the main profile screen. Sign-in, the task status check, the coupon count and
 * the user info each pair a presenter request with a matching view callback.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;

public interface MineContract {
    interface View extends IView{
        void siginIn(String mBean);
        void checkWorkState(boolean mBean);
        void getCouponCount(Integer mBean);
        void getUserInfoData(MineBean mBean);
    }
    interface Presenter{
        void siginIn();
        void checkWorkState(String time);
        void getCouponCount();
        void getUserInfoData();
    }
}
