/*
 * Fetches followed courses with the same FocusConsultBody query type as the consultation list, and
 * sends a star request for one course by id. Each result goes directly to a view callback, and
 * nothing here re-fetches the course list afterwards.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.FocusCourseBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusCourseContract;

public class FocusCoursePersenter extends BasePresenter<FocusCourseContract.View> implements FocusCourseContract.Presenter {
    @Override
    public void getFocusCourse(FocusConsultBody body) {
        addSubscribe(create(MineApiService.class).getFocusCourse(body),
                new BaseObserver<FocusCourseBean>() {
            @Override
            protected void onSuccess(FocusCourseBean value) {
                getView().getFocusCourse(value);
            }
        });
    }

    @Override
    public void isStar(String id) {
        // This calls the service's isStar, unlike the consultation presenter; the String result
        // still lands in the view's delStar.
        addSubscribe(create(MineApiService.class).isStar(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().delStar(value);
            }
        });
    }
}
