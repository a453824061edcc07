/*
 * MVP contract for three steps around logout: requesting a message code, verifying an entered code
 * and logging out by id. Each step has its own view callback.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface LogOutDefineContract {
    interface View extends IView{
        void getMsgCode(String msg);
        void verificationCodeChangePsd(Boolean string);
        void logout(String string);
    }
    interface Presenter{
        void getMsgCode(String phone, String msg);
        void verificationCodeChangePsd(String code);
        void logout(String Id);
    }
}
