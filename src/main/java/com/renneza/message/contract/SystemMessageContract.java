/*
 * Pairs system message requests with view callbacks. A paged fetch with SystemMessageBody yields a
 * SysMessageBean, while deleting by id strings and marking all read each report back a string.
 */
package com.renneza.message.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.message.bean.SysMessageBean;
import com.renneza.message.body.SystemMessageBody;

public interface SystemMessageContract {

    interface View extends IView {

        void getSysMsgData(SysMessageBean data);

        void delMsgData(String msg);

        void allReaded(String msg);
    }

    interface Presenter {

        void getSysMsgData(SystemMessageBody bean);

        void delMsgData(String[] ids);

        void allReaded();
    }
}
