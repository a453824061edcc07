/*
 * Pairs the course screen's view with its presenter for loading title lists. One call takes a
 * string key, and the view gets one bean. The other takes an integer type, and the view gets a
 * list.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.CourseTitleBean;
import com.renneza.knowledge.bean.CourseTitleNewBean;

import java.util.List;

public interface CourseContract {
    interface View extends IView {

        void getCourseTitles(CourseTitleBean courseTitleBean);

        void getCourseTitlesNew(List<CourseTitleNewBean> courseTitleBean);



    }

    interface Presenter {
        void getCourseTitles(String eventKey);

        void getCourseTitlesNew(int knowType);


    }
}
