/*
 * MVP contract for submitting a RealNameAuthenticationBody and returning the String reply to the
 * view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.body.RealNameAuthenticationBody;

public interface RealNameAuthenticationContract {
    interface View extends IView{
        void commitIdcard(String mBean);
    }
    interface Presenter{
        void commitIdcard(RealNameAuthenticationBody body);
    }
}
