/*
 * Checks the diet advice screens: diets are listed per meal, a diet opens its detail, and starring
 * it puts it among the stars under the 我的 tab, on the diet page. Starring a second time turns the
 * star off, which the detail's colour shows when it is opened again.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renneza.cmai.MainActivity;
import com.renneza.healthmanagement.activity.DietaryAdviceActivity;
import com.renneza.healthmanagement.activity.DietaryAdviceDetailActivity;
import com.renneza.mine.activity.MyFocusActivity;

import org.junit.Test;

public class DietaryAdviceTest extends HealthTestBase {

    @Test
    public void dietsListByMealOpenTheirDetailAndAStarredOneShowsAmongTheUsersStars() {
        atMain("13800090031");
        openFromCenter("膳食建议");
        await(DietaryAdviceActivity.class);
        view("小米南瓜粥");
        view("全麦鸡蛋三明治");
        tap("午餐");
        view("清蒸鲈鱼");
        // Switching to 午餐 replaces the list shown first, so a diet from that list is no longer
        // found.
        assertNull(device.find("小米南瓜粥"));
        tap("清蒸鲈鱼");
        await(DietaryAdviceDetailActivity.class);
        view("补益脾肾");
        view("术后恢复者");
        tap("linearCollect");
        awaitToast("收藏成功");
        // Two backs leave the detail and then the diet list.
        device.back();
        device.back();
        await(MainActivity.class);
        tap("我的");
        tap("我的收藏");
        await(MyFocusActivity.class);
        tap("膳食建议");
        // The host draws no frames: the pager's smooth scroll is moved on as a frame's draw would.
        ViewPager pager = (ViewPager) view("viewpag");
        assertTrue(device.waitFor(() -> {
            pager.computeScroll();
            // A scroll of twice the pager's width means the third page, index 2, is in place.
            return pager.getScrollX() == 2 * pager.getWidth();
        }, 5000));
        view("清蒸鲈鱼");
    }

    @Test
    public void aStarredDietShowsStarredWhenOpenedAgainUntilItIsUnstarred() {
        atMain("13800090032");
        openFromCenter("膳食建议");
        tap("小米南瓜粥");
        DietaryAdviceDetailActivity detail = await(DietaryAdviceDetailActivity.class);
        // The blue that the star text takes while a diet is starred.
        int starred = detail.getResources().getColor(R.color.blue_4A71EB);
        tap("linearCollect");
        awaitToast("收藏成功");
        device.back();
        tap("小米南瓜粥");
        // Opened again from the list, the detail still draws the star in that blue.
        assertEquals(starred, ((TextView) view("tvCollection")).getCurrentTextColor());
        tap("linearCollect");
        awaitToast("取消收藏");
        device.back();
        tap("小米南瓜粥");
        assertNotEquals(starred, ((TextView) view("tvCollection")).getCurrentTextColor());
    }
}
