/*
 * MVP contract for three coupon lists, overdue, unused and used, each delivered to its own view
 * callback as a list of CouponCardBean. The unused and used requests take their isUsed flag from
 * the caller.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.CouponCardBean;

import java.util.List;

public interface CouponCardContract {
    interface View extends IView {
        void getOverdueCoupon(List<CouponCardBean> mBean);

        void getUnuseCoupon(List<CouponCardBean> mBean);

        void getUsedCoupon(List<CouponCardBean> mBean);

    }

    interface Presenter {
        void getOverdueCoupon();

        void getUnuseCoupon(boolean isUsed);

        void getUsedCoupon(boolean isUsed);
    }
}
