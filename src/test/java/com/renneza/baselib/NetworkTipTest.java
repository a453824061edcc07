package com.renneza.baselib;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renneza.AppTestBase;
import com.renneza.baselib.activity.SearchActivity;
import com.renneza.cmai.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkTipTest extends AppTestBase {

    private static final String TIP = "网络不可用，请检查网络设置";

    /** The connection drops or comes back; as Android does, the change goes out as a sticky broadcast. */
    private void connection(boolean up) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
    }

    @Test
    public void theTipShowsWhileTheConnectionIsGone() {
        atMain("13800060041");
        connection(false);
        view(TIP);
        connection(true);
        assertNull(device.find(TIP));
    }

    @Test
    public void aScreenOpenedOfflineShowsTheTipAtOnceAndAClosedScreenNoLongerListens() {
        atMain("13800060042");
        connection(false);
        tap("etSearch");
        await(SearchActivity.class);
        view(TIP);
        connection(true);
        assertNull(device.find(TIP));
        device.back();
        await(MainActivity.class);
        assertNull(device.find(TIP));
        connection(false);
        view(TIP);
    }
}
