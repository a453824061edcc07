/*
 * Checks step counts fed through walk() and device.count(): the home card, the indicator list row
 * and the detail follow each new count, and the history shows a stored total. The second test
 * feeds a counter that starts over and expects the steps counted before to be kept.
 */
package com.renneza.homepage;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.cmai.MainActivity;
import com.renneza.homepage.activity.HealthActivity;
import com.renneza.homepage.activity.HealthDetailActivity;
import com.renneza.homepage.activity.HealthHistoryActivity;

import org.junit.Test;

import java.time.LocalDate;

public class StepTest extends HealthTestBase {

    @Test
    public void stepsCountedByTheServiceShowOnHomeListAndDetailAndTheDetailStoresThem() throws Exception {
        MainActivity main = verifiedAtMain("13800040021");
        walk(600);
        shows(main.findViewById(R.id.bannerHealth), "运动|600|步|");
        openFromCenter("健康指标");
        RecyclerView rows = await(HealthActivity.class).findViewById(R.id.recyclerView);
        row(rows, "运动|600|步|");
        // 600 plus 100 more shows as 700 in the open list, without reopening it.
        walk(100);
        row(rows, "运动|700|步|");
        device.pass(1100);
        device.tap(row(rows, "运动"));
        HealthDetailActivity detail = await(HealthDetailActivity.class);
        shows(detail.findViewById(R.id.tvDate), "3讲/¥0");
        shows(detail.findViewById(R.id.scrollView), "今日运动（步）|700|今日运动量偏少");
        walk(50);
        // The detail follows the count live to 750, while the history below holds 700, the count
        // when the detail was opened.
        shows(detail.findViewById(R.id.scrollView), "今日运动（步）|750|");
        device.pass(1100);
        tap("tvHistory");
        RecyclerView months = await(HealthHistoryActivity.class).findViewById(R.id.recyclerView);
        device.tap(row(months, LocalDate.now().getYear() + "年"));
        row(months, "700 步");
    }

    @Test
    public void aCounterThatRestartsKeepsTheStepsAlreadyCountedToday() throws Exception {
        MainActivity main = verifiedAtMain("13800040022");
        walk(400);
        // After 400 walked, readings of 100 and then 150 stand for a counter that started over;
        // 550 = 400 + 150, so the new readings add to the 400 already counted.
        device.count(100);
        device.count(150);
        shows(main.findViewById(R.id.bannerHealth), "运动|550|步|");
    }
}
