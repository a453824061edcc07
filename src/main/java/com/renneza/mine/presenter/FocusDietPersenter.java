/*
 * Loads the followed diet list with a FocusConsultBody query and sends a follow request for one
 * diet by id. Results go straight to showFocusDietList and showFocusResult respectively, and the
 * presenter keeps no state between the two calls.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.FocusDietBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusDietContract;

public class FocusDietPersenter extends BasePresenter<FocusDietContract.View> implements FocusDietContract.Presenter {
    @Override
    public void getFocusDietList(FocusConsultBody body) {
        addSubscribe(create(MineApiService.class).getFocusDiet(body),
                new BaseObserver<FocusDietBean>() {
            @Override
            protected void onSuccess(FocusDietBean value) {
                getView().showFocusDietList(value);
            }
        });
    }

    @Override
    public void focusDiet(String id) {
        // The service answers with a Boolean, which is passed to the view unchanged, a false
        // result included.
        addSubscribe(create(MineApiService.class).focusDiet(id), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().showFocusResult(value);
            }
        });
    }
}
