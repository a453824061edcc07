/*
 * Exercises the health-indicator screens against the server: the list of indicators, adding a
 * value of each kind, the checks on bad input, the detail page's level text with its course and
 * articles, and the monthly history with its chart. Tests reach the list through a user whose real
 * name is set. They open an indicator's detail by tapping its list row, and reach the add screen
 * from that detail. Some tests store measurements first through post calls so the screens have
 * data to show. Rows are matched on the '|'-joined texts of their visible TextViews.
 */
package com.renneza.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.renneza.homepage.activity.HealthActivity;
import com.renneza.homepage.activity.HealthAddActivity;
import com.renneza.homepage.activity.HealthDetailActivity;
import com.renneza.homepage.activity.HealthHistoryActivity;
import com.renneza.knowledge.activity.CourseDetailActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Calendar;

public class HealthDataTest extends HealthTestBase {

    private HealthActivity atHealthList(String phone) throws Exception {
        // The real name is set before reaching main, since the health screens ask for a user whose
        // real name the server holds.
        verifiedAtMain(phone);
        openFromCenter("健康指标");
        return await(HealthActivity.class);
    }

    /** From the list, opens the detail of this indicator. */
    private HealthDetailActivity detail(String title) {
        HealthActivity list = await(HealthActivity.class);
        device.pass(1100);
        // row() waits up to 10 s for a list row whose texts contain the title, so the tap lands on
        // that indicator's row.
        device.tap(row(list.findViewById(R.id.recyclerView), title));
        HealthDetailActivity detail = await(HealthDetailActivity.class);
        device.pass(1100);
        return detail;
    }

    /** From the list, opens the add screen of this indicator through its detail. */
    private HealthAddActivity adding(String title) {
        detail(title);
        tap("tvUpdate");
        return await(HealthAddActivity.class);
    }

