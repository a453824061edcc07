package com.renneza.homepage;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.renneza.AppTestBase;
import com.renneza.cmai.MainActivity;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Calendar;

/**
 * Health screens ask for a user whose real name the server holds: these helpers make one, store
 * measurements as the app would, and read what the screens show.
 */
public abstract class HealthTestBase extends AppTestBase {

    /** Calls the backend stand-in as this phone's user, as the app does; fails unless it answers code 0. */
    protected static void post(String phone, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Device.BACKEND_PORT + "/" + path)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", BackendServer.start(Device.BACKEND_PORT).tokenFor(phone));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    /** An ID number of its own for each phone, with a right check digit. */
    protected static String idCard(String phone) {
        String id = phone.substring(5, 11) + "19900101001";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return id + "10X98765432".charAt(sum % 11);
    }

    protected MainActivity verifiedAtMain(String phone) throws Exception {
        BackendServer.start(Device.BACKEND_PORT);
        post(phone, "bindUserInfo", "{\"idCard\":\"" + idCard(phone) + "\",\"name\":\"张健\"}");
        return atMain(phone);
    }

    /** "yyyy-MM-dd 00:00:00" of the day this many days from today. */
    protected static String day(int plusDays) {
        return LocalDate.now().plusDays(plusDays) + " 00:00:00";
    }

    /** Opens the time picker of this row, turns its wheels to the time and confirms. */
    protected void pick(String row, Calendar at) {
        tap(row);
        View dialog = device.screen();
        DatePicker date = first(dialog, DatePicker.class);
        if (date != null) {
            date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        }
        TimePicker time = first(dialog, TimePicker.class);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        tap("tvSure");
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts that show in a view and below it, each followed by '|'. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Waits until the list shows a row with this text, and returns that row. */
    protected View row(RecyclerView list, String text) {
        View[] found = new View[1];
        assertTrue("no row shows " + text, device.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    /** Waits until the chart's points that are not 0 are these, as "x=y " per point and '|' per line. */
    protected void charts(LineChart chart, String points) throws Exception {
        Field data = LineChart.class.getDeclaredField("data");
        data.setAccessible(true);
        String[] seen = new String[1];
        assertTrue(points + " but " + seen[0], device.waitFor(() -> {
            StringBuilder sb = new StringBuilder();
            try {
                for (ILineDataSet set : ((LineData) data.get(chart)).getDataSets()) {
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        sb.append(e.getY() != 0 ? (int) e.getX() + "=" + e.getY() + " " : "");
                    }
                    sb.append('|');
                }
            } catch (ReflectiveOperationException | NullPointerException e) {
                sb.append(e);
            }
            seen[0] = sb.toString();
            return seen[0].equals(points);
        }, 10000));
    }

    /** Waits until the view shows this text somewhere. */
    protected void shows(View view, String text) {
        assertTrue("'" + text + "' not in " + texts(view), device.waitFor(() -> texts(view).contains(text), 10000));
    }
}
