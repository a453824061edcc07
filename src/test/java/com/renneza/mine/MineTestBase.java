package com.renneza.mine;

import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import org.junit.Before;

import java.lang.reflect.Field;

/** Reaches the mine tab of a logged-in account, whose phone is stored as a login stores it. */
public abstract class MineTestBase extends AppTestBase {

    /**
     * Each test starts the app afresh, but Robolectric keeps the app's static fields between the
     * tests of a class while the device clock starts over: the time of the last error toast of the
     * test before would silence this test's first one.
     */
    @Before
    public void forgetTheLastToast() throws ReflectiveOperationException {
        Field last = NoFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    protected void atMine(String phone) {
        atMain(phone);
        SPUtil.write("userInfo", "userphone", phone);
        tap("我的");
    }

    protected BackendServer server() {
        return BackendServer.start(Device.BACKEND_PORT);
    }

    /** Waits until the view shows exactly this text. */
    protected boolean shows(String id, String text) {
        return device.waitFor(() -> device.find(id) instanceof TextView
                && text.contentEquals(((TextView) device.find(id)).getText()), 10000);
    }
}
