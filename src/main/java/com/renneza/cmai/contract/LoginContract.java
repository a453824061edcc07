package com.renneza.cmai.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.cmai.bean.LoginBean;
import com.renneza.cmai.bean.ThirdLoginBean;

/**
 * Login by phone and SMS code, by phone and password, or by a third-party account.
 */
public interface LoginContract {
    interface View extends IView {

        void getCode(String message);

        void LoginSuccess(LoginBean loginBean);

        void LoginPhoneAndPsd(LoginBean loginBean);

        void thirdLogin(ThirdLoginBean loginBean);
    }

    interface Presenter {

        void getPhoneCode(String phone, String scene);

        void LoginSuccess(String phone, String code);

        void LoginPhoneAndPsd(String phone, String password);

        void thirdLogin(int snsType, String snsOpenId, String phone, String pwd);
    }
}
