/*
 * Unbinds or binds a third-party account selected by an integer type, reporting each Boolean
 * outcome to the view. The type values are not interpreted here.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.SettinsContract;

public class SettinsPersenter extends BasePresenter<SettinsContract.View> implements SettinsContract.Presenter {

    @Override
    public void unbindThread(int type) {
        addSubscribe(create(MineApiService.class).unBindThread(type), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().unbindThread(value);
            }
        });
    }

    @Override
    public void thirdLogin(int type, String thirdLoginCode) {
        // thirdLoginCode and type go to thirdLoginOrBind unchanged, and the Boolean result reaches
        // thirdLogin on the view.
        addSubscribe(create(MineApiService.class).thirdLoginOrBind(type, thirdLoginCode), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().thirdLogin(value);
            }
        });
    }
}
