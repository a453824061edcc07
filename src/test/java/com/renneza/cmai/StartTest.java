/*
 * Checks where the app goes after launch: the guide on a fresh boot, the main screen with a stored
 * token, the login screen without one, and nothing at all once the splash is left early.
 */
package com.renneza.cmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;

import com.renneza.AppTestBase;
import com.renneza.cmai.activity.GuideActivity;
import com.renneza.cmai.activity.SplashActivity;
import com.renneza.cmai.login.LoginActivity;
import com.renneza.host.Device;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideWhoseStartButtonLeadsToLogin() {
        // A freshly booted device is what brings up the guide here.
        device = Device.boot();
        GuideActivity guide = await(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Page 0 already shows, so paging starts at 1 and ends on the last page, where btn_go is
        // tapped.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            device.pass(600);
        }
        tap("btn_go");
        await(LoginActivity.class);
    }

    @Test
    public void aStoredTokenGoesStraightToTheMainScreen() {
        launchLoggedIn("13800000011");
        await(MainActivity.class);
    }

    @Test
    public void withoutATokenTheSplashLeadsToLogin() {
        launch();
        await(LoginActivity.class);
        // After 3500 ms more, login must still be in front, so no later jump from the splash
        // replaces it.
        device.pass(3500);
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void leavingTheSplashWithinItsWaitOpensNothingAfterwards() {
        launch();
        await(SplashActivity.class);
        device.back();
        device.pass(3500);
        // With the splash left early, no screen may be open once its wait is over.
        assertNull(device.current());
    }
}
