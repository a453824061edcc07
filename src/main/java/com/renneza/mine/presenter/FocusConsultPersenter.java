/*
 * Fetches the user's followed consultations with a FocusConsultBody query and sends a star request
 * for one item by id, passing each service result straight to the view. The two requests share no
 * state, and nothing here re-fetches the list after a star request.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.FocusConsultBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusConsultContract;

public class FocusConsultPersenter extends BasePresenter<FocusConsultContract.View> implements FocusConsultContract.Presenter {

    @Override
    public void getFocusConsult(FocusConsultBody body) {
        addSubscribe(create(MineApiService.class).getFocusConsult(body), new BaseObserver<FocusConsultBean>() {
            @Override
            protected void onSuccess(FocusConsultBean value) {
                getView().getFocusConsult(value);
            }
        });
    }

    @Override
    public void isStar(String id) {
        // The service call is isStarar, and its String result is delivered to the view's delStar
        // rather than to a method named after isStar.
        addSubscribe(create(MineApiService.class).isStarar(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().delStar(value);
            }
        });
    }
}
