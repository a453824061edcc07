/*
 * Sends a new health record of one of eight kinds (weight, sleep, heart rate, blood pressure,
 * blood sugar, blood oxygen, uric acid, cholesterol) to the server and reports the outcome to the
 * add-record view. Each submit method passes its body unchanged to the matching HomePageApiService
 * call. It then hands that call's result and a BaseObserver to addSubscribe. On success it
 * forwards the returned String to the view's single showAddResult callback. The class keeps no
 * fields of its own, so the submit methods share no state and need no call order.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.body.HealthBloodOxygenBody;
import com.renneza.homepage.body.HealthBloodPressureBody;
import com.renneza.homepage.body.HealthBloodSugarBody;
import com.renneza.homepage.body.HealthCholesterolBody;
import com.renneza.homepage.body.HealthHeartRateBody;
import com.renneza.homepage.body.HealthSleepBody;
import com.renneza.homepage.body.HealthUricAcidBody;
import com.renneza.homepage.body.HealthWeightBody;
import com.renneza.homepage.contract.HealthAddContract;
import com.renneza.homepage.service.HomePageApiService;

/**
 * Each method reaches the view through BasePresenter's getView() inside onSuccess. The view is
 * looked up when the response arrives, not when the request is made.
 */
public class HealthAddPresenter extends BasePresenter<HealthAddContract.View> implements HealthAddContract.Presenter {


    /**
     * 提交体重记录
     *
     * @param body
     */
    @Override
    public void submitWeight(HealthWeightBody body) {
        // The presenter does no checks on the body, so a null or half-filled HealthWeightBody goes
        // to submitWeight as it is.
        addSubscribe(create(HomePageApiService.class).submitWeight(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
               // showAddResult receives only the server's String. All eight submit methods use
               // this same callback, so it gives no sign of which record kind was saved.
               getView().showAddResult(bean);
            }

            // This override passes the error on to BaseObserver's onError, so a failed submit
            // gets the base handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交睡眠记录
     *
     * @param body
     */
    @Override
    public void submitSleep(HealthSleepBody body) {
        // Sleep records take the same path as weight: the body goes to submitSleep and the String
        // result goes to showAddResult.
        addSubscribe(create(HomePageApiService.class).submitSleep(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交心率记录
     *
     * @param body
     */
    @Override
    public void submitHeartRate(HealthHeartRateBody body) {
        addSubscribe(create(HomePageApiService.class).submitHeartRate(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交血压记录
     *
     * @param body
     */
    @Override
    public void submitBloodPressure(HealthBloodPressureBody body) {
        addSubscribe(create(HomePageApiService.class).submitBloodPressure(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Failure goes only to the base observer. This presenter calls no view method when
                // a blood pressure submit fails.
                super.onError(e);
            }
        });
    }

    /**
     * 提交血糖记录
     *
     * @param body
     */
    @Override
    public void submitBloodSugar(HealthBloodSugarBody body) {
        addSubscribe(create(HomePageApiService.class).submitBloodSugar(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                // A blood sugar success reaches the view exactly like every other kind; only the
                // String returned by submitBloodSugar differs.
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交血氧记录
     *
     * @param body
     */
    @Override
    public void submitBloodOxygen(HealthBloodOxygenBody body) {
        addSubscribe(create(HomePageApiService.class).submitBloodOxygen(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交尿酸记录
     *
     * @param body
     */
    @Override
    public void submitUricAcid(HealthUricAcidBody body) {
        addSubscribe(create(HomePageApiService.class).submitUricAcid(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交胆固醇记录
     *
     * @param body
     */
    @Override
    public void submitCholesterol(HealthCholesterolBody body) {
        // Every submit method here handles errors the same way. A change to failure handling has
        // to be repeated in all eight.
        addSubscribe(create(HomePageApiService.class).submitCholesterol(body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean) {
                // The cholesterol result arrives through the same showAddResult as the other
                // seven. A view that submits several kinds would need its own record of what it
                // sent in order to match replies.
                getView().showAddResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
