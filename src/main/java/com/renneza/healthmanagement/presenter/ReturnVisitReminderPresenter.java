/*
 * Loads a page of return-visit reminders from a caller-supplied PageBody and deletes a reminder by
 * id, sending each successful result to the view. No paging or list state is held here, and
 * nothing in this class reloads the list after deleteReturnVisit succeeds.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.ReturnVisitListBean;
import com.renneza.healthmanagement.body.PageBody;
import com.renneza.healthmanagement.contract.ReturnVisitReminderContract;
import com.renneza.healthmanagement.service.HealthService;

public class ReturnVisitReminderPresenter extends BasePresenter<ReturnVisitReminderContract.View> implements ReturnVisitReminderContract.Presenter {
    @Override
    public void getReturnVisitList(PageBody body) {
        addSubscribe(create(HealthService.class).getReturnVisitList(body), new BaseObserver<ReturnVisitListBean>() {
            @Override
            protected void onSuccess(ReturnVisitListBean returnVisitListBean) {
                getView().showReturnVisitList(returnVisitListBean);
            }
        });
    }

    @Override
    public void deleteReturnVisit(String id) {
        // The id is sent as the id query parameter of a GET request.
        addSubscribe(create(HealthService.class).delReturnVisit(id), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showDeleteReturnVisit(o);
            }
        });
    }
}
