package com.renneza.healthmanagement;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.renneza.AppTestBase;
import com.renneza.healthmanagement.activity.MedicationAddKitActivity;
import com.renneza.healthmanagement.activity.MedicationAddKitSearchActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;

/** Ways through the health screens that several tests take. */
public abstract class HealthTestBase extends AppTestBase {

    /** From the main screen through the centre panel to one of its entries. */
    protected void openFromCenter(String entry) {
        tap("center");
        device.pass(1000);
        tap(entry);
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

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
