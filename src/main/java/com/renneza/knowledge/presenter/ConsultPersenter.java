package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.ConsultTitlesBean;
import com.renneza.knowledge.bean.ConsultTitlesNewBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.contract.ConsultContract;

import java.util.List;

/**
 * 文章列表的presnter层
 */

public class ConsultPersenter extends BasePresenter<ConsultContract.View> implements ConsultContract.Presenter {
    @Override
    public void getConsultData(ConsultBody body) {

    }

    @Override
    public void getConsultTitles(String key) {
        addSubscribe(create(KnowledgeService.class).getConsultTitles(key)
                , new BaseObserver<ConsultTitlesBean>() {
                    @Override
                    protected void onSuccess(ConsultTitlesBean consultTitlesBean) {
                        getView().getConsultTitles(consultTitlesBean);
                    }
                });
    }

    @Override
    public void getConsultTitlesNew(int isTreatment) {
        addSubscribe(create(KnowledgeService.class).getConsultTitlesNew(isTreatment), new BaseObserver<List<ConsultTitlesNewBean>>() {
            @Override
            protected void onSuccess(List<ConsultTitlesNewBean> consultTitlesNewBeans) {
                getView().getConsultTitlesNew(consultTitlesNewBeans);
            }
        });
    }
}
