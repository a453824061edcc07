package com.renneza.host;

import android.app.Activity;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app on this machine: Robolectric hosts it, the backend stand-in answers it,
 * and typed commands on standard input play the user. Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final String HELP = "commands: show | tap <id or text> | press <id or text> | type <id> <text>"
            + " | pick <list or pager id> <index> | scroll <list id> [index] | set <yyyy-MM-dd | HH:mm | wheel index>..."
            + " | back | wait <ms> | shot <file.png> | frame [picture file] | photo [picture file] | notice [text]"
            + " | walk <steps> | restart | network off|on | quit";

    @Test
    public void session() throws Exception {
        Device device = Device.boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println(HELP);
        show(device);
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "show":
                        break;
                    case "tap":
                        device.tap(need(device, line.trim().substring(4).trim()));
                        break;
                    case "press":
                        device.press(need(device, line.trim().substring(5).trim()));
                        break;
                    case "set":
                        set(device, line.trim().substring(3).trim().split("\\s+"));
                        break;
                    case "type":
                        ((EditText) need(device, words[1])).setText(words.length > 2 ? words[2] : "");
                        device.settle();
                        break;
                    case "pick":
                        pick(device, need(device, words[1]), Integer.parseInt(words[2]));
                        break;
                    case "scroll":
                        RecyclerView list = (RecyclerView) need(device, words[1]);
                        list.scrollToPosition(words.length > 2 ? Integer.parseInt(words[2]) : list.getAdapter().getItemCount() - 1);
                        device.settle();
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.pass(Long.parseLong(words[1]));
                        break;
                    case "shot":
                        shot(device, words[1]);
                        break;
                    case "frame":
                        if (!CameraFrames.push(device, picture(line.trim().substring(5).trim()))) {
                            throw new IllegalArgumentException("no camera preview on screen");
                        }
                        break;
                    case "photo":
                        if (!device.photo(picture(line.trim().substring(5).trim()))) {
                            throw new IllegalArgumentException("no app waits for a photo");
                        }
                        break;
                    case "notice":
                        if (words.length == 1) {
                            device.notices().forEach(notice -> System.out.println("notice: " + notice));
                        } else if (!device.tapNotice(line.trim().substring(6).trim())) {
                            throw new IllegalArgumentException("no notification shows '" + line.trim().substring(6).trim() + "'");
                        }
                        break;
                    case "walk":
                        device.walk(Integer.parseInt(words[1]));
                        break;
                    case "restart":
                        device.restart();
                        break;
                    case "network":
                        if (!words[1].matches("on|off")) {
                            throw new IllegalArgumentException("network on or network off");
                        }
                        device.network(words[1].equals("on"));
                        break;
                    case "quit":
                        return;
                    case "":
                        continue;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (RuntimeException | IOException | PendingIntent.CanceledException e) {
                System.out.println("! " + e);
            }
            device.pass(300);
            show(device);
        }
    }

    private static View need(Device device, String idOrText) {
        View view = device.find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows '" + idOrText + "'");
        }
        return view;
    }

    private static void pick(Device device, View list, int index) {
        if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(index, false);
            device.settle();
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(index);
            if (holder == null) {
                throw new IllegalArgumentException("no item " + index);
            }
            device.tap(holder.itemView);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(index), index, adapterView.getItemIdAtPosition(index));
            device.settle();
        } else {
            throw new IllegalArgumentException("not a list");
        }
    }

    private static String lastToast;

    private static void show(Device device) {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        Activity activity = device.current();
        System.out.println("== " + (activity == null ? "(no activity)" : activity.getClass().getSimpleName())
                + (device.dialog() != null ? " + dialog" : "") + (device.popup() != null ? " + popup" : ""));
        if (device.screen() != null) {
            print(device.screen(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view instanceof WebView && view.isShown() && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // A page given as HTML (an article's content), which the host lays out at no height: its text.
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<head>.*</head>", "");
            System.out.println(indent + "web #" + Device.idName(view) + " \"" + Html.fromHtml(html, 0).toString().trim() + "\"");
        }
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = Device.idName(view);
        String kind = view instanceof EditText ? "field" : view instanceof TextView ? "text"
                : view instanceof ImageView && view.isClickable() ? "image" : view.isClickable() && id != null ? "button" : null;
        if (view instanceof RecyclerView || view instanceof AdapterView || view instanceof ViewPager) {
            kind = "list";
        }
        if (kind != null && (id != null || view instanceof TextView && ((TextView) view).length() > 0)) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String hint = view instanceof EditText && ((EditText) view).getHint() != null
                    ? " (" + ((EditText) view).getHint() + ")" : "";
            System.out.println(indent + kind + (id != null ? " #" + id : "") + text + hint
                    + (view.isClickable() ? " [tap]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /** What the camera sees: the picture in this file, or a test card. */
    private static Bitmap picture(String file) {
        Bitmap picture = file.isEmpty() ? CameraFrames.card() : BitmapFactory.decodeFile(file);
        if (picture == null) {
            throw new IllegalArgumentException("cannot read " + file);
        }
        return picture;
    }

    /**
     * Turns the pickers on screen as a finger does: a date onto the date picker, a time onto the
     * time picker, and each number onto the next wheel (an option's index), in order.
     */
    private static void set(Device device, String[] values) {
        int wheel = 0;
        for (String value : values) {
            List<View> pickers = pickers(device.screen(), new ArrayList<>());
            if (value.contains("-")) {
                LocalDate date = LocalDate.parse(value);
                picker(pickers, DatePicker.class, 0).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            } else if (value.contains(":")) {
                LocalTime time = LocalTime.parse(value);
                picker(pickers, TimePicker.class, 0).setHour(time.getHour());
                picker(pickers, TimePicker.class, 0).setMinute(time.getMinute());
            } else {
                NumberPicker picker = picker(pickers, NumberPicker.class, wheel++);
                int old = picker.getValue(), index = Integer.parseInt(value);
                if (index < picker.getMinValue() || index > picker.getMaxValue()) {
                    throw new IllegalArgumentException("no item " + index);
                }
                picker.setValue(index);
                if (shadowOf(picker).getOnValueChangeListener() != null) {
                    shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
                }
            }
            device.settle();
        }
    }

    /** The date and time pickers and the wheels outside them that show under the view, in order. */
    private static List<View> pickers(View view, List<View> into) {
        if (view.isShown() && (view instanceof DatePicker || view instanceof TimePicker || view instanceof NumberPicker)) {
            into.add(view);
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static <T extends View> T picker(List<View> pickers, Class<T> type, int index) {
        for (View picker : pickers) {
            if (type.isInstance(picker) && index-- == 0) {
                return type.cast(picker);
            }
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " on screen");
    }

    private static void shot(Device device, String file) throws Exception {
        View root = device.screen();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind: end the JVM explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
