package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.healthmanagement.activity.MedicationAddKitActivity;
import com.renneza.healthmanagement.activity.MedicationAddKitSearchActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;

/** Opens the health screens from the main screen's center panel; sets an account up on the stand-in. */
public abstract class HealthTestBase extends AppTestBase {

    /** Lands on the main screen and taps this entry of the center panel. */
    protected void openFromPanel(String phone, String entry) {
        atMain(phone);
        openFromCenter(entry);
    }

    /** The account passed the real-name check (an ID number made from the phone), as the panel's records need. */
    protected static void realName(String phone) {
        realName(phone, "张三", withCheckDigit("11010119900101" + phone.substring(8, 11)));
    }

    protected String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Waits until the view with this id shows this text. */
    protected void awaitText(String id, String expected) {
        device.waitFor(() -> expected.equals(text(id)), 10000);
        assertEquals(expected, text(id));
    }

    /** The text of a view with this id inside the list row that shows the given text. */
    protected String inRow(String rowText, String id) {
        View row = view(rowText);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return ((TextView) device.find(row, id)).getText().toString();
    }

    /** From the reminder list: the kit, a medicine found by name added with its dose, and back. */
    protected void addToKit(String search, String name, String dose) {
        await(MedicationReminderActivity.class);
        tap("我的药盒");
        await(MedicationKitActivity.class);
        tap("tvAddMedication");
        await(MedicationAddKitSearchActivity.class);
        type("etSearch", search);
        tap(name);
        await(MedicationAddKitActivity.class);
        type("etNum", dose);
        tap("tvSave");
        await(MedicationKitActivity.class);
        view(name);
        device.back();
        await(MedicationReminderActivity.class);
    }

    protected void longTap(String text) {
        View row = view(text);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        device.settle();
    }

    /** The first view of this type on the dialog that shows. */
    protected <T extends View> T inDialog(Class<T> type) {
        T found = first(device.dialog().getWindow().getDecorView(), type);
        assertNotNull(found);
        return found;
    }
}
