/*
 * Pages return visits through a PageBody into a ReturnVisitListBean and deletes one by id,
 * reporting the deletion through showDeleteReturnVisit with a plain Object.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.healthmanagement.bean.ReturnVisitListBean;
import com.renneza.healthmanagement.body.PageBody;

/**
 * 回访提醒 contract
 */
public interface ReturnVisitReminderContract {

    interface View extends IView {

        void showReturnVisitList(ReturnVisitListBean data);

        void showDeleteReturnVisit(Object data);

    }

    interface Presenter {

        void getReturnVisitList(PageBody pageBody);

        void deleteReturnVisit(String id);

    }

}
