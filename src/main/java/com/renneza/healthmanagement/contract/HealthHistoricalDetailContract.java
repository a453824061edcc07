/*
 * Loads question data for a type string through getHealthHistoricalDetail and saves one value with
 * saveHealthHistory, whose Boolean outcome comes back through showSave.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HealthHistoricalQueBean;

/**
 * 既往史录入 详情 contract
 */
public interface HealthHistoricalDetailContract {

    interface View extends IView {

        void showHealthHistoricalDetail(HealthHistoricalQueBean data);

        void showSave(Boolean success);

    }

    interface Presenter {

        void getHealthHistoricalDetail(String typeQue);

        void saveHealthHistory(String id, String val);

    }

}
