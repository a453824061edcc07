/*
 * Loads the case list and reports either the list or an error to the View.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.HistoricalCasesBean;
import com.renneza.healthmanagement.contract.HistoricalCasesContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;

/**
 * 历史病例 pre
 */
public class HistoricalCasesPresenter extends BasePresenter<HistoricalCasesContract.View> implements HistoricalCasesContract.Presenter {

    @Override
    public void getDiagnosisList() {
        // The request takes no paging arguments; the whole list arrives in one response.
        addSubscribe(create(HealthService.class).getHistoricalCases(), new BaseObserver<List<HistoricalCasesBean>>() {
            @Override
            protected void onSuccess(List<HistoricalCasesBean> data) {
                getView().showDiagnosisList(data);
            }

            // super.onError runs first so the base observer's own error handling still happens,
            // then showError tells the View the load failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }

}
