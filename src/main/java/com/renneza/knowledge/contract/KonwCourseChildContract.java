/*
 * The presenter loads a course list from a request body. The view either receives the course list
 * bean or is told through `showError`.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.knowledge.body.CourseBody;

public interface KonwCourseChildContract {
    interface View extends IView {

        void getCourseChildData(KonwCourseChildBean konwCourseChildBean);


        void showError();
    }

    interface Presenter {

        void getCourseChildData(CourseBody body);

    }
}
