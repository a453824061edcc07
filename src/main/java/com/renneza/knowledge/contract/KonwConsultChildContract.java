/*
 * The presenter loads an article list from a request body. The view either receives the list bean
 * or is told through `showError`.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;

public interface KonwConsultChildContract {
    interface View extends IView {

        void getConsultChildData(TestKnowChildBean kTestchildBean);


        void showError();
    }

    interface Presenter {

        void getConsultChildData(ConsultBody body);

    }
}
