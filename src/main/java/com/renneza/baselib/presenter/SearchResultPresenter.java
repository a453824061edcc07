/*
 * Runs paged searches over articles and over courses for a keyword, each delivering a SearchBean
 * to its own view method. The two methods differ only in endpoint and callback, so the view can
 * load each result set on its own.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.SearchBean;
import com.renneza.baselib.contract.SearchResultContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View> implements SearchResultContract.Presenter {

    @Override
    public void searchArticle(String keyword, int page, int limit) {
        // page and limit go to the server as form fields exactly as given; no bounds are checked
        // here.
        Observable<BaseResponse<SearchBean>> observable = create(BaseLibService.class).searchArticle(keyword, page, limit);
        addSubscribe(observable, new BaseObserver<SearchBean>() {
            @Override
            protected void onSuccess(SearchBean data) {
                getView().showSearchArticle(data);
            }
        });
    }

    @Override
    public void searchCourse(String keyword, int page, int limit) {
        Observable<BaseResponse<SearchBean>> observable = create(BaseLibService.class).searchCourse(keyword, page, limit);
        addSubscribe(observable, new BaseObserver<SearchBean>() {
            @Override
            protected void onSuccess(SearchBean data) {
                getView().showSearchCourse(data);
            }
        });
    }
}
