/*
 * Checks the health history sections: each opens from the list, asks a yes or no question, offers
 * tags and free-text rows under yes, and marks its list row 已完善 once saved. Reopening a section
 * must show what was saved; a single-choice section allows one tag, and a No answer saves with its
 * follow-up hidden.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renneza.healthmanagement.activity.HealthHistoricalActivity;
import com.renneza.healthmanagement.activity.HealthHistoricalDetailActivity;

import org.junit.Test;

public class HealthHistoryTest extends HealthTestBase {

    private boolean chosen(String tag) {
        // A picked tag is drawn with white text.
        return ((TextView) view(tag)).getCurrentTextColor() == Color.WHITE;
    }

    private void openSection(String section) {
        tap(section);
        await(HealthHistoricalDetailActivity.class);
        // Waits until the detail screen's title shows this section.
        awaitText("tv_title", section);
    }

    @Test
    public void aSectionsAnswersAndTagsAreSavedAndTheListShowsItFilled() {
        openFromPanel("13800080101", "健康史");
        await(HealthHistoricalActivity.class);
        assertEquals("未完善", inRow("过敏史", "tvStatus"));
        openSection("过敏史");
        awaitText("tvQuesTitle", "您是否有过敏史？");
        tap("rbYes");
        assertEquals("请问你的过敏源是（可多选）：", text("tvTips"));
        tap("海鲜");
        // Picking 其他 brings up a row for typing an allergen; ivAdd then adds a second row.
        tap("其他");
        type("etInput", "桃子");
        tap("ivAdd");
        ViewGroup rows = (ViewGroup) view("linearContainer");
        ((EditText) device.find(rows.getChildAt(1), "etInput")).setText("芒果");
        // The minus of the first row takes that row away.
        device.tap(device.find(rows.getChildAt(0), "ivSub"));
        tap("tvSave");
        awaitToast("成功");
        await(HealthHistoricalActivity.class);
        // The list row turns to 已完善 only after the save reply, so it is polled.
        assertTrue(device.waitFor(() -> "已完善".equals(inRow("过敏史", "tvStatus")), 10000));
        // Saving one section leaves the others unfilled.
        assertEquals("未完善", inRow("家族病史", "tvStatus"));

        openSection("过敏史");
        assertTrue(device.waitFor(() -> ((RadioButton) view("rbYes")).isChecked(), 10000));
        assertTrue(chosen("海鲜") && chosen("其他") && !chosen("花粉"));
        // The first row, holding 桃子, was removed, so only the second row's 芒果 comes back.
        assertEquals("芒果", text("etInput"));
    }

    @Test
    public void singleChoiceSectionsEmptyRowsAndANoAnswer() {
        openFromPanel("13800080102", "健康史");
        openSection("饮酒史");
        tap("rbYes");
        assertEquals("您的饮酒情况？", text("tvTips"));
        tap("偶尔");
        tap("每天");
        awaitToast("最多选择一个");
        // The second pick is refused and the first one stays picked.
        assertTrue(chosen("偶尔") && !chosen("每天"));
        device.back();

        openSection("既往病史");
        tap("rbYes");
        tap("其他");
        tap("ivAdd");
        // ivAdd refuses to add a row while the current one is empty.
        awaitToast("请先输入疾病");
        tap("rbNo");
        // Answering No hides the follow-up part, which is found through the screen's root view.
        assertEquals(View.GONE, view("tvSave").getRootView().findViewById(R.id.linearSecond).getVisibility());
        tap("tvSave");
        await(HealthHistoricalActivity.class);
        assertTrue(device.waitFor(() -> "已完善".equals(inRow("既往病史", "tvStatus")), 10000));
        openSection("既往病史");
        // A No answer is saved too and comes back checked.
        assertTrue(device.waitFor(() -> ((RadioButton) view("rbNo")).isChecked(), 10000));
    }
}
