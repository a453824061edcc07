/*
 * Checks the member center opened from the mine tab: the new-user and daily task lists with each
 * task's state, the growth still needed, and where a task's button leads. row scans a task list's
 * laid-out children until one contains the title, so state texts and buttons are looked up inside
 * that row only.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.cmai.MainActivity;
import com.renneza.knowledge.fragement.KnowLedgeFragment;
import com.renneza.mine.MineTestBase;

import org.junit.Test;

/** Member center: the new-user and daily tasks with their state, the growth the next level needs, task entries. */
public class MemberCenterTest extends MineTestBase {

    /** The row of the task with this title in the list. */
    private View row(String list, String title) {
        RecyclerView tasks = (RecyclerView) view(list);
        // A one-element array lets the lambda hand back the row it found.
        View[] row = new View[1];
        assertTrue(title, device.waitFor(() -> {
            // Only children already laid out are scanned, so a task that is not laid out is not
            // found; if several rows match, the last one wins.
            for (int i = 0; i < tasks.getChildCount(); i++) {
                if (device.find(tasks.getChildAt(i), title) != null) {
                    row[0] = tasks.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000));
        return row[0];
    }

    @Test
    public void showsTheTasksWithTheirStateAndOpensATask() {
        String phone = "13800121001";
        realName(phone, "110105199001013027");
        call(phone, "vip/signIn", null);
        atMine(phone);
        // Verification gives 30 points, as in the invoice tests, so the sign-in adds the other 5
        // to reach 35.
        assertTrue(device.waitFor(() -> "35".contentEquals(((TextView) view("tv_integral")).getText()), 10000));
        tap("item_member");
        await(MemberCenterActivity.class);
        assertTrue(device.waitFor(() -> "还需65成长值".contentEquals(((TextView) view("tv_add_intra")).getText()), 10000));
        assertEquals("V1会员", ((TextView) view("tv_level")).getText().toString());
        assertNotNull(device.find(row("recycleview_new", "完成实名认证"), "已完成"));
        assertNotNull(device.find(row("recycleview_day", "每日签到"), "已完成"));
        assertNotNull(device.find(row("recycleview_day", "记录一次健康数据"), "去完成"));
        // The new-user task's button opens the profile screen.
        device.tap(device.find(row("recycleview_new", "完善个人资料"), "去完成"));
        await(PersonInfoActivity.class);
    }

    @Test
    public void aTaskOnTheMainScreenClosesTheCenterAndTurnsToItsTab() {
        MainActivity main = atMain("13800121007");
        tap("我的");
        tap("item_member");
        await(MemberCenterActivity.class);
        // This task's button leads back to the main screen, where the knowledge fragment must
        // become visible.
        device.tap(device.find(row("recycleview_day", "阅读一篇健康资讯"), "去完成"));
        await(MainActivity.class);
        assertTrue(device.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof KnowLedgeFragment && f.isVisible()), 10000));
    }
}
