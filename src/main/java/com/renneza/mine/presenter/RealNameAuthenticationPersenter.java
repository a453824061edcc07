/*
 * Submits a real-name check built from a RealNameAuthenticationBody and passes the service's
 * String reply to commitIdcard on the view.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.body.RealNameAuthenticationBody;
import com.renneza.mine.contract.RealNameAuthenticationContract;

public class RealNameAuthenticationPersenter extends BasePresenter<RealNameAuthenticationContract.View> implements RealNameAuthenticationContract.Presenter {

    @Override
    public void commitIdcard(RealNameAuthenticationBody body) {
        // The contract's commitIdcard maps to the service's commitIdcardAndName, and the body is
        // sent without any checks here.
        addSubscribe(create(MineApiService.class).commitIdcardAndName(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().commitIdcard(value);
            }
        });

    }
}
