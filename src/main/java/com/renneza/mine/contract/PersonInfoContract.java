/*
 * MVP contract for the personal info screen. It loads the current MineBean and submits a
 * PersonInfoBody edit, reporting each result to the view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;
import com.renneza.mine.body.PersonInfoBody;

public interface PersonInfoContract {
    interface View extends IView{
        void getUserInfoData(MineBean mBean);
        void commitPersonInfo(String mBean);
    }
    interface Presenter{
        void getUserInfoData();
        void commitPersonInfo(PersonInfoBody body);
    }
}
