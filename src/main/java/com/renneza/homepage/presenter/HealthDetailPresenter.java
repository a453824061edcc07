/*
 * Loads the data for one health measurement's detail screen and lets the user add an exercise
 * record from it. Each method makes one HomePageApiService call through addSubscribe and passes
 * the typed result to a matching show method on HealthDetailContract.View. getHealthDetail and
 * getDictType keep an onError override that only defers to BaseObserver, and the other three use
 * BaseObserver as it is. None of the five calls the view on failure.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.DictTypeBean;
import com.renneza.homepage.bean.HealthDetailBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.HealthExerciseBody;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HealthDetailContract;
import com.renneza.homepage.service.HomePageApiService;

public class HealthDetailPresenter extends BasePresenter<HealthDetailContract.View> implements HealthDetailContract.Presenter {

    /**
     * 获取健康测量详情
     *
     * @param cardId
     */
    @Override
    public void getHealthDetail(String cardId) {
        addSubscribe(create(HomePageApiService.class).getHealthDetail(cardId), new BaseObserver<HealthDetailBean>() {
            @Override
            protected void onSuccess(HealthDetailBean bean) {
                getView().showHealthDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getDictType(String dictType) {
        // The dictType string is sent as given, and the result is a single DictTypeBean.
        // HomePagePresenter's getDictType differs: it takes an int category and gets a list from
        // getConsultTitlesNew.
        addSubscribe(create(HomePageApiService.class).getDictType(dictType), new BaseObserver<DictTypeBean>() {
            @Override
            protected void onSuccess(DictTypeBean bean) {
                getView().showDictType(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 添加运动记录
     *
     * @param body
     */
    @Override
    public void addMotion(HealthExerciseBody body) {
        // addMotion calls the service's submitExercise. The result is typed as Object, so
        // showAddMotion gets whatever the response holds, with no conversion here.
        addSubscribe(create(HomePageApiService.class).submitExercise(body), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object bean) {
                getView().showAddMotion(bean);
            }
        });
    }

    /**
     * 获取课程列表
     *
     * @param body
     */
    @Override
    public void getCourseList(KnowledgeCourseBody body) {
        // Uses getHealthCourseList rather than the home page's getCourseList, and yields a
        // HomePageKnowLedgeBean, the same type as the knowledge lists.
        addSubscribe(create(HomePageApiService.class).getHealthCourseList(body), new BaseObserver<HomePageKnowLedgeBean>() {
            @Override
            protected void onSuccess(HomePageKnowLedgeBean bean) {
                getView().showCourseList(bean);
            }
        });
    }

    /**
     * 获取推荐文章列表
     *
     * @param body
     */
    @Override
    public void getKnowledgeList(KnowledgeCourseBody body) {
        // Recommended articles come from getKnowledgeListRecommend, a separate endpoint from the
        // plain getKnowledgeList, though it takes the same body type and returns the same result
        // type.
        addSubscribe(create(HomePageApiService.class).getKnowledgeListRecommend(body), new BaseObserver<HomePageKnowLedgeBean>() {
            @Override
            protected void onSuccess(HomePageKnowLedgeBean bean) {
                getView().showKnowledgeList(bean);
            }
        });
    }
    
}
