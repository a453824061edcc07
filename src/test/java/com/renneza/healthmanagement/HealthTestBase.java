package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.healthmanagement.activity.MedicationAddKitActivity;
import com.renneza.healthmanagement.activity.MedicationAddKitSearchActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Opens the health screens from the main screen's center panel; sets an account up on the stand-in. */
public abstract class HealthTestBase extends AppTestBase {

    /** Lands on the main screen and taps this entry of the center panel. */
    protected void openFromPanel(String phone, String entry) {
        atMain(phone);
        openFromCenter(entry);
    }

    /** What the account did before this run, sent to the stand-in as the app sends it; returns the reply. */
    protected static String post(String phone, String path, String json) {
        String token = BackendServer.start(Device.BACKEND_PORT).tokenFor(phone);
        Request request = new Request.Builder().url("http://127.0.0.1:" + Device.BACKEND_PORT + "/" + path)
                .header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String reply = response.body().string();
            assertEquals(reply, true, reply.contains("\"code\":0"));
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account passed the real-name check (an ID number made from the phone), as the panel's records need. */
    protected static void realName(String phone) {
        String id = "11010119900101" + phone.substring(8, 11);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        post(phone, "bindUserInfo", "{\"name\":\"张三\",\"idCard\":\"" + id + "10X98765432".charAt(sum % 11) + "\"}");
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
