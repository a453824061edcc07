/*
 * Checks the family screen: the member pager with its health cards, adding a member by SMS code,
 * the member's detail and unbinding. The pager's adapter count is the number of members, the user
 * included, so it is watched going from 1 to 2 and back. An unverified user is sent to
 * verification first, and a second test feeds steps through walk and reads them on the exercise
 * card.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.mine.MineTestBase;
import com.renneza.mine.utils.viewpagemoreitem.ViewPagerAllResponse;

import org.junit.Test;

/** My family: the members' pager with their health data, adding one by SMS code, the detail and unbinding. */
public class MyFamilyTest extends MineTestBase {

    @Test
    public void addsSeesAndUnbindsAMember() {
        realName("13800120001", "110105199001011216");
        atMine("13800120001");
        tap("item_my_family");
        MyFamilyActivity family = await(MyFamilyActivity.class);
        ViewPagerAllResponse pager = (ViewPagerAllResponse) view("viewpage_more_item");
        // At first the pager has one page, the user's own.
        assertTrue(device.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1, 10000));
        RecyclerView cards = (RecyclerView) view("recycleview");
        assertTrue(device.waitFor(() -> cards.getAdapter().getItemCount() > 0, 10000));

        tap("rl_tv_right");
        await(AddFamilyActivity.class);
        type("et_phone", "13800120002");
        tap("rl_father");
        tap("rl_next");
        await(AddFamilyFinishActivity.class);
        assertEquals("13800120002", ((TextView) view("tv_phone")).getText().toString());
        tap("tv_code");
        awaitToast("发送验证码成功");
        String code = server().lastCode("13800120002");
        // Type a code sure to differ from the one sent, so the server rejects it.
        type("code_edit", code.equals("000000") ? "111111" : "000000");
        tap("btn_to_finish");
        awaitToast("验证码错误");
        // Pause after the error before trying again with the real code.
        device.pass(1100);
        type("code_edit", code);
        tap("btn_to_finish");
        awaitToast("添加成功");
        // Adding returns to the same family activity instance, not a new one.
        assertTrue(device.waitFor(() -> device.current() == family, 10000));
        assertTrue(device.waitFor(() -> pager.getAdapter().getCount() == 2, 10000));
        view("爸爸");

        // Page 1 is the new member; settle lets the pager finish moving before its image is
        // tapped.
        pager.setCurrentItem(1);
        device.settle();
        tap("image_family");
        await(MyFamilyInfoDetailActivity.class);
        assertEquals("13800120002", ((TextView) view("tv_family_phone")).getText().toString());
        assertEquals("爸爸", ((TextView) view("tv_family_role")).getText().toString());
        tap("btn_unbind");
        awaitToast("解绑成功");
        assertTrue(device.waitFor(() -> device.current() == family && pager.getAdapter().getCount() == 1, 10000));
    }

    @Test
    public void anUnverifiedUserVerifiesFromTheFamilyScreenAndThenAddsFamily() {
        atMine("13800120003");
        tap("item_my_family");
        MyFamilyActivity family = await(MyFamilyActivity.class);
        tap("rl_tv_right");
        tap("relaAuth");
        await(FamilyRealNameAuthenticationActivity.class);
        type("et_name", "王芳");
        type("et_idcaed", withCheckDigit("11010519920304002"));
        tap("rl_sure");
        // After verifying, the flow returns to the same family screen, and adding a member is then
        // allowed.
        assertTrue(device.waitFor(() -> device.current() == family, 10000));
        tap("rl_ok");
        tap("rl_tv_right");
        await(AddFamilyActivity.class);
    }

    @Test
    public void theExerciseCardShowsTodaysStepsOfTheStepService() {
        atMine("13800120004");
        walk(234);
        tap("item_my_family");
        await(MyFamilyActivity.class);
        // Two parents up from the label is the card holding the step count and its unit.
        View card = (View) view("运动").getParent().getParent();
        assertTrue(device.waitFor(() -> device.find(card, "234") != null, 10000));
        assertEquals("步", ((TextView) device.find(card, "tvUnit")).getText().toString());
    }
}
