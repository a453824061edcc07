/*
 * Loads the case list without arguments; besides showDiagnosisList, the View has showError, which
 * HistoricalCasesPresenter calls when the request fails.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.HistoricalCasesBean;

import java.util.List;

/**
 * 历史病例 contract
 */
public interface HistoricalCasesContract {

    interface View extends IView {

        void showDiagnosisList(List<HistoricalCasesBean> data);

        void showError();

    }

    interface Presenter {

        void getDiagnosisList();

    }

}
