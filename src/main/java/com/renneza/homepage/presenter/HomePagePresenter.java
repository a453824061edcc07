/*
 * Feeds the home page with user info, courses, knowledge articles, banners, the health list and
 * the icon titles for a category. Each method makes one HomePageApiService call via addSubscribe
 * and passes the result to its own show method on HomePageContract.View. All six share one failure
 * path: BaseObserver's handling runs first, then the view's showError. The methods share no state,
 * so the page can start them in any order, and a failure in any one of them triggers the same
 * showError.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.BannerBean;
import com.renneza.homepage.bean.ConsultTitlesNewBean;
import com.renneza.homepage.bean.HomePageCourseBean;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HomePageContract;
import com.renneza.homepage.service.HomePageApiService;

import java.util.List;

public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {


    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        addSubscribe(create(HomePageApiService.class).getUserInfo(), new BaseObserver<MineBean>() {
            @Override
            protected void onSuccess(MineBean bean) {
                getView().showUserInfo(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // showError takes no arguments, so when several loads are running the view cannot
                // tell which one failed. Calling super.onError first means the base handling
                // always runs before the view update.
                getView().showError();
            }
        });
    }

    /**
     * 获取课程
     *
     * @param body
     */
    @Override
    public void getCourseList(KnowledgeCourseBody body) {

        // The body goes straight to getCourseList. The same KnowledgeCourseBody type also drives
        // getKnowledgeList below, which hits a different endpoint and returns a different result
        // type.
        addSubscribe(create(HomePageApiService.class).getCourseList(body), new BaseObserver<HomePageCourseBean>() {
            @Override
            protected void onSuccess(HomePageCourseBean bean) {
                getView().showCourseList(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }

    @Override
    public void getKnowledgeList(KnowledgeCourseBody body) {
        addSubscribe(create(HomePageApiService.class).getKnowledgeList(body), new BaseObserver<HomePageKnowLedgeBean>() {
            @Override
            protected void onSuccess(HomePageKnowLedgeBean bean) {
                getView().showKnowledgeList(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }

    /**
     * 获取banner 信息
     */
    @Override
    public void getBanner() {
        // Takes no parameters. The banner list is whatever the service returns, and it is passed
        // to showBanner without change.
        addSubscribe(create(HomePageApiService.class).getBannerList(), new BaseObserver<List<BannerBean>>() {
            @Override
            protected void onSuccess(List<BannerBean> bean) {
                getView().showBanner(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }

    /**
     * 获取家人/自己的健康信息
     */
    @Override
    public void getHealthList() {
        addSubscribe(create(HomePageApiService.class).getHealthList(), new BaseObserver<List<HomePageHealthBean>>() {
            @Override
            protected void onSuccess(List<HomePageHealthBean> bean) {
                getView().showHealthList(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }

    /**
     * 获取标签的图标信息
     */
    @Override
    public void getDictType(int categoryId) {
        // Despite its name, this method calls getConsultTitlesNew with the int categoryId and
        // shows a list of ConsultTitlesNewBean. It is not a lookup by string like
        // HealthDetailPresenter's getDictType.
        addSubscribe(create(HomePageApiService.class).getConsultTitlesNew(categoryId), new BaseObserver<List<ConsultTitlesNewBean>>() {
            @Override
            protected void onSuccess(List<ConsultTitlesNewBean> bean) {
                getView().showDictType(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError();
            }
        });
    }
}
