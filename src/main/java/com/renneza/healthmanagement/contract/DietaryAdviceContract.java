/*
 * Defines one round trip: the Presenter takes a DietaryBody filter and the View gets back a
 * DietaryListBean, which DietaryAdvicePresenter forwards unchanged.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.DietaryListBean;
import com.renneza.healthmanagement.body.DietaryBody;

/**
 * 膳食建议 contract
 */
public interface DietaryAdviceContract {

    interface View extends IView {

        void showDietaryList(DietaryListBean data);

    }

    interface Presenter {

        void getDietaryList(DietaryBody dietaryBody);

    }

}
