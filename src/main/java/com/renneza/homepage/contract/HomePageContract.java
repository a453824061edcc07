/*
 * Links the home page to its presenter, which loads six sections: health cards, courses, knowledge
 * items, banners, dictionary types and user info. Each request has a matching View show method,
 * and the View has one more, showError, with no request of its own. getCourseList and
 * getKnowledgeList both take KnowledgeCourseBody, while getDictType here takes an int code rather
 * than a String key.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.BannerBean;
import com.renneza.homepage.bean.ConsultTitlesNewBean;
import com.renneza.homepage.bean.HomePageCourseBean;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;

import java.util.List;

public interface HomePageContract {

    interface View extends IView {
        void showHealthList(List<HomePageHealthBean> healthList);

        void showCourseList(HomePageCourseBean courseList);

        void showKnowledgeList(HomePageKnowLedgeBean knowledgeList);

        void showBanner(List<BannerBean> bannerList);

        void showDictType(List<ConsultTitlesNewBean> dictTypeList);

        void showUserInfo(MineBean homePageBeans);

        void showError();
    }

    interface Presenter {

        void getHealthList();

        void getCourseList(KnowledgeCourseBody courseBody);

        void getKnowledgeList(KnowledgeCourseBody knowledgeCourseBody);

        void getBanner();

        void getDictType(int code);

        void getUserInfo();
    }
}
