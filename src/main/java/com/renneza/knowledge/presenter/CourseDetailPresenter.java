package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.knowledge.contract.CourseDetailContract;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    @Override
    public void getCourseDetailData(String courseDetailBody) {
        addSubscribe(create(KnowledgeService.class).getCourseDetailData(courseDetailBody),
                new BaseObserver<CourseDetailBean>() {
                    @Override
                    protected void onSuccess(CourseDetailBean courseDetailBean) {
                        getView().getCourseDetailData(courseDetailBean);
                    }
                });
    }

    @Override
    public void starCourse(String courseDetailBody) {
        addSubscribe(create(KnowledgeService.class).isStarCourse(courseDetailBody),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        getView().starCourse(s);
                    }
                });
    }

    @Override
    public void showShare() {
        addSubscribe(create(KnowledgeService.class).showShare(),
                new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        getView().showShareResult();
                    }
                });
    }
}
