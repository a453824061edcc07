/*
 * Submits points-card operations built from an IntegralCardBody. The obtain request reports an
 * IntegralCardAddBean, and the consume request reports an IntegralPayBean. Both route the service
 * result through addSubscribe to the view method of the same name.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.IntegralCardAddBean;
import com.renneza.mine.bean.IntegralPayBean;
import com.renneza.mine.body.IntegralCardBody;
import com.renneza.mine.contract.IntegralCardContract;

public class IntegralCardPresenter extends BasePresenter<IntegralCardContract.View> implements IntegralCardContract.Presenter {
    @Override
    public void obtain(IntegralCardBody body) {
        addSubscribe(create(MineApiService.class).obtain(body), new BaseObserver<IntegralCardAddBean>() {
            @Override
            protected void onSuccess(IntegralCardAddBean value) {
                getView().obtain(value);
            }
        });
    }

    @Override
    public void consume(IntegralCardBody body) {
        // The same IntegralCardBody type is used here as in obtain; this method differs only in
        // calling consume and in its result type.
        addSubscribe(create(MineApiService.class).consume(body), new BaseObserver<IntegralPayBean>() {
            @Override
            protected void onSuccess(IntegralPayBean value) {
                getView().consume(value);
            }
        });
    }
}
