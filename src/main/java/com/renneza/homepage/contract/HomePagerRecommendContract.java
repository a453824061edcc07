/*
 * A single request pair: getDietaryList sends a DietaryBody, and the DietaryListBean holding
 * DietaryBean records comes back through showDietaryList.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.DietaryListBean;
import com.renneza.homepage.body.DietaryBody;

public interface HomePagerRecommendContract {

    interface View extends IView {
        void showDietaryList(DietaryListBean DietaryList);
    }

    interface Presenter {
        void getDietaryList(DietaryBody dietaryBody);
    }
}
