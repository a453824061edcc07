/*
 * Checks medication reminders: one built from kit medicines at a chosen time is listed, then
 * edited to add a medicine and to repeat every other day from tomorrow, then deleted. With an
 * empty kit, the list and the add screen point to the kit and refuse to save.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertNull;

import android.widget.TimePicker;

import com.renneza.healthmanagement.activity.MedicationAddReminderActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;

import org.junit.Test;

public class MedicationReminderTest extends HealthTestBase {

    @Test
    public void aReminderOfKitMedicinesIsAddedEditedAndDeleted() {
        atMain("13800090011");
        openFromCenter("用药提醒");
        addToKit("阿司匹林", "阿司匹林肠溶片", "2");
        addToKit("板蓝根", "板蓝根颗粒", "1");
        tap("tvAddMedicationReminder");
        await(MedicationAddReminderActivity.class);
        tap("tvTime");
        TimePicker picker = inDialog(TimePicker.class);
        picker.setHour(8);
        picker.setMinute(30);
        tap("tvSure");
        tap("ivAdd");
        tap("板蓝根颗粒");
        tap("tvSure");
        // The chosen medicine shows with its kit dose and unit.
        view("1袋");
        tap("tvSave");
        await(MedicationReminderActivity.class);
        view("08:30");
        view("每日用药");
        view("板蓝根颗粒");

        // Tapping the listed time opens the same reminder for editing.
        tap("08:30");
        await(MedicationAddReminderActivity.class);
        // The added medicine joins the one already chosen, and both are listed after saving.
        tap("ivAdd");
        tap("阿司匹林肠溶片");
        tap("tvSure");
        tap("rbSpaceDay");
        // Every other day, starting tomorrow; the list names this 隔日用药.
        tap("rbTomorrow");
        tap("tvSave");
        await(MedicationReminderActivity.class);
        view("隔日用药");
        view("阿司匹林肠溶片");
        view("板蓝根颗粒");

        device.pass(1000);
        tap("ivDelete");
        tap("tvSure");
        view("暂无用药提醒");
        // Once deleted, the reminder's time is gone and the empty text shows.
        assertNull(device.find("08:30"));
    }

    @Test
    public void withAnEmptyKitTheListLeadsToTheKitAndNoReminderIsSavedWithoutMedicines() {
        atMain("13800090012");
        openFromCenter("用药提醒");
        await(MedicationReminderActivity.class);
        view("您的药盒里还没有药品，请先添加药品");
        tap("tvAddMedicationReminder");
        await(MedicationAddReminderActivity.class);
        tap("tvSave");
        // Saving without medicines is refused.
        awaitToast("您还没有添加药品");
        tap("ivAdd");
        // ivAdd is refused too while the kit is empty.
        awaitToast("药盒里没有药品，请先添加药品");
        device.back();
        // The list's own link leads to the kit.
        tap("去添加药品");
        await(MedicationKitActivity.class);
    }
}
