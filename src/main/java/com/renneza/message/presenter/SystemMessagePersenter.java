/*
 * Loads and changes system messages for its view through MessageService. getSysMsgData sends the
 * given body, delMsgData sends the ids to delete, and allReaded marks all messages read. Each
 * method subscribes through addSubscribe with a BaseObserver and forwards only a successful result
 * to the view method of the same name.
 */
package com.renneza.message.presenter;

import com.renneza.apiservice.MessageService;
import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.message.bean.SysMessageBean;
import com.renneza.message.body.SystemMessageBody;
import com.renneza.message.contract.SystemMessageContract;

/**
 * description : 系统消息
 * package : com.renneza.message.presenter
 */
public class SystemMessagePersenter extends BasePresenter<SystemMessageContract.View> implements SystemMessageContract.Presenter {
    @Override
    public void getSysMsgData(SystemMessageBody body) {
        addSubscribe(create(MessageService.class).getSysMsgData(body), new BaseObserver<SysMessageBean>() {
            @Override
            protected void onSuccess(SysMessageBean bean) {
                getView().getSysMsgData(bean);
            }
        });
    }

    @Override
    public void delMsgData(String[] ids) {
        // The delete reply is read as a String here, while the reminder presenter reads the same
        // call's reply as Object.
        addSubscribe(create(MessageService.class).delMsgData(ids), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().delMsgData(bean);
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
