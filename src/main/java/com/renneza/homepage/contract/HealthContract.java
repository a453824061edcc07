/*
 * Pairs a health list screen with its presenter: getHealthList takes no input, and its
 * HomePageHealthBean items arrive through showHealthList.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.HomePageHealthBean;

import java.util.List;

public interface HealthContract {

    interface View extends IView {
        void showHealthList(List<HomePageHealthBean> healthList);
    }

    interface Presenter {
        void getHealthList();
    }
}
