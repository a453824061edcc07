/*
 * Requests keyword suggestions for a search box and passes the returned list of strings to the
 * view. Failures get no view callback beyond what the base observer does.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.contract.SearchContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void search(String keyword) {
        Observable<BaseResponse<List<String>>> observable = create(BaseLibService.class).search(keyword);
        addSubscribe(observable, new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                getView().showSearchResult(data);
            }
        });
    }
}
