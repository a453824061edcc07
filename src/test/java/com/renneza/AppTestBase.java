package com.renneza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.MainActivity;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app from its start on the device stand-in, against the backend stand-in, and plays
 * the user through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Device device;

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Starts the app from its launcher, as after the guide was seen once. */
    protected void launch() {
        SPUtil.write("userInfo", "isfirst", true);
        // A new process: no tap of an earlier test counts as the last one.
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
        device = Device.boot();
    }

    /** Starts the app with a stored login of this phone's account, which lands on the main screen. */
    protected void launchLoggedIn(String phone) {
        BackendServer.start(Device.BACKEND_PORT);
        SPUtil.write("appInfo", "TOKEN", BackendServer.start(Device.BACKEND_PORT).tokenFor(phone));
        launch();
    }

    /**
     * Logs this phone's account in and waits on the main screen until its opening dialogs (the
     * update offer and the activity flyer of the stand-in) came and were closed.
     */
    protected MainActivity atMain(String phone) {
        launchLoggedIn(phone);
        MainActivity main = await(MainActivity.class);
        for (int closed = 0; closed < 2; closed++) {
            assertTrue(device.waitFor(() -> device.find("ivClose") != null || device.find("以后再说") != null, 10000));
            tap(device.find("ivClose") != null ? "ivClose" : "以后再说");
        }
        return main;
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
}
