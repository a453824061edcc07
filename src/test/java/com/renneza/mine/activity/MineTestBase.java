package com.renneza.mine.activity;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.renneza.AppTestBase;
import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The mine tab's screens: reaches the tab and sends requests for an account as the app does. */
abstract class MineTestBase extends AppTestBase {

    /** Logs in and opens the "我的" tab. */
    protected void atMine(String phone) {
        atMain(phone);
        tap("我的");
    }

    /** Taps a tab of the strip above the pager "viewpag"; steps the pager's scroll, which no frame draws here. */
    protected void tab(String text) {
        tap(text);
        ViewPager pager = (ViewPager) view("viewpag");
        for (int i = 0; i < 10; i++) {
            device.pass(100);
            pager.computeScroll();
        }
    }

    /** Sends a request for this phone's account; returns the reply's text. */
    protected static String call(String phone, String method, String path, String json) {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + Device.BACKEND_PORT + "/" + path)
                .header("Authorization", BackendServer.start(Device.BACKEND_PORT).tokenFor(phone));
        if (json != null) {
            b.method(method, RequestBody.create(MediaType.get("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":0"));
            return body;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Verifies the account's real name with this valid ID card number. */
    protected static void realName(String phone, String idCard) {
        call(phone, "POST", "bindUserInfo", "{\"idCard\":\"" + idCard + "\",\"name\":\"张三\"}");
    }
}
