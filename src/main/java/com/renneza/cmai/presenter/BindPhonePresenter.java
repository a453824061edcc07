/*
 * Connects the bind-phone screen to the app's API. Each method builds a call on the AppApiService
 * proxy returned by create, registers it through addSubscribe, and passes only the successful
 * payload to the attached view. Failures are left to BaseObserver's own handling, and neither
 * method adds an onError of its own.
 */
package com.renneza.cmai.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.cmai.apiservice.AppApiService;
import com.renneza.cmai.bean.ThirdLoginBean;
import com.renneza.cmai.contract.BindPhoneContract;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {


    @Override
    public void getPhoneCode(String phone, String scene) {
        addSubscribe(create(AppApiService.class).getPhoneCode(phone, scene), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                getView().getCode(s);
            }
        });
    }

    @Override
    public void thirdLogin(int snsType, String snsOpenId, String phone, String pwd) {
        // snsType and snsOpenId identify the third-party account; phone and pwd are sent alongside
        // them unchanged, with no checks here.
        addSubscribe(create(AppApiService.class).thirdLoginOrBind(snsType, snsOpenId, phone, pwd),
                new BaseObserver<ThirdLoginBean>() {
                    @Override
                    protected void onSuccess(ThirdLoginBean thirdLoginBean) {
                        getView().thirdLogin(thirdLoginBean);
                    }
                });
    }
}
