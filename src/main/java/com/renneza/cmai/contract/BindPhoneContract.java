package com.renneza.cmai.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.cmai.bean.ThirdLoginBean;

/**
 * Binding a phone number to a third-party account: send an SMS code, then log in with it.
 */
public interface BindPhoneContract {
    interface View extends IView {

        void getCode(String info);

        void thirdLogin(ThirdLoginBean loginBean);
    }

    interface Presenter {

        void getPhoneCode(String phone, String scene);

        void thirdLogin(int snsType, String snsOpenId, String phone, String pwd);
    }
}
