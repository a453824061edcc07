/*
 * Checks the Mine tab: the profile values a new account shows, the daily check-in that adds points
 * once, and that each entry opens its screen. opens returns to the tab after every screen, so the
 * entries can be tried one after another.
 */
package com.renneza.mine.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renneza.message.activity.MessageActivity;
import com.renneza.mine.MineTestBase;
import com.renneza.mine.activity.MemberCenterActivity;
import com.renneza.mine.activity.MyCourseActivity;
import com.renneza.mine.activity.MyFamilyActivity;
import com.renneza.mine.activity.MyFocusActivity;
import com.renneza.mine.activity.MyIntegralActivity;
import com.renneza.mine.activity.PersonInfoActivity;
import com.renneza.mine.activity.RealNameAuthenticationActivity;
import com.renneza.mine.activity.SettinsActivity;

import org.junit.Test;

public class MineTabTest extends MineTestBase {

    /**
     * Finishing and settling bring the Mine tab back to the front, which the next entry's tap
     * needs.
     */
    private void opens(String entry, Class<? extends Activity> screen) {
        tap(entry);
        await(screen);
        device.current().finish();
        device.settle();
    }

    @Test
    public void showsTheProfileAndChecksInOnceADay() {
        atMine("13800110001");
        assertTrue(shows("tv_nick_nime", "昵称"));
        assertTrue(shows("tv_member_level", "V1 会员"));
        assertTrue(shows("tv_integral", "0"));
        assertTrue(shows("tv_coupon", "0"));
        assertTrue(shows("tv_signin", "点击领积分"));
        tap("rl_signin");
        awaitToast("签到成功");
        assertTrue(shows("tv_signin", "今日已领取"));
        // A check-in raises the points from 0 to 5.
        assertTrue(shows("tv_integral", "5"));
        // A second check-in on the same day is refused with a toast.
        tap("rl_signin");
        awaitToast("今日已签到");
    }

    @Test
    public void eachEntryOpensItsScreen() {
        atMine("13800110002");
        opens("item_base_info", PersonInfoActivity.class);
        // The avatar opens the same PersonInfoActivity as the base-info row.
        opens("nmage_user_icon", PersonInfoActivity.class);
        opens("item_my_family", MyFamilyActivity.class);
        opens("item_member", MemberCenterActivity.class);
        opens("item_my_course", MyCourseActivity.class);
        opens("item_my_follow", MyFocusActivity.class);
        opens("item_my_settins", SettinsActivity.class);
        opens("rl_integral", MyIntegralActivity.class);
        opens("ivMessage", MessageActivity.class);
        // This row does not open a screen itself. After the tap, relaAuth leads to real-name
        // authentication, and the same happens for the invoice row below.
        tap("rl_state_authen");
        opens("relaAuth", RealNameAuthenticationActivity.class);
        tap("item_invoice");
        opens("relaAuth", RealNameAuthenticationActivity.class);
    }
}
