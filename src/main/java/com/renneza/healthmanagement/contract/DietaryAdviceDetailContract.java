/*
 * focusDiet sends one id and showFocusDiet receives the Boolean answer, as
 * DietaryAdviceDetailPresenter wires them.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;

/**
 * 膳食建议详情 contract
 */
public interface DietaryAdviceDetailContract {

    interface View extends IView {

        void showFocusDiet(Boolean data);

    }

    interface Presenter {

        void focusDiet(String id);

    }

}
