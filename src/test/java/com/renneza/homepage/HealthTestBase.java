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

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;

/**
 * Health screens ask for a user whose real name the server holds: these helpers make one, store
 * measurements as the app would, and read what the screens show.
 */
public abstract class HealthTestBase extends AppTestBase {

    /** An ID number of its own for each phone, with a right check digit. */
    protected static String idCard(String phone) {
        return withCheckDigit(phone.substring(5, 11) + "19900101001");
    }

    protected MainActivity verifiedAtMain(String phone) throws Exception {
        realName(phone, "张健", idCard(phone));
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
