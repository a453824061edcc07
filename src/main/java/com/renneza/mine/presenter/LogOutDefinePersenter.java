/*
 * Supports a logout confirmed by a phone code. It can request a message code for a mobile number,
 * verify a code, and submit the logout with a code. Each call forwards its service result to the
 * view method of the same name. This presenter neither enforces that order nor remembers the code
 * between steps.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.LogOutDefineContract;

public class LogOutDefinePersenter extends BasePresenter<LogOutDefineContract.View> implements LogOutDefineContract.Presenter {

    @Override
    public void getMsgCode(String mobile, String redisType) {
        // Uses the same getPhoneCode service method as the family-binding presenter, with
        // redisType as the second argument.
        addSubscribe(create(MineApiService.class).getPhoneCode(mobile, redisType), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().getMsgCode(value);
            }
        });
    }

    @Override
    public void verificationCodeChangePsd(String phoneCode) {
        // Only a Boolean reaches the view; what to do when it is false is decided by the view.
        addSubscribe(create(MineApiService.class).verificationCodeChangePsd(phoneCode), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().verificationCodeChangePsd(value);
            }
        });
    }

    @Override
    public void logout(String phoneCode) {
        addSubscribe(create(MineApiService.class).logout(phoneCode), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().logout(value);
            }
        });
    }
}
