/*
 * Checks the points screen and the coupons screen. A verified user has 30 points: the course
 * coupon is bought, the consultation coupon is refused, and the points records show the +30 and
 * the -20. An adapter observer counts reloads to prove the offers are fetched again on return
 * without duplicates. Coupons given through the server fall into the unused, used and expired tabs
 * by their used flag and date.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.host.BackendServer;
import com.renneza.mine.MineTestBase;

import org.junit.Test;

import java.time.LocalDate;

/** My points (the coupons that points buy, the records of gains and spends) and my coupons by state. */
public class PointsAndCouponsTest extends MineTestBase {

    @Test
    public void exchangesWhatThePointsCoverAndRecordsIt() {
        realName("13800120011", "110105199001011224");
        atMine("13800120011");
        tap("rl_integral");
        await(MyIntegralActivity.class);
        // 30 points come from the real-name verification.
        assertEquals("30", ((TextView) view("tv_integral")).getText().toString());
        tap("健康课程优惠券");
        tap("确定兑换");
        awaitToast("兑换成功");
        tap("在线问诊优惠券");
        tap("确定兑换");
        // After the 20-point exchange, 10 points are left, too few for this coupon.
        awaitToast("积分不足");
        RecyclerView offers = (RecyclerView) view("recycleview");
        int shown = offers.getAdapter().getItemCount();
        // A one-element array lets the anonymous observer count how many times the data changes.
        int[] loads = {0};
        offers.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });

        tap("rl_tv_right");
        await(IntegralDetailActivity.class);
        view("完成实名认证");
        assertEquals("+30", ((TextView) view("tv_num")).getText().toString());
        tab("积分消耗");
        view("兑换健康课程优惠券");
        assertEquals("-20", ((TextView) view("tv_num")).getText().toString());
        device.back();
        // Back on my points, the offers are fetched again and each shows once.
        assertTrue(device.waitFor(() -> loads[0] > 0, 10000));
        // The same count after the reload means the offers were replaced, not added again.
        assertEquals(shown, offers.getAdapter().getItemCount());
        device.back();
        tap("rl_coupon");
        await(CouponActivity.class);
        view("健康课程优惠券");
        assertNull(device.find("在线问诊优惠券"));
    }

    @Test
    public void listsUnusedUsedAndExpiredCoupons() {
        BackendServer server = server();
        LocalDate today = LocalDate.now();
        // Unused and dated today, so still valid; coupon 2 is used, and coupon 3 is unused but
        // dated yesterday, so expired.
        server.giveCoupon("13800120012", "1", false, today.toString());
        server.giveCoupon("13800120012", "2", true, today.plusDays(3).toString());
        server.giveCoupon("13800120012", "3", false, today.minusDays(1).toString());
        atMine("13800120012");
        tap("rl_coupon");
        await(CouponActivity.class);
        view("体检套餐优惠券");
        assertNull(device.find("在线问诊优惠券"));
        assertNull(device.find("健康课程优惠券"));
        tab("已使用");
        view("在线问诊优惠券");
        assertNull(device.find("体检套餐优惠券"));
        tab("已过期");
        view("健康课程优惠券");
        assertNull(device.find("在线问诊优惠券"));
    }
}
