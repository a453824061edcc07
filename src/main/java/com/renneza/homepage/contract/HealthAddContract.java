/*
 * Pairs a health entry screen with its presenter: each of the eight Presenter methods submits one
 * kind of reading built from its body class, and all of them share the single View callback
 * showAddResult. Every submit returns void, so within this contract the String given to
 * showAddResult is the only reply, and its signature does not say which kind of reading it
 * answers.
 */
package com.renneza.homepage.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.homepage.body.HealthBloodOxygenBody;
import com.renneza.homepage.body.HealthBloodPressureBody;
import com.renneza.homepage.body.HealthBloodSugarBody;
import com.renneza.homepage.body.HealthCholesterolBody;
import com.renneza.homepage.body.HealthHeartRateBody;
import com.renneza.homepage.body.HealthSleepBody;
import com.renneza.homepage.body.HealthUricAcidBody;
import com.renneza.homepage.body.HealthWeightBody;

public interface HealthAddContract {

    interface View extends IView {
        void showAddResult(String addResult);
    }

    interface Presenter {
        void submitBloodOxygen(HealthBloodOxygenBody healthBloodOxygenBody);

        void submitBloodPressure(HealthBloodPressureBody healthBloodPressureBody);

        void submitBloodSugar(HealthBloodSugarBody healthBloodSugarBody);

        void submitCholesterol(HealthCholesterolBody healthCholesterolBody);

        void submitHeartRate(HealthHeartRateBody healthHeartRateBody);

        void submitSleep(HealthSleepBody healthSleepBody);

        void submitUricAcid(HealthUricAcidBody healthUricAcidBody);

        void submitWeight(HealthWeightBody healthWeightBody);

    }
}
