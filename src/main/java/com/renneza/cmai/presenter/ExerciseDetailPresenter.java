/*
 * Loads one activity's detail for the exercise-detail screen. getDetail sends the id to
 * HomePageApiService.getActivityDetail through addSubscribe, and only on success hands the
 * ActivityBean to the view's showDetail. It uses the home-page module's service rather than
 * AppApiService.
 */
package com.renneza.cmai.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.cmai.contract.ExerciseDetailContract;
import com.renneza.homepage.service.HomePageApiService;

public class ExerciseDetailPresenter extends BasePresenter<ExerciseDetailContract.View> implements ExerciseDetailContract.Presenter {


    @Override
    public void getDetail(String id) {
        addSubscribe(create(HomePageApiService.class).getActivityDetail(id),
                new BaseObserver<ActivityBean>() {
                    @Override
                    protected void onSuccess(ActivityBean bean) {
                        getView().showDetail(bean);
                    }
                });
    }
}
