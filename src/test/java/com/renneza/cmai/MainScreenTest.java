/*
 * Checks the main screen after login: the unread badge, the update and flyer dialogs driven by
 * backend data, the four bottom tabs, the centre button's panel, and tabs that still work after
 * the activity is recreated. The static helpers search a dialog's view tree depth-first for text;
 * shownTab picks the BaseMVPFragment whose user-visible hint is set.
 */
package com.renneza.cmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renneza.AppTestBase;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.widght.easynavigation.view.EasyNavigationBar;
import com.renneza.doctor.fragment.DoctorFragment;
import com.renneza.homepage.fragment.HomePageFragment;
import com.renneza.knowledge.fragement.KnowLedgeFragment;
import com.renneza.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MainScreenTest extends AppTestBase {

    private static boolean shows(Dialog dialog, String text) {
        // A dialog counts only while showing and when some TextView in its window contains the
        // text.
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // contains rather than equals, so part of a longer text, like the start of the update
        // question, matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The type check skips non-tab fragments, and the shown tab is the one with its
            // user-visible hint set; null if none.
            if (fragment instanceof BaseMVPFragment && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensWithTheUnreadCountTheActivityFlyerAndTheUpdateOfferFromTheServer() {
        launchLoggedIn("13800000031");
        MainActivity main = await(MainActivity.class);
        TextView badge = main.findViewById(R.id.tvMessageNum);
        // The badge must be visible and show the backend's unread count of 2.
        assertTrue(device.waitFor(() -> badge.isShown() && "2".contentEquals(badge.getText()), 10000));
        assertTrue(device.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> shows(d, "是否升级到")), 10000));
        Dialog update = ShadowDialog.getShownDialogs().stream()
                .filter(d -> shows(d, "是否升级到")).findFirst().get();
        // button1 is the dialog's positive button, which accepts the update.
        device.tap(update.findViewById(android.R.id.button1));
        File apk = new File(main.getCacheDir(), "app-release.apk");
        // The accepted update is saved to the cache as app-release.apk; the offer must close and
        // the file must have bytes.
        assertTrue(device.waitFor(() -> !update.isShowing() && apk.length() > 0, 10000));
        // The flyer dialog follows, recognised by its ivImage view.
        assertTrue(device.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.ivImage) != null), 10000));
    }

    @Test
    public void theFourTabsSwitchAndTheCenterButtonOpensAndClosesItsPanel() {
        MainActivity main = atMain("13800000032");
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        tap("知识");
        assertEquals(KnowLedgeFragment.class, shownTab(main).getClass());
        tap("中医专家");
        assertEquals(DoctorFragment.class, shownTab(main).getClass());
        tap("我的");
        assertEquals(MineFragment.class, shownTab(main).getClass());
        tap("首页");
        assertEquals(HomePageFragment.class, shownTab(main).getClass());

        // The pause lets the panel's opening finish before its visibility is checked.
        tap("center");
        device.pass(1000);
        assertEquals(View.VISIBLE, bar.getAddViewLayout().getVisibility());
        // The user info fetched at the start says this user is not verified yet.
        tap("健康指标");
        // The indicators entry leads to the verification entry rather than to the indicators.
        view("relaAuth");
        device.back();
        tap("cancel_iv");
        device.pass(1000);
        assertEquals(View.GONE, bar.getAddViewLayout().getVisibility());

        // Rotated, the screen is built again and its restored tabs find their pager.
        main.recreate();
        MainActivity rebuilt = await(MainActivity.class);
        // recreate must produce a new activity instance, not reuse the old one.
        assertTrue(rebuilt != main);
        // The rebuilt screen shows its opening dialogs again, so they are closed before a tab is
        // tapped.
        closeOpeningDialogs();
        tap("知识");
        assertEquals(KnowLedgeFragment.class, shownTab(rebuilt).getClass());
    }
}
