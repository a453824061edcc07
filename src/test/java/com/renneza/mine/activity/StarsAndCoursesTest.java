/*
 * Checks My stars and My courses. Stars are made on the server with call before the screen opens.
 * An unstar goes through the row's swipe menu, and post then queries the server's list to confirm
 * what is left.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renneza.knowledge.activity.CourseDetailActivity;
import com.renneza.mine.MineTestBase;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

/** My stars (articles, courses, diets) and my courses. */
public class StarsAndCoursesTest extends MineTestBase {

    /** Swipes the row at this position of the shown list open and taps its "取消关注". */
    private void unstar(int position) {
        // smoothOpenRightMenu only starts an animation. The loop advances the clock ten times by
        // 100 ms and calls computeScroll on the row, so the menu is fully open before its button
        // is looked up.
        SwipeRecyclerView list = (SwipeRecyclerView) view("swip_recycleview");
        list.smoothOpenRightMenu(position);
        View row = list.getLayoutManager().findViewByPosition(position);
        for (int i = 0; i < 10; i++) {
            device.pass(100);
            row.computeScroll();
        }
        // The menu label has one character per line, so it is found by the text with line breaks.
        device.tap(device.find(row, "取\n消\n关\n注"));
    }

    @Test
    public void listsTheStarsInThreeTabsAndUnstarsOne() {
        String phone = "13800121003";
        // Stars article 1, course 1 and diet 1 for this phone, so each of the three tabs has
        // exactly one row.
        call(phone, "know/articleStar?articleId=1", null);
        call(phone, "know/courseStar?courseId=1", null);
        call(phone, "health/dietStar?dietId=1", null);
        atMine(phone);
        tap("item_my_follow");
        await(MyFocusActivity.class);
        view("高血压患者的日常自我管理");
        tab("课程");
        view("高血压防治十讲");
        tab("膳食建议");
        view("小米南瓜粥");
        // The tab shown now is the diet tab, so row 0 is the porridge.
        unstar(0);
        awaitToast("取消收藏成功");
        view("您还没有收藏内容～");
        // Type 3 is the diet list, matching the tab. Asking the server shows the unstar was
        // stored, not only hidden.
        assertFalse(post(phone, "know/myKnowStarsDiet", "{\"page\":1,\"limit\":10,\"type\":3}").contains("小米南瓜粥"));
    }

    @Test
    public void unstarringTheSecondRowRemovesThatArticleOnly() {
        String phone = "13800121008";
        call(phone, "know/articleStar?articleId=1", null);
        call(phone, "know/articleStar?articleId=2", null);
        atMine(phone);
        tap("item_my_follow");
        await(MyFocusActivity.class);
        // Newest star first: the second row is the first article.
        view("糖尿病饮食的五个误区");
        unstar(1);
        awaitToast("取消收藏成功");
        assertNull(device.find("高血压患者的日常自我管理"));
        String left = post(phone, "know/myKnowStarsArticle", "{\"page\":1,\"limit\":10,\"type\":1}");
        // A total of 1 means only one star is left. Passing left as the message prints the reply
        // if the check fails.
        assertTrue(left, left.contains("糖尿病饮食的五个误区") && left.contains("\"total\":1"));
        view("糖尿病饮食的五个误区");
    }

    @Test
    public void listsMyCoursesAndOpensOne() {
        atMine("13800121005");
        tap("item_my_course");
        await(MyCourseActivity.class);
        tap("治疗高血压，高血脂的经典方正！");
        await(CourseDetailActivity.class);
    }
}
