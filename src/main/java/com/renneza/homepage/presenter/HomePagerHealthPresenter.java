/*
 * Requests knowledge articles for a given KnowledgeCourseBody and passes the HomePageKnowLedgeBean
 * to HomePagerHealthContract.View. It uses the same getKnowledgeList endpoint as
 * HomePagePresenter.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HomePagerHealthContract;
import com.renneza.homepage.service.HomePageApiService;

public class HomePagerHealthPresenter extends BasePresenter<HomePagerHealthContract.View> implements HomePagerHealthContract.Presenter {


    /**
     * 获取知识文章列表
     *
     * @param body
     */
    @Override
    public void getKnowledgeList(KnowledgeCourseBody body) {
        // There is no onError override, so a failure gets only BaseObserver's handling. Unlike
        // HomePagePresenter, this presenter makes no showError call.
        addSubscribe(create(HomePageApiService.class).getKnowledgeList(body), new BaseObserver<HomePageKnowLedgeBean>() {
            @Override
            protected void onSuccess(HomePageKnowLedgeBean bean) {
                getView().showKnowledgeList(bean);
            }
        });
    }
}
