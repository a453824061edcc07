/*
 * Drives the return-visit reminder screens end to end. One test adds a reminder dated three days
 * ahead at 09:15, picked in the dialogs, checks its row, edits the place and deletes it. The other
 * saves with fields missing to see each required-field message, then saves with no time chosen.
 * Each test starts from main under its own phone number.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertNull;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renneza.healthmanagement.activity.ReturnAddVisitReminderActivity;
import com.renneza.healthmanagement.activity.ReturnVisitReminderActivity;

import org.junit.Test;

import java.time.LocalDate;

public class ReturnVisitReminderTest extends HealthTestBase {

    @Test
    public void aVisitIsAddedEditedAndDeleted() {
        atMain("13800090021");
        openFromCenter("复诊提醒");
        await(ReturnVisitReminderActivity.class);
        view("暂无复诊提醒");
        tap("tvAddReturnVisit");
        await(ReturnAddVisitReminderActivity.class);
        type("etName", "高血压");
        tap("tvTime");
        // Three days ahead, so the row must show the three-day countdown text checked below.
        LocalDate day = LocalDate.now().plusDays(3);
        // DatePicker months are zero-based, so LocalDate's 1-12 month value is lowered by one.
        inDialog(DatePicker.class).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        inDialog(TimePicker.class).setHour(9);
        inDialog(TimePicker.class).setMinute(15);
        tap("tvSure");
        type("etPos", "市第一医院心内科");
        type("etTips", "空腹抽血");
        tap("tvSave");
        await(ReturnVisitReminderActivity.class);
        // LocalDate prints as yyyy-MM-dd, so this matches the picked day followed by the picked
        // time.
        view(day + " 09:15");
        view("还有3天");
        view("市第一医院心内科");
        view("空腹抽血");

        device.pass(1000);
        tap("高血压");
        await(ReturnAddVisitReminderActivity.class);
        type("etPos", "市第二医院");
        tap("tvSave");
        await(ReturnVisitReminderActivity.class);
        view("市第二医院");
        // Editing only the place keeps the stored time, so the row still shows the same day and
        // 09:15.
        view(day + " 09:15");

        device.pass(1000);
        tap("ivDelete");
        // Deleting asks for confirmation, which is given through a view with the same tvSure id.
        tap("tvSure");
        view("暂无复诊提醒");
        assertNull(device.find("高血压"));
    }

    @Test
    public void diseaseAndPlaceAreAskedForAndAVisitWithoutTimeFallsOnTodaysStartAndIsOverdue() {
        atMain("13800090022");
        openFromCenter("复诊提醒");
        tap("tvAddReturnVisit");
        await(ReturnAddVisitReminderActivity.class);
        // Saving with nothing filled names the disease first, and the place only once the disease
        // is given, so the checks run in that order.
        tap("tvSave");
        awaitToast("请输入您的复诊疾病");
        type("etName", "糖尿病");
        tap("tvSave");
        awaitToast("请输入您的复诊地点");
        type("etPos", "社区医院");
        tap("tvSave");
        await(ReturnVisitReminderActivity.class);
        // No time was picked, so the saved time is today at 00:00, which is already past and the
        // row is marked overdue.
        view(LocalDate.now() + " 00:00");
        view("已过期");
        // With no tips typed, the tips area is not on screen at all.
        assertNull(device.find("linearTips"));
    }
}
