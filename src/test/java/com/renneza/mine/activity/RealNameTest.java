/*
 * Verifies a user's real name from the mine tab and checks what follows: the empty and malformed
 * input toasts, the verified mark on the tab, the 30 points it gives, access to invoices, the
 * coupon count after an exchange, and sex and birthday locked to the ID number.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renneza.cmai.MainActivity;
import com.renneza.mine.MineTestBase;

import org.junit.Test;

public class RealNameTest extends MineTestBase {

    @Test
    public void nameAndIdNumberVerifyTheUserAndTheTabFollows() {
        atMine("13800110031");
        tap("rl_state_authen");
        tap("relaAuth");
        await(RealNameAuthenticationActivity.class);
        tap("rl_sure");
        awaitToast("姓名不能为空");
        type("et_name", "李雷");
        tap("rl_sure");
        awaitToast("身份证号码不能为空");
        // This differs from the valid number only in the last check digit, so the format check
        // rejects it.
        type("et_idcaed", "110105198506111139");
        tap("rl_sure");
        awaitToast("身份证号码格式不正确");
        type("et_idcaed", "110105198506111138");
        tap("rl_sure");
        await(MainActivity.class);
        tap("rl_ok");
        assertTrue(device.waitFor(() -> device.find("iv_state_authen") != null, 10000));
        assertTrue(device.find("rl_state_authen") == null);
        assertTrue(shows("tv_integral", "30"));
        // Invoices are for verified users only.
        tap("item_invoice");
        await(InvoiceListActivity.class).finish();
        // The tab counts the coupon that the verification's points bought.
        tap("rl_integral");
        await(MyIntegralActivity.class);
        tap("健康课程优惠券");
        tap("确定兑换");
        awaitToast("兑换成功");
        device.current().finish();
        assertTrue(shows("tv_coupon", "1"));
        // 30 minus the 20-point exchange leaves 10, and the bought coupon makes the count 1.
        assertTrue(shows("tv_integral", "10"));
        // Sex and birthday now come from the ID number and can't be changed.
        tap("item_base_info");
        await(PersonInfoActivity.class);
        assertTrue(shows("tv_sex", "男"));
        // The birthday is read from the ID number's date digits, 19850611, and the odd 17th digit
        // gives male.
        assertTrue(shows("tv_brithday", "1985-06-11"));
        assertFalse(view("ll_sex").isClickable());
        assertFalse(view("ll_birthday").isClickable());
    }
}
