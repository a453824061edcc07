/*
 * Pairs reminder requests with view callbacks. A paged fetch taking a ReminderMessageBody answers
 * with ReminderMessageBeanNew, and deletion takes an array of id strings and reports an untyped
 * result. Marking everything read reports back a string.
 */
package com.renneza.message.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.message.bean.ReminderMessageBeanNew;
import com.renneza.message.body.ReminderMessageBody;

public interface ReminderMessageContract {

    interface View extends IView {

        void getRemindMsgData(ReminderMessageBeanNew data);

        void delRemindData(Object data);

        void allReaded(String msg);
    }

    interface Presenter {

        void getRemindMsgData(ReminderMessageBody bean);

        void delRemindData(String[] ids);

        void allReaded();
    }
}
