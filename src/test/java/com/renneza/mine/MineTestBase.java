package com.renneza.mine;

import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

/** Reaches the mine tab of a logged-in account, whose phone is stored as a login stores it. */
public abstract class MineTestBase extends AppTestBase {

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
