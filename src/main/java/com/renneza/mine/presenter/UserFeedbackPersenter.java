/*
 * Submits user feedback text with contact details and passes the service's String reply to
 * CommitFeedback on the view.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.UserFeedbackContract;

public class UserFeedbackPersenter extends BasePresenter<UserFeedbackContract.View> implements UserFeedbackContract.Presenter {

    @Override
    public void CommitFeedback(String msg,String linkinfo) {
        // The capitalised contract method maps to the service's commitFeedback; msg and linkinfo
        // are sent as given, including empty strings.
        addSubscribe(create(MineApiService.class).commitFeedback(msg, linkinfo), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().CommitFeedback(value);
            }
        });
    }
}
