/*
 * Links the health detail screen to its presenter through five requests, each answered by one View
 * show method. getHealthDetail and getDictType take a String key. getKnowledgeList and
 * getCourseList share KnowledgeCourseBody and HomePageKnowLedgeBean, so only the method that was
 * called tells their results apart. addMotion sends a HealthExerciseBody and gets back an untyped
 * Object.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.DictTypeBean;
import com.renneza.homepage.bean.HealthDetailBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.HealthExerciseBody;
import com.renneza.homepage.body.KnowledgeCourseBody;

public interface HealthDetailContract {

    interface View extends IView {
        void showKnowledgeList(HomePageKnowLedgeBean knowledgeList);
        void showHealthDetail(HealthDetailBean healthDetail);

        void showCourseList(HomePageKnowLedgeBean courseList);

        void showDictType(DictTypeBean dictType);

        void showAddMotion(Object motionResult);
    }

    interface Presenter {
        void getKnowledgeList(KnowledgeCourseBody knowledgeCourseBody);

        void getHealthDetail(String key);


        void getCourseList(KnowledgeCourseBody courseBody);
        void getDictType(String key);
        void addMotion(HealthExerciseBody healthBody);
    }
}
