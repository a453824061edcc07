/*
 * Connects the message summary view to MessageService. Each method builds the service with create,
 * subscribes to the call through addSubscribe with a BaseObserver, and hands only the success
 * result to the matching view callback; no failure path is overridden here. getMsgData feeds the
 * summary screen, and allReaded marks everything read and passes the server's string reply on.
 */
package com.renneza.message.presenter;

import com.renneza.apiservice.MessageService;
import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.message.bean.MessageBean;
import com.renneza.message.contract.MessageContract;

/**
 * description : 消息
 * package : com.renneza.message.presenter
 */
public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    @Override
    public void getMsgData() {
        addSubscribe(create(MessageService.class).getMsgData(), new BaseObserver<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean bean) {
                getView().getMsgData(bean);
            }
        });
    }

    @Override
    public void allReaded() {
        addSubscribe(create(MessageService.class).allReaded(), new BaseObserver<String >() {
            @Override
            protected void onSuccess(String result) {
                getView().allReaded(result);
            }
        });
    }
}
