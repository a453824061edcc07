/*
 * Drives the login screen's network calls: username/password login, phone-and-password login, SMS
 * code requests and third-party login. Every method follows the same path: build the call on
 * AppApiService, register it with addSubscribe, and on success hand the decoded result to the view
 * method of the same purpose. Only getPhoneCode overrides onError, and it just delegates to super,
 * so its error behaviour matches the other calls.
 */
package com.renneza.cmai.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.cmai.apiservice.AppApiService;
import com.renneza.cmai.bean.LoginBean;
import com.renneza.cmai.bean.ThirdLoginBean;
import com.renneza.cmai.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {


    @Override
    public void LoginSuccess(String username, String password) {
        // Both login variants return a LoginBean, but each sends it to its own view callback, so
        // the view can tell which form produced the result.
        addSubscribe(create(AppApiService.class).LoginSuccess(username, password),
                new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean bean) {
                        getView().LoginSuccess(bean);
                    }
                });
    }

    @Override
    public void getPhoneCode(String phone, String scene) {
        // Matches BindPhonePresenter.getPhoneCode; errors are passed on to the base observer's
        // handling.
        addSubscribe(create(AppApiService.class).getPhoneCode(phone, scene), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                getView().getCode(s);
            }

            // Errors go to the base handling
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void LoginPhoneAndPsd(String phone, String password) {
        addSubscribe(create(AppApiService.class).LoginPhoneAndPsd(phone, password),
                new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean bean) {
                        getView().LoginPhoneAndPsd(bean);
                    }
                });
    }

    @Override
    public void thirdLogin(int snsType, String snsOpenId, String phone, String pwd) {
        // Same endpoint and callback shape as BindPhonePresenter.thirdLogin; keep the two in step
        // if the request changes.
        addSubscribe(create(AppApiService.class).thirdLoginOrBind(snsType, snsOpenId, phone, pwd),
                new BaseObserver<ThirdLoginBean>() {
                    @Override
                    protected void onSuccess(ThirdLoginBean bean) {
                        getView().thirdLogin(bean);
                    }
                });
    }
}
