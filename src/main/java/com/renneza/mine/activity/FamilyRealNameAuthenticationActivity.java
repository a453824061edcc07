package com.renneza.mine.activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Real-name verification opened from the family screen: the same screen and checks, but on
 * success it posts the name and ID card number it submitted, for the family screen's success
 * dialog, before it closes.
 */
public class FamilyRealNameAuthenticationActivity extends RealNameAuthenticationActivity {

    @Override
    public void commitIdcard(String s) {
        EventBus.getDefault().post(realNameAuthenticationBody);
        finish();
    }
}
