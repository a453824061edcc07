/*
 * Saves edited personal details from a PersonInfoBody and reloads the user's MineBean for display.
 * The two are separate requests, and commitPersonInfo does not itself call getUserInfoData.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.body.PersonInfoBody;
import com.renneza.mine.contract.PersonInfoContract;

public class PersonInfoPersenter extends BasePresenter<PersonInfoContract.View> implements PersonInfoContract.Presenter {

    @Override
    public void commitPersonInfo(PersonInfoBody body) {
        // The body is sent as is, and the view receives only the service's String reply, not an
        // updated MineBean.
        addSubscribe(create(MineApiService.class).commitPersonInfo(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().commitPersonInfo(value);
            }
        });

    }

    @Override
    public void getUserInfoData() {
        // This is the same getUserInfo request as in MinePersenter, delivered to getUserInfoData
        // on this contract's view.
        addSubscribe(create(MineApiService.class).getUserInfo(), new BaseObserver<MineBean>() {
            @Override
            protected void onSuccess(MineBean value) {
                getView().getUserInfoData(value);
            }
        });
    }
}
