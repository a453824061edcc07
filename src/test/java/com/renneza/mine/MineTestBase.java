package com.renneza.mine;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renneza.AppTestBase;
import com.renneza.baselib.utils.SPUtil;

/** Reaches the mine tab of a logged-in account, whose phone is stored as a login stores it. */
public abstract class MineTestBase extends AppTestBase {

    protected void atMine(String phone) {
        atMain(phone);
        SPUtil.write("userInfo", "userphone", phone);
        tap("我的");
    }

    /** Taps a tab of the strip above the pager "viewpag"; steps the pager's scroll, which no frame draws here. */
    protected void tab(String text) {
        tap(text);
        ViewPager pager = (ViewPager) view("viewpag");
        for (int i = 0; i < 10; i++) {
            device.pass(100);
            pager.computeScroll();
        }
    }

    /** Verifies the account's real name with this valid ID card number. */
    protected static void realName(String phone, String idCard) {
        realName(phone, "张三", idCard);
    }

    /** Waits until the view shows exactly this text. */
    protected boolean shows(String id, String text) {
        return device.waitFor(() -> device.find(id) instanceof TextView
                && text.contentEquals(((TextView) device.find(id)).getText()), 10000);
    }
}
