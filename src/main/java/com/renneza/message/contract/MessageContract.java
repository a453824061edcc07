/*
 * Pairs the overview presenter's two calls with view callbacks: getMsgData delivers a MessageBean,
 * and allReaded delivers a string.
 */
package com.renneza.message.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.message.bean.MessageBean;

public interface MessageContract {

    interface View extends IView {

        void getMsgData(MessageBean msgData);

        void allReaded(String msg);

    }

    interface Presenter {

        void getMsgData();

        void allReaded();

    }
}
