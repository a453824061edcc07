/*
 * Feeds the main screen with its data: user profile, message summary, app-update info, activity
 * list and the result of a push reminder. It also uploads the device push token. Each method
 * builds its own call on AppApiService, registers it with addSubscribe, and forwards the success
 * payload to a view method named after that data. The class declares no fields of its own, and no
 * method depends on the result of another.
 */
package com.renneza.cmai.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.cmai.apiservice.AppApiService;
import com.renneza.cmai.bean.PushReminderBean;
import com.renneza.cmai.body.MinBody;
import com.renneza.cmai.contract.MainContract;
import com.renneza.message.bean.MessageBean;
import com.vector.update_app.UpdateAppBean;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {


    @Override
    public void CommitDeviceToken(MinBody body) {
        // onSuccess is empty, so the view is not notified when the token upload succeeds.
        addSubscribe(create(AppApiService.class).CommitDeviceToken(body),
                new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                    }
                });
    }

    @Override
    public void getUserInfo() {
        addSubscribe(create(AppApiService.class).getUserInfo(),
                new BaseObserver<MineBean>() {
                    @Override
                    protected void onSuccess(MineBean minBean) {
                        getView().showUserInfo(minBean);
                    }
                });
    }

    @Override
    public void getMsgData() {
        addSubscribe(create(AppApiService.class).getMsgData(),
                new BaseObserver<MessageBean>() {
                    @Override
                    protected void onSuccess(MessageBean messageBean) {
                        getView().getMsgData(messageBean);
                    }
                });
    }

    @Override
    public void getUpdateBean() {
        // The UpdateAppBean is handed to the view unchanged, and no version comparison happens
        // here.
        addSubscribe(create(AppApiService.class).getUpdateBean(),new BaseObserver<UpdateAppBean>() {
            @Override
            protected void onSuccess(UpdateAppBean updateAppBean) {
                getView().showUpdateBean(updateAppBean);
            }
        });
    }
    @Override
    public void getReminderResult(String reminderId) {
        // reminderId is forwarded as given, with no check for null or empty.
        addSubscribe(create(AppApiService.class).getReminderResult(reminderId),new BaseObserver<PushReminderBean>() {
            @Override
            protected void onSuccess(PushReminderBean bean) {
                getView().showReminderResult(bean);
            }
        });
    }

    @Override
    public void getActivityList() {
        // An empty list reaches the view just like a non-empty one, because nothing here filters
        // it.
        addSubscribe(create(AppApiService.class).getActivityList(),new BaseObserver<List<ActivityBean>>() {
            @Override
            protected void onSuccess(List<ActivityBean> list) {
                getView().showActivityList(list);
            }
        });
    }
}
