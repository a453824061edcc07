/*
 * One request taking an empty body and one view callback receiving an empty bean.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.KnowLedgeBean;
import com.renneza.knowledge.body.KnowLedgeBody;

public interface KnowledgeContract {
    interface View extends IView {
        void getDataSuccess(KnowLedgeBean lawyerBean);
    }

    interface Presenter {
        void getData(KnowLedgeBody body);
    }
}
