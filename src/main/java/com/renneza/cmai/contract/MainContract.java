/*
 * Requests and their results for the main screen: the Presenter side starts each load and the View
 * side gets its reply, the pairs matching by subject (getUserInfo to showUserInfo, getUpdateBean
 * to showUpdateBean, and so on). The View extends IView, so it also takes the loading calls.
 */
package com.renneza.cmai.contract;

import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;
import com.renneza.cmai.bean.PushReminderBean;
import com.renneza.cmai.body.MinBody;
import com.renneza.message.bean.MessageBean;
import com.vector.update_app.UpdateAppBean;

import java.util.List;

/**
 * The main screen: profile, unread counts, push token, app update, reminder notices and festival
 * activities.
 */
public interface MainContract {
    interface View extends IView {

        void showUserInfo(MineBean mineBean);

        void getMsgData(MessageBean messageBean);

        void showUpdateBean(UpdateAppBean updateAppBean);

        void showReminderResult(PushReminderBean pushReminderBean);

        void showActivityList(List<ActivityBean> activityBeanList);

        /**
         * The reply to the token commit arrives untyped as Object.
         */
        void CommitDeviceToken(Object result);
    }

    interface Presenter {

        /**
         * The body carries the device token that CmaiApplication's register callback stored under
         * appInfo/deviceToken.
         */
        void CommitDeviceToken(MinBody body);

        void getUserInfo();

        void getMsgData();

        void getUpdateBean();

        /**
         * reminderId is the noticeId of a PushMessageBean; the reply is a PushReminderBean whose
         * title picks the medication or return-visit form.
         */
        void getReminderResult(String reminderId);

        void getActivityList();
    }
}
