package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.knowledge.body.CourseBody;
import com.renneza.knowledge.contract.KonwCourseChildContract;

/**
 * 课程tab下子界面的presenter
 */

public class KonwCourseChildPersenter extends BasePresenter<KonwCourseChildContract.View>
        implements KonwCourseChildContract.Presenter {

    @Override
    public void getCourseChildData(CourseBody body) {
        addSubscribe(create(KnowledgeService.class).getCourseChildData(body),
                new BaseObserver<KonwCourseChildBean>() {
                    @Override
                    protected void onSuccess(KonwCourseChildBean konwCourseChildBean) {
                        getView().getCourseChildData(konwCourseChildBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError();
                    }
                });
    }
}
