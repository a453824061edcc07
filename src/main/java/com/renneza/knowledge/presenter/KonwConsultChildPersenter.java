package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.contract.KonwConsultChildContract;

/**
 * 咨询tab下子界面的presnter
 */

public class KonwConsultChildPersenter extends BasePresenter<KonwConsultChildContract.View> implements KonwConsultChildContract.Presenter {
    @Override
    public void getConsultChildData(ConsultBody body) {
        addSubscribe(create(KnowledgeService.class).getConsultChildData(body),
                new BaseObserver<TestKnowChildBean>() {
                    @Override
                    protected void onSuccess(TestKnowChildBean testKnowChildBean) {
                        getView().getConsultChildData(testKnowChildBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError();
                    }
                });
    }
}
