/*
 * MVP contract for starred articles. The presenter loads a page described by FocusConsultBody or
 * toggles a star. The view receives either the FocusConsultBean list or the toggle's String reply.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.FocusConsultBean;
import com.renneza.mine.body.FocusConsultBody;

public interface FocusConsultContract {
    interface View extends IView{
        void getFocusConsult(FocusConsultBean mBean);
        void delStar(String mBean);
    }
    interface Presenter{
        void getFocusConsult(FocusConsultBody body);
        void isStar(String courseId);
    }
}
