/*
 * Loads and changes reminder messages for its view through MessageService. getRemindMsgData sends
 * the given body, delRemindData sends the ids to delete, and allReaded marks all messages read.
 * Each method subscribes through addSubscribe with a BaseObserver and forwards only a successful
 * result to the view method of the same name.
 */
package com.renneza.message.presenter;

import com.renneza.apiservice.MessageService;
import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.message.bean.ReminderMessageBeanNew;
import com.renneza.message.body.ReminderMessageBody;
import com.renneza.message.contract.ReminderMessageContract;

/**
 * description : 提醒消息
 * package : com.renneza.message.presenter
 */
public class ReminderMessagePersenter extends BasePresenter<ReminderMessageContract.View> implements ReminderMessageContract.Presenter {
    @Override
    public void getRemindMsgData(ReminderMessageBody body) {
        addSubscribe(create(MessageService.class).getRemindMsgData(body), new BaseObserver<ReminderMessageBeanNew>() {
            @Override
            protected void onSuccess(ReminderMessageBeanNew bean) {
               getView().getRemindMsgData(bean);
            }
        });
    }

    @Override
    public void delRemindData(String[] ids) {
        // Deletion uses the same delMsgData call as the system message presenter; here the reply
        // is typed as Object and passed to the view unchanged.
        addSubscribe(create(MessageService.class).delMsgData(ids), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().delRemindData(data);
            }
        });
    }

    @Override
    public void allReaded() {
        addSubscribe(create(MessageService.class).allReaded(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                getView().allReaded(result);
            }
        });
    }
}
