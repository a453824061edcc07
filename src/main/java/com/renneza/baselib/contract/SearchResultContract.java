/*
 * Pairs a presenter that searches articles or courses by keyword, int query type and page size
 * with a view that shows the matching SearchBean for each kind.
 */
package com.renneza.baselib.contract;

import com.renneza.baselib.bean.SearchBean;
import com.renneza.baselib.mvp.IView;

public interface SearchResultContract {

    interface View extends IView{
        void showSearchArticle(SearchBean bean);
        void showSearchCourse(SearchBean bean);
    }

    interface Presenter{
        void searchArticle(String keyword,int queryType,int pageSize);
        void searchCourse(String keyword,int queryType,int pageSize);

    }
}
