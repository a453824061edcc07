/*
 * A single request pair: getKnowledgeList takes a KnowledgeCourseBody page request, and its
 * HomePageKnowLedgeBean result is shown through showKnowledgeList.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;

public interface HomePagerHealthContract {

    interface View extends IView {
        void showKnowledgeList(HomePageKnowLedgeBean knowledgeList);

    }

    interface Presenter {
        void getKnowledgeList(KnowledgeCourseBody knowledgeCourseBody);
    }
}
