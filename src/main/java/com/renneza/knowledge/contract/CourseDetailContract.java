/*
 * Pairs the course-detail view with its presenter. Detail and star requests each take a string
 * key, the star outcome reaches the view as a string, and the share call is answered with no data.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.CourseDetailBean;

public interface CourseDetailContract {
    interface View extends IView {
        void getCourseDetailData(CourseDetailBean consultTitlesBean);

        void starCourse(String result);

        void showShareResult();


    }

    interface Presenter {
        void getCourseDetailData(String key);

        void starCourse(String key);

        void showShare();


    }
}
