package com.renneza.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inspector.WindowInspector;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device stand-in: Robolectric hosts the app, and this plays the part of Android's activity
 * manager. It starts the launcher activity, brings up each activity the app starts (its intent and
 * request code), pauses the one below, drops finished ones and hands their results back; it
 * creates each service the app starts and hands it the start. Its camera app answers the capture
 * intents handed to it (see photo), storing the pictures through the media store stand-in. Its
 * step counter counts the steps walked since the device started; its connection can go and come
 * back; the app can be closed and opened again. Its notification shade lists the app's
 * notifications and taps them (see notices).
 */
public final class Device {

    public static final int BACKEND_PORT = 8765;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> origins = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents the app handed to other apps (naming none of its own activities), oldest first. */
    public final List<Intent> handedOut = new ArrayList<>();
    /** The activity that asked for a result of each handed-out intent still unanswered. */
    private final Map<Intent, Activity> askers = new HashMap<>();
    /** The step counter, which reads the steps walked since the device started. */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private float stepsSinceStart;
    /** The listeners that had the counter's reading on registering, as a step counter gives it. */
    private final Set<SensorEventListener> counted = new HashSet<>();

    /** Starts the backend stand-in and the app's LAUNCHER activity. */
    public static Device boot() {
        BackendServer.start(BACKEND_PORT);
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Latency());
        Device device = new Device();
        Application app = RuntimeEnvironment.getApplication();
        // The user of this device grants what the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.CALL_PHONE, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_SYNC_SETTINGS);
        // The device's camera app, which takes the capture intents.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(sensors()).addSensor(device.stepCounter);
        device.launch();
        return device;
    }

    /** Opens the app from its LAUNCHER entry. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        settle();
    }

    /**
     * As a user closing the app and opening it again: its activities all go, top first, and its
     * launcher entry opens. What it stored stays.
     */
    public void restart() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        while (!stack.isEmpty()) {
            origins.remove(stack.size() - 1);
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            controller.get().finish();
            controller.destroy();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        launch();
    }

    /** The user walks this many steps. */
    public void walk(int steps) {
        count(stepsSinceStart + steps);
    }

    /** The step counter now reads this many steps since the device started; its listeners get the reading. */
    public void count(float reading) {
        stepsSinceStart = reading;
        shadowOf(sensors()).sendSensorEventToListeners(reading(), stepCounter);
        settle();
    }

    private SensorEvent reading() {
        return SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{stepsSinceStart})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The connection goes away or comes back; as Android does, the change goes out as a sticky broadcast. */
    public void network(boolean up) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog on top of the current activity, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = owner(shown.get(i).getContext());
            if (shown.get(i).isShowing() && (owner == null || owner == current())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window of a popup (a PopupWindow's root) on top of the current activity, if one shows. */
    public View popup() {
        List<View> windows = WindowInspector.getGlobalWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            int type = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && windows.get(i).isShown() && owner(windows.get(i).getContext()) == current()) {
                return windows.get(i);
            }
        }
        return null;
    }

    /** The root of what the user sees: a showing popup, else a showing dialog, else the current activity. */
    public View screen() {
        View popup = popup();
        if (popup != null) {
            return popup;
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = current();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Runs what is due on the main thread and brings activity starts and finishes up to date. */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            frame();
            if (!step()) {
                return;
            }
        }
    }

    /**
     * What a frame's draw pass does for scrolling: each shown view's computeScroll, which moves a
     * smooth scroll (a pager turning its page) along. The host draws no frames of its own.
     */
    private void frame() {
        Activity activity = current();
        Dialog dialog = dialog();
        for (View root : new View[]{activity == null ? null : activity.getWindow().getDecorView(),
                dialog == null ? null : dialog.getWindow().getDecorView()}) {
            if (root != null) {
                computeScroll(root);
            }
        }
    }

    private static void computeScroll(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.computeScroll();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    computeScroll(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /** Lets real and device time pass until the condition holds; false when it never did. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pause(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the given time pass, on the device's clock and on the wall clock alike. */
    public void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        long start = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < start + millis) {
            pause(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
            long due = start + millis - SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(50, due))));
            settle();
        }
        // Slow rounds may leave the device's clock behind the wall clock: let it catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, start + millis - SystemClock.uptimeMillis())));
        settle();
    }

    public void back() {
        View popup = popup();
        Dialog dialog = dialog();
        if (popup != null) {
            // The back key goes to the popup's window, which closes it.
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (dialog != null) {
            dialog.cancel();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** Clicks the view, or the nearest clickable view around it. */
    public void tap(View view) {
        around(view, View::isClickable).performClick();
        settle();
    }

    /** Long-presses the view, or the nearest long-clickable view around it. */
    public void press(View view) {
        around(view, View::isLongClickable).performLongClick();
        settle();
    }

    /** The view or the nearest view around it that takes the touch; the view itself if none does. */
    private static View around(View view, Predicate<View> takes) {
        View target = view;
        while (target != null && !takes.test(target) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target != null && takes.test(target) ? target : view;
    }

    /**
     * As the camera app does with the latest capture intent handed to it: writes the picture as a
     * JPEG to the intent's output uri and answers OK. False when no app waits for a picture.
     */
    public boolean photo(Bitmap picture) throws IOException {
        for (int i = handedOut.size() - 1; i >= 0; i--) {
            Intent capture = handedOut.get(i);
            Activity asker = askers.get(capture);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()) && asker != null) {
                Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
                try (OutputStream out = asker.getContentResolver().openOutputStream(output)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                askers.remove(capture);
                shadowOf(asker).receiveResult(capture, Activity.RESULT_OK, null);
                settle();
                return true;
            }
        }
        return false;
    }

    /** The notifications that the app posted and that show, newest first, each as "title | text". */
    public List<String> notices() {
        List<String> notices = new ArrayList<>();
        for (StatusBarNotification shown : shown()) {
            notices.add(words(shown.getNotification()));
        }
        return notices;
    }

    /**
     * As the notification shade does: taps the newest notification whose title or text holds this
     * text, which sends its content intent and, if it cancels on a tap, takes it away. False when
     * none shows it.
     */
    public boolean tapNotice(String text) throws PendingIntent.CanceledException {
        for (StatusBarNotification shown : shown()) {
            Notification notification = shown.getNotification();
            if (words(notification).contains(text)) {
                notification.contentIntent.send();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                            .cancel(shown.getTag(), shown.getId());
                }
                settle();
                return true;
            }
        }
        return false;
    }

    private static List<StatusBarNotification> shown() {
        List<StatusBarNotification> shown = new ArrayList<>(Arrays.asList(
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications()));
        shown.sort(Comparator.comparingLong((StatusBarNotification n) -> n.getNotification().when).reversed());
        return shown;
    }

    private static String words(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Finds a view on screen by its id name, its whole text or its description, topmost first. */
    public View find(String idOrText) {
        View root = screen();
        return root == null ? null : find(root, idOrText);
    }

    public View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean onScreen = view.getGlobalVisibleRect(new Rect());
        if (onScreen && (idOrText.equals(idName(view))
                || view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())
                || idOrText.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Topmost first, as touches go.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x01000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean step() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            ShadowActivity.IntentForResult request = current() != null
                    ? shadowOf(current()).getNextStartedActivityForResult() : null;
            if (started.getComponent() != null) {
                open(request != null ? request : new ShadowActivity.IntentForResult(started, -1, null));
            } else {
                handedOut.add(started);
                if (request != null && request.requestCode >= 0) {
                    askers.put(started, current());
                }
            }
            changed = true;
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            startService(service);
            changed = true;
        }
        // A step counter hands a new listener its reading at once.
        List<SensorEventListener> listeners = new ArrayList<>(shadowOf(sensors()).getListeners());
        listeners.removeIf(listener -> !shadowOf(sensors()).hasListener(listener, stepCounter));
        counted.retainAll(listeners);
        for (SensorEventListener listener : listeners) {
            if (counted.add(listener)) {
                listener.onSensorChanged(reading());
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private void open(ShadowActivity.IntentForResult request) {
        Intent intent = request.intent;
        if (!stack.isEmpty() && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            // As from the home screen: the app's task, which shows here, comes to the front as it is.
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // An activity of its kind and the ones above it finish (it is not single top): the new one takes its place.
            boolean clear = false;
            for (ActivityController<? extends Activity> shown : stack) {
                clear |= shown.get().getClass().getName().equals(intent.getComponent().getClassName());
                if (clear) {
                    shown.get().finish();
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, request.intent).setup());
            origins.add(request);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the service on its first start, as Android does, and hands it each start. */
    private void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        ShadowActivity.IntentForResult request = origins.remove(index);
        Activity gone = controller.get();
        boolean wasTop = index == stack.size();
        if (!gone.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // As Android does with a leaked window, the dialogs of a gone activity go with it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog.getContext()) == gone) {
                dialog.dismiss();
            }
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (request.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(gone);
                shadowOf(below.get()).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().resume();
        }
    }

    /**
     * The network's latency on the device's clock: what the app hands to the main thread from a
     * request reaches it a little later, so a screen lays out its first frame before the first
     * replies come in, as on a phone.
     */
    private static final class Latency extends Scheduler {
        private static final long MILLIS = 50;
        private final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(run, unit.toMillis(delay) + MILLIS, TimeUnit.MILLISECONDS);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
