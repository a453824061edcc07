/*
 * MVP contract for unbinding a family member by code and returning the String reply to the view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface MyFamilyInfoDetailContract {
    interface View extends IView{
        void getUnbindFamily(String mBean);
    }
    interface Presenter{
        void getUnbindFamily(String code);
    }
}
