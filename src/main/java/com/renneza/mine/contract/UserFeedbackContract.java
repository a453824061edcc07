/*
 * MVP contract for submitting feedback text together with a phone number and returning the String
 * reply to the view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface UserFeedbackContract {
    interface View extends IView{
        void CommitFeedback(String mBean);
    }
    interface Presenter{
        void CommitFeedback(String phone, String content);
    }
}
