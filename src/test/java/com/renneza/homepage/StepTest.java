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

    /** Gives the phone a step counter and starts the app as this user. */
    private MainActivity startWithStepCounter(String phone) throws Exception {
        addStepCounter();
        return verifiedAtMain(phone);
    }

    @Test
    public void stepsCountedByTheServiceShowOnHomeListAndDetailAndTheDetailStoresThem() throws Exception {
        MainActivity main = startWithStepCounter("13800040021");
        walk(5000);
        walk(5600);
        shows(main.findViewById(R.id.bannerHealth), "运动|600|步|");
        openFromCenter("健康指标");
        RecyclerView rows = await(HealthActivity.class).findViewById(R.id.recyclerView);
        row(rows, "运动|600|步|");
        walk(5700);
        row(rows, "运动|700|步|");
        device.pass(1100);
        device.tap(row(rows, "运动"));
        HealthDetailActivity detail = await(HealthDetailActivity.class);
        shows(detail.findViewById(R.id.tvDate), "3讲/¥0");
        shows(detail.findViewById(R.id.scrollView), "今日运动（步）|700|今日运动量偏少");
        walk(5750);
        shows(detail.findViewById(R.id.scrollView), "今日运动（步）|750|");
        device.pass(1100);
        tap("tvHistory");
        RecyclerView months = await(HealthHistoryActivity.class).findViewById(R.id.recyclerView);
        device.tap(row(months, LocalDate.now().getYear() + "年"));
        row(months, "700 步");
    }

    @Test
    public void aCounterThatRestartsKeepsTheStepsAlreadyCountedToday() throws Exception {
        MainActivity main = startWithStepCounter("13800040022");
        walk(3000);
        walk(3400);
        walk(100);
        walk(150);
        shows(main.findViewById(R.id.bannerHealth), "运动|550|步|");
    }
}
