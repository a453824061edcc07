/*
 * Checks that the offline tip appears when the simulated network drops and goes when it returns,
 * both on the main screen and on a screen opened while offline.
 */
package com.renneza.baselib;

import static org.junit.Assert.assertNull;

import com.renneza.AppTestBase;
import com.renneza.baselib.activity.SearchActivity;
import com.renneza.cmai.MainActivity;

import org.junit.Test;

public class NetworkTipTest extends AppTestBase {

    private static final String TIP = "网络不可用，请检查网络设置";

    @Test
    public void theTipShowsWhileTheConnectionIsGone() {
        atMain("13800060041");
        device.network(false);
        view(TIP);
        device.network(true);
        assertNull(device.find(TIP));
    }

    @Test
    public void aScreenOpenedOfflineShowsTheTipAtOnceAndAClosedScreenNoLongerListens() {
        atMain("13800060042");
        device.network(false);
        tap("etSearch");
        await(SearchActivity.class);
        view(TIP);
        device.network(true);
        assertNull(device.find(TIP));
        // After going back, a new drop must show the tip on the main screen, with no trace left by
        // the closed search screen.
        device.back();
        await(MainActivity.class);
        assertNull(device.find(TIP));
        device.network(false);
        view(TIP);
    }
}
