/*
 * Creates or edits a return visit from the same ReturnVisitBean; the View tells the two outcomes
 * apart only by which callback runs, each receiving an Object.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.ReturnVisitBean;

/**
 * 创建回访提醒 contract
 */
public interface ReturnAddVisitReminderContract {

    interface View extends IView {

        void showAddReturnVisit(Object data);

        void showModifyReturnVisit(Object data);

    }

    interface Presenter {

        void addReturnVisit(ReturnVisitBean returnVisitBean);

        void modifyReturnVisit(ReturnVisitBean returnVisitBean);

    }

}
