/*
 * Saves a return-visit reminder, either as a new record through addReturnVisit or as an edit
 * through modifyReturnVisit. Both post the same ReturnVisitBean as JSON. They report to separate
 * view callbacks, so the view can tell which action finished, while the success value itself stays
 * untyped.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.ReturnVisitBean;
import com.renneza.healthmanagement.contract.ReturnAddVisitReminderContract;
import com.renneza.healthmanagement.service.HealthService;

public class ReturnAddVisitReminderPresenter extends BasePresenter<ReturnAddVisitReminderContract.View> implements ReturnAddVisitReminderContract.Presenter {
    @Override
    public void addReturnVisit(ReturnVisitBean body) {
        addSubscribe(create(HealthService.class).addReturnVisit(body), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showAddReturnVisit(o);
            }
        });
    }

    @Override
    public void modifyReturnVisit(ReturnVisitBean body) {
        addSubscribe(create(HealthService.class).modifyReturnVisit(body), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showModifyReturnVisit(o);
            }
        });
    }
}
