package com.renneza.knowledge.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.apiservice.KnowledgeService;
import com.renneza.knowledge.bean.ArticledetailsBean;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.contract.ArticledetailsContract;

/**
 * 文章详情的presrnter层
 */

public class ArticledetailsPersenter extends BasePresenter<ArticledetailsContract.View> implements ArticledetailsContract.Presenter {

    @Override
    public void getArticledetails(String body) {
        addSubscribe(create(KnowledgeService.class).getArticledetails(body),
                new BaseObserver<ArticledetailsBean>() {
                    @Override
                    protected void onSuccess(ArticledetailsBean articledetailsBean) {
                        getView().getArticledetails(articledetailsBean);
                    }
                });
    }

    @Override
    public void getConsultChildData(ConsultBody body) {
        addSubscribe(create(KnowledgeService.class).getConsultChildDataRecommend(body),
                new BaseObserver<TestKnowChildBean>() {
                    @Override
                    protected void onSuccess(TestKnowChildBean testKnowChildBean) {
                        getView().getConsultChildData(testKnowChildBean);
                    }
                });
    }

    @Override
    public void isStar(String id) {
        addSubscribe(create(KnowledgeService.class).isStar(id),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        getView().isStar(s);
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