    /**
     * A negative count gives a future time, e.g. -1440 gives this time tomorrow.
     */
    private static Calendar minutesAgo(int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, -minutes);
        return at;
    }

    @Test
    public void theListShowsOneRowPerIndicatorWithItsLatestValue() throws Exception {
        String phone = "13800040011";
        // Two heart rates on different days; the list must show only today's 72, with its time cut
        // by substring(0, 16) from "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 00:00".
        post(phone, "health/submitHeartRate", "{\"measureTime\":\"" + day(0) + "\",\"heartRate\":\"72\"}");
        post(phone, "health/submitHeartRate", "{\"measureTime\":\"" + day(-1) + "\",\"heartRate\":\"80\"}");
        RecyclerView rows = atHealthList(phone).findViewById(R.id.recyclerView);
        row(rows, "心率|72|次/分|" + day(0).substring(0, 16) + "|");
        // Nine indicators in all; those without data show a dash, as blood pressure and total
        // cholesterol do here.
        assertEquals(9, rows.getAdapter().getItemCount());
        row(rows, "血压|—/—|mmHg|");
        row(rows, "总胆固醇|—|mmol/L|");
    }

    @Test
    public void eachKindAddedIsStoredAndShowsInTheDetailAndTheList() throws Exception {
        // Each entry holds the indicator title, the texts its detail must show after saving, the
        // texts its list row must show, then pairs of field id and value to type.
        String[][] kinds = {
                {"体重", "65.5kg|身高 170cm|体脂率 20%|", "体重|65.5|kg|", "etSecond", "170", "etThird", "65.5", "etForth", "20"},
                {"睡眠", "7小时45分|", "睡眠|7 小时 45 分|"},
                {"心率", "72次/分|", "心率|72|次/分|", "etSecond", "72"},
                {"血压", "120|高压(mmHg)|80|低压(mmHg)|", "血压|120/80|mmHg|", "etSecond", "120", "etThird", "80"},
                {"血糖", "5.6mmol/L\n午餐前未用药|", "血糖|5.6|mmol/L|", "etSecond", "5.6"},
                {"血氧", "98%|", "血氧|98|%|", "etSecond", "98"},
                {"尿酸", "300umol/L|", "尿酸|300|umol/L|", "etSecond", "300"},
                {"总胆固醇", "4.5mmol/L|", "总胆固醇|4.5|mmol/L|", "etSecond", "4.5"}};
        atHealthList("13800040012");
        for (String[] kind : kinds) {
            HealthAddActivity add = adding(kind[0]);
            // Pairs start at index 3; the sleep entry has none, so it types nothing.
            for (int i = 3; i < kind.length; i += 2) {
                type(kind[i], kind[i + 1]);
            }
            if (kind[0].equals("睡眠")) {
                // Start 500 and end 35 minutes ago are 465 minutes apart, which the detail shows
                // as 7 hours 45 minutes.
                pick("linearFirst", minutesAgo(500));
                pick("linearFirstOther", minutesAgo(35));
            } else if (kind[0].equals("血糖")) {
                // Blood sugar also needs a measuring condition chosen from its list and an answer
                // on medication.
                device.tap(row(add.findViewById(R.id.recyclerView), "午餐前"));
                tap("rbNo");
            }
            tap("tvSave");
            awaitToast("数据添加成功");
            shows(await(HealthDetailActivity.class).findViewById(R.id.scrollView), kind[1]);
            // For blood pressure only, the history is opened, the current year's group expanded
            // and the saved pair looked for, before returning to the detail.
            if (kind[0].equals("血压")) {
                device.pass(1100);
                tap("tvHistory");
                RecyclerView months = await(HealthHistoryActivity.class).findViewById(R.id.recyclerView);
                device.tap(row(months, LocalDate.now().getYear() + "年"));
                row(months, "120/80 mmHg");
                device.back();
            }
            // Back on the list, the indicator's row must now show the value just saved.
            device.back();
            row(await(HealthActivity.class).findViewById(R.id.recyclerView), kind[2]);
        }
    }

    @Test
    public void missingIllFormedOrFutureValuesAreRefusedWithTheCodesOwnMessage() throws Exception {
        atHealthList("13800040013");
        adding("体重");
        // Each save shows one message, in a fixed order: height is asked for before weight, then
        // the ranges are checked.
        tap("tvSave");
        awaitToast("请输入身高");
        type("etSecond", "170");
        tap("tvSave");
        awaitToast("请输入体重");
        // A height of 10 is out of range, so the height message comes even though both fields are
        // filled.
        type("etSecond", "10");
        type("etThird", "60");
        tap("tvSave");
        awaitToast("请输入正确的身高");
        type("etSecond", "170");
        type("etForth", "60");
        tap("tvSave");
        awaitToast("请输入正确的体脂率");
        // Body fat may be left out, but a weight that is no number is refused.
        type("etForth", "");
        type("etThird", ".");
        tap("tvSave");
        awaitToast("请输入正确的数值");
        // Two backs leave the add screen and its detail, returning to the list before the next
        // indicator.
        device.back();
        device.back();

        adding("血氧");
        type("etSecond", ".");
        tap("tvSave");
        awaitToast("请输入正确的血氧饱和度");
        device.back();
        device.back();

        HealthAddActivity sugar = adding("血糖");
        // 40 is refused as a blood sugar value; 5.6 passes, and then the condition and the
        // medication answer are asked for in turn.
        type("etSecond", "40");
        tap("tvSave");
        awaitToast("请输入正确的血糖");
        type("etSecond", "5.6");
        tap("tvSave");
        awaitToast("请选择测量条件");
        device.tap(row(sugar.findViewById(R.id.recyclerView), "早晨空腹"));
        tap("tvSave");
        awaitToast("请选择是否用药");
        device.back();
        device.back();

        adding("睡眠");
        // minutesAgo(-1440) is a day ahead, which the picker refuses at once as later than now, so
        // that dialog is cancelled.
        pick("linearFirst", minutesAgo(-24 * 60));
        awaitToast("不能大于当前时间");
        tap("tvCancel");
        // An end two hours ago is earlier than the start the screen holds after the cancelled
        // pick, so saving is refused and the add screen stays current.
        pick("linearFirstOther", minutesAgo(120));
        tap("tvSave");
        awaitToast("入睡时间不能大于起床时间");
        assertEquals(HealthAddActivity.class, device.current().getClass());
        device.back();
        device.back();
        // Nothing was saved for weight in this test, so its row still shows a dash.
        row(await(HealthActivity.class).findViewById(R.id.recyclerView), "体重|—|kg|");
    }

    @Test
    public void theDetailShowsTheLevelOfTheLatestValueWithACourseAndArticles() throws Exception {
        String phone = "13800040014";
        // A rate of 105 is stored so the detail must show the fast-rate advice under today's 00:00
        // time.
        post(phone, "health/submitHeartRate", "{\"measureTime\":\"" + day(0) + "\",\"heartRate\":\"105\"}");
        atHealthList(phone);
        HealthDetailActivity detail = detail("心率");
        shows(detail.findViewById(R.id.scrollView), LocalDate.now() + " 00:00|105次/分|");
        shows(detail.findViewById(R.id.tvContent), "心率偏快，请休息后复测。");
        assertEquals("高血压防治十讲", ((TextView) detail.findViewById(R.id.tvCourseTitle)).getText().toString());
        row(detail.findViewById(R.id.recyclerView), "如何正确测量血压");
        row(detail.findViewById(R.id.recyclerView), "艾灸的适应症与禁忌");
        tap("linearCourse");
        // Tapping the course opens its detail with the id extra 1.
        assertEquals(1, await(CourseDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void theHistoryListsEachMonthAndChartsTheDayAveragesOfTheMonthShown() throws Exception {
        String phone = "13800040015";
        // The 15th of last month, a day every month has.
        LocalDate earlier = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        // Two values today, 300 and 400, average to 350 on the chart; last month holds a single
        // 250.
        post(phone, "health/submitUricAcid", "{\"measureTime\":\"" + day(0) + "\",\"uricAcid\":\"300\"}");
        post(phone, "health/submitUricAcid", "{\"measureTime\":\"" + day(0) + "\",\"uricAcid\":\"400\"}");
        post(phone, "health/submitUricAcid", "{\"measureTime\":\"" + earlier + " 08:00\",\"uricAcid\":\"250\"}");
        atHealthList(phone);
        detail("尿酸");
        tap("tvHistory");
        HealthHistoryActivity history = await(HealthHistoryActivity.class);
        RecyclerView months = history.findViewById(R.id.recyclerView);
        String month = LocalDate.now().getYear() + "年" + String.format("%02d", LocalDate.now().getMonthValue()) + "月";
        device.tap(row(months, month));
        row(months, "300 umol/L");
        row(months, "400 umol/L");
        row(months, earlier.getYear() + "年" + String.format("%02d", earlier.getMonthValue()) + "月");
        LineChart chart = history.findViewById(R.id.linearChart);
        // A point's x is the day of month minus one, so today sits at day - 1 and the 15th at 14;
        // charts() leaves out points whose y is 0.
        charts(chart, (LocalDate.now().getDayOfMonth() - 1) + "=350.0 |");
        tap("ivArrowLeft");
        assertEquals(earlier.getMonthValue() + "月", ((TextView) history.findViewById(R.id.tvMonth)).getText().toString());
        charts(chart, "14=250.0 |");
        // From last month, one step right returns to the current month, and a second step is
        // refused and leaves the current month shown.
        tap("ivArrowRight");
        tap("ivArrowRight");
        awaitToast("已经滑到头了");
        assertEquals(LocalDate.now().getMonthValue() + "月", ((TextView) history.findViewById(R.id.tvMonth)).getText().toString());
    }
}
