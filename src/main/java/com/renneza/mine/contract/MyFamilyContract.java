/*
 * MVP contract for family health data. The presenter loads the member list, the user's own health
 * indicators, or one member's indicators by id. The view receives each list through its own
 * callback.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.MyFamilyBean;
import com.renneza.mine.bean.MyFamilyHralthBean;

import java.util.List;

public interface MyFamilyContract {
    interface View extends IView {
        void getMyFamily(List<MyFamilyBean> mBean);

        void getMyHealthData(List<MyFamilyHralthBean> mBean);

        void getFamilyHealthData(List<MyFamilyHralthBean> mBean);
    }

    interface Presenter {
        void getMyFamily();

        void getMyHealthData();

        void getFamilyHealthData(String userId);
    }
}
