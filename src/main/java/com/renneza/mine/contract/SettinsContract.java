/*
 * MVP contract for binding and unbinding a third-party account identified by an int status, each
 * with a boolean view callback.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface SettinsContract {
    interface View extends IView{
        void unbindThread(boolean mBean);
        void thirdLogin(boolean mBean);
    }
    interface Presenter{
        void unbindThread(int status);
        void thirdLogin(int status,String uniCode);
    }
}
