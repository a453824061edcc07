package com.renneza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.MainActivity;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app from its start on the device stand-in, against the backend stand-in, and plays
 * the user through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Device device;

    /** Each test is a new process: no tap of an earlier test counts as the last one. */
    @Before
    public void resetLastTap() {
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Starts the app from its launcher, as after the guide was seen once. */
    protected void launch() {
        SPUtil.write("userInfo", "isfirst", true);
        device = Device.boot();
    }

    /** Starts the app with a stored login of this phone's account, which lands on the main screen. */
    protected void launchLoggedIn(String phone) {
        SPUtil.write("appInfo", "TOKEN", server().tokenFor(phone));
        launch();
    }

    /**
     * Logs this phone's account in and waits on the main screen until its opening dialogs (the
     * update offer and the activity flyer of the stand-in) came and were closed.
     */
    protected MainActivity atMain(String phone) {
        launchLoggedIn(phone);
        MainActivity main = await(MainActivity.class);
        closeOpeningDialogs();
        return main;
    }

    /** Closes the update offer and the activity flyer, which the main screen opens with. */
    protected void closeOpeningDialogs() {
        for (int closed = 0; closed < 2; closed++) {
            assertTrue(device.waitFor(() -> device.find("ivClose") != null || device.find("以后再说") != null, 10000));
            tap(device.find("ivClose") != null ? "ivClose" : "以后再说");
        }
    }

    /** Once the step service listens, the user walks this many steps. */
    protected void walk(int steps) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        assertTrue(device.waitFor(() -> !shadowOf(sensors).getListeners().isEmpty(), 10000));
        device.walk(steps);
    }

    /** From the main screen through the centre panel to one of its entries. */
    protected void openFromCenter(String entry) {
        tap("center");
        device.pass(1000);
        tap(entry);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T await(Class<T> type) {
        assertTrue("expected " + type.getSimpleName() + " but see " + device.current(),
                device.waitFor(() -> type.isInstance(device.current()), 10000));
        return (T) device.current();
    }

    protected void awaitToast(String text) {
        assertTrue("expected toast '" + text + "' but saw '" + ShadowToast.getTextOfLatestToast() + "'",
                device.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    protected View view(String idOrText) {
        assertTrue("nothing shows '" + idOrText + "'", device.waitFor(() -> device.find(idOrText) != null, 10000));
        return device.find(idOrText);
    }

    protected void tap(String idOrText) {
        device.tap(view(idOrText));
    }

    protected void type(String id, String text) {
        EditText field = (EditText) view(id);
        assertNotNull(field);
        field.setText(text);
        device.settle();
    }

    /** The backend stand-in, started on the app's port if it is not yet running. */
    public static BackendServer server() {
        return BackendServer.start(Device.BACKEND_PORT);
    }

    /**
     * Sends a request to the backend stand-in as this phone's user, as the app does: a POST of the
     * body, or a GET without one. Fails unless the reply says code 0; returns the reply's text.
     */
    public static String call(String phone, String path, RequestBody body) {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + Device.BACKEND_PORT + "/" + path)
                .header("Authorization", server().tokenFor(phone));
        if (body != null) {
            request.post(body);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String reply = response.body().string();
            assertTrue(reply, reply.contains("\"code\":0"));
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts this JSON as this phone's user; see {@link #call}. */
    public static String post(String phone, String path, String json) {
        return call(phone, path, RequestBody.create(MediaType.get("application/json"), json));
    }

    /** An ID card number: these 17 digits and their right check digit. */
    public static String withCheckDigit(String digits) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        return digits + "10X98765432".charAt(sum % 11);
    }

    /** The account passed the real-name check with this name and ID card number. */
    public static void realName(String phone, String name, String idCard) {
        post(phone, "bindUserInfo", "{\"name\":\"" + name + "\",\"idCard\":\"" + idCard + "\"}");
    }

    /** The first view of this type in this view or below it, or null. */
    protected static <T extends View> T first(View view, Class<T> type) {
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
}
