/*
 * MVP contract for starred courses. The presenter loads a page described by FocusConsultBody or
 * toggles a course star. The view receives either the FocusCourseBean or the toggle's String
 * reply.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.FocusCourseBean;
import com.renneza.mine.body.FocusConsultBody;

public interface FocusCourseContract {
    interface View extends IView{
        void getFocusCourse(FocusCourseBean mBean);
        void delStar(String mBean);
    }
    interface Presenter{
        void getFocusCourse(FocusConsultBody body);
        void isStar(String courseId);

    }
}
