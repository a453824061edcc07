/*
 * Pairs an article-detail view with its presenter. Presenter calls take an id or a request body,
 * and the view method with the same name receives the result. The share call is answered by
 * `showShareResult`, which carries no data.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.ArticledetailsBean;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;

public interface ArticledetailsContract {
    interface View extends IView {

        void getConsultChildData(TestKnowChildBean kTestchildBean);

        void getArticledetails(ArticledetailsBean articledetailsBean);

        void isStar(String isStar);

        void showShareResult();

    }

    interface Presenter {

        void getConsultChildData(ConsultBody body);

        void getArticledetails(String articleId);

        void showShare();

        void isStar(String articleId);

    }
}
