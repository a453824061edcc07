package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.CourseTitleBean;
import com.renneza.knowledge.bean.CourseTitleNewBean;
import com.renneza.knowledge.contract.CourseContract;

import java.util.List;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {
    @Override
    public void getCourseTitles(String body) {
        addSubscribe(create(KnowledgeService.class).getCourseTitles(body)
                , new BaseObserver<CourseTitleBean>() {
                    @Override
                    protected void onSuccess(CourseTitleBean courseTitleBean) {
                        getView().getCourseTitles(courseTitleBean);
                    }
                });
    }

    @Override
    public void getCourseTitlesNew(int isTreatment) {
        addSubscribe(create(KnowledgeService.class).getCourseTitlesNew(isTreatment)
                , new BaseObserver<List<CourseTitleNewBean>>() {
                    @Override
                    protected void onSuccess(List<CourseTitleNewBean> courseTitleNewBeans) {
                        getView().getCourseTitlesNew(courseTitleNewBeans);
                    }
                });
    }
}
