/*
 * MVP contract for changing the password with a verification code and the new password entered
 * twice.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface ModifyPasswordContract {
    interface View extends IView{
        void updatePass(String mBean);
    }
    interface Presenter{
        void updatePass(String code, String pass, String confirmPass);
    }
}
