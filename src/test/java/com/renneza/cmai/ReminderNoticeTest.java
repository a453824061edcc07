/*
 * Checks that reminders set up through the health screens come back to the user as a dialog on the
 * main screen or as a system notification. Each test logs in under its own phone number, builds a
 * reminder with the same taps a user makes, then polls with device.waitFor for up to ten seconds.
 * addMedicationReminder must start on the main screen and ends on the reminder list, which is
 * where awaitNotice expects to start, so the two are called in that order.
 */
package com.renneza.cmai;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renneza.healthmanagement.HealthTestBase;
import com.renneza.healthmanagement.activity.MedicationAddReminderActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;
import com.renneza.healthmanagement.activity.ReturnAddVisitReminderActivity;
import com.renneza.healthmanagement.activity.ReturnVisitReminderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.Arrays;

public class ReminderNoticeTest extends HealthTestBase {

    /** Back on the main screen, the notice that the server pushed for the reminder shows its dialog. */
    private void awaitNotice(String title) {
        // Leaving the reminder list brings back the main screen, which is where the reminder's
        // dialog is expected.
        device.back();
        await(MainActivity.class);
        // Polls for up to 10000 ms; if no dialog shows by then, the assertion fails the test.
        assertTrue(device.waitFor(() -> device.dialog() != null, 10000));
        view(title);
    }

    /** From the main screen: a reminder of 2 阿司匹林肠溶片 at the time offered (now); returns that time. */
    private String addMedicationReminder() {
        openFromCenter("用药提醒");
        addToKit("阿司匹林", "阿司匹林肠溶片", "2");
        tap("tvAddMedicationReminder");
        await(MedicationAddReminderActivity.class);
        // Read before saving, so the test knows exactly which time the dialog must show later.
        String time = text("tvTime");
        // ivAdd opens the medicine chooser; the medicine is picked, tvSure confirms the choice and
        // tvSave stores the reminder.
        tap("ivAdd");
        tap("阿司匹林肠溶片");
        tap("tvSure");
        tap("tvSave");
        await(MedicationReminderActivity.class);
        return time;
    }

    @Test
    public void aMedicationReminderThatFellDueShowsItsTimeRepeatAndMedicines() {
        atMain("13800090041");
        String time = addMedicationReminder();
        awaitNotice("用药提醒");
        view("服药时间");
        view(time);
        view("每日用药");
        view("阿司匹林肠溶片");
        // The dose of 2 given to addToKit comes back with its unit as 2片.
        view("2片");
        tap("知道了");
        // Tapping 知道了 must close the dialog and leave none showing.
        assertNull(device.dialog());
    }

    /** Whether a showing dialog, on top or under another (the new main screen's own come again), shows these texts. */
    private boolean aDialogShows(String... texts) {
        // getShownDialogs also keeps dialogs that were dismissed later, so each one is checked
        // with isShowing before its texts count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            // All texts must be found inside one and the same dialog; texts spread over two
            // dialogs do not match.
            if (dialog.isShowing() && Arrays.stream(texts).allMatch(text -> device.find(root, text) != null)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTappedReminderNotificationBringsBackTheOneMainScreenWithItsDialog() throws Exception {
        MainActivity first = atMain("13800090044");
        String time = addMedicationReminder();
        // Waits up to ten seconds for the posted notifications to include the reminder text before
        // tapping it.
        assertTrue(device.waitFor(() -> device.notices().toString().contains("该吃药了"), 10000));
        assertTrue(device.tapNotice("该吃药了"));
        // The tap starts a fresh main screen, and the one the test began on must be destroyed, so
        // only one main screen is left.
        assertNotSame(first, await(MainActivity.class));
        assertTrue(first.isDestroyed());
        assertTrue(device.waitFor(() -> aDialogShows("服药时间", time, "阿司匹林肠溶片"), 10000));
    }

    @Test
    public void aVisitDueWithinADayShowsItsTimeDiseasePlaceAndNote() {
        atMain("13800090042");
        openFromCenter("复诊提醒");
        tap("tvAddReturnVisit");
        await(ReturnAddVisitReminderActivity.class);
        type("etName", "高血压");
        // Three hours ahead keeps the visit within the coming day; if that passes midnight, the
        // date below follows, because it is taken from the same value.
        LocalDateTime at = LocalDateTime.now().plusHours(3);
        tap("tvTime");
        // DatePicker counts months from zero, so March, month 3 in LocalDateTime, is passed as 2.
        inDialog(DatePicker.class).updateDate(at.getYear(), at.getMonthValue() - 1, at.getDayOfMonth());
        inDialog(TimePicker.class).setHour(at.getHour());
        inDialog(TimePicker.class).setMinute(at.getMinute());
        tap("tvSure");
        type("etPos", "市第一医院");
        type("etTips", "带上病历");
        tap("tvSave");
        await(ReturnVisitReminderActivity.class);
        awaitNotice("复诊提醒");
        view("复诊时间");
        // Only hour and minute are picked, so seconds show as 00; a visit at 9:05 is expected as
        // its date followed by 09:05:00.
        view(at.toLocalDate() + String.format(" %02d:%02d:00", at.getHour(), at.getMinute()));
        view("高血压");
        view("市第一医院");
        view("带上病历");
    }

    @Test
    public void aReminderTurnedOffOrStartingTomorrowRaisesNoNotice() {
        atMain("13800090043");
        openFromCenter("用药提醒");
        addToKit("板蓝根", "板蓝根颗粒", "1");
        // Two reminders are saved, both repeating every other day: one set to start tomorrow, and
        // one with switchAuto tapped.
        for (String choice : new String[]{"rbTomorrow", "switchAuto"}) {
            tap("tvAddMedicationReminder");
            await(MedicationAddReminderActivity.class);
            tap("ivAdd");
            tap("板蓝根颗粒");
            tap("tvSure");
            tap("rbSpaceDay");
            tap(choice);
            tap("tvSave");
            await(MedicationReminderActivity.class);
        }
        device.back();
        await(MainActivity.class);
        // Gives any notice three seconds to arrive; none may show.
        device.pass(3000);
        assertNull(device.dialog());
    }
}
