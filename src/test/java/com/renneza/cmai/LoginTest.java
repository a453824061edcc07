/*
 * Covers the login screen's routes against the test backend: SMS code, password, agreement links,
 * and a third-party login that binds a phone first. atLogin launches the app, dismisses the update
 * offer and accepts the privacy notice when it shows. Sent codes are read back through
 * server().lastCode rather than received by SMS.
 */
package com.renneza.cmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.baselib.activity.WebViewActivity;
import com.renneza.baselib.baseurl.GuidUrl;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.login.BindPhoneActivity;
import com.renneza.cmai.login.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    private void atLogin() {
        launch();
        await(LoginActivity.class);
        // The stand-in holds a newer version, so the update offer comes over the privacy notice.
        tap("以后再说");
        // The privacy notice does not always show, so it is accepted only when found.
        if (device.find("同意") != null) {
            tap("同意");
        }
    }

    @Test
    public void phoneAndSmsCodeLogInAndStoreTheToken() {
        atLogin();
        type("et_phone", "13800000021");
        tap("tv_get_phone_code");
        awaitToast("发送验证码成功");
        type("verification_code", server().lastCode("13800000021"));
        tap("btn_login");
        await(MainActivity.class);
        assertFalse(SPUtil.read("appInfo", "TOKEN", "").isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnLogin() {
        atLogin();
        type("et_phone", "13800000022");
        tap("tv_get_phone_code");
        awaitToast("发送验证码成功");
        String code = server().lastCode("13800000022");
        // Whichever of the two codes differs from the one sent is entered, so the code is always
        // wrong.
        type("verification_code", code.equals("000000") ? "111111" : "000000");
        tap("btn_login");
        awaitToast("验证码错误");
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void anIllFormedPhoneIsRefusedBeforeAnyRequest() {
        atLogin();
        type("et_phone", "1380000");
        tap("tv_get_phone_code");
        awaitToast("请输入正确的手机号");
        // No code recorded for the short number shows that no send request was made.
        assertNull(server().lastCode("1380000"));
    }

    @Test
    public void phoneAndPasswordLogInForAnAccountThatHasOne() {
        // The password is set on the backend before the app starts.
        server().setPassword("13800000023", "secret1");
        atLogin();
        tap("rl_pass_word_login");
        type("et_pass_phone", "13800000023");
        // A wrong password first, then the right one on the same screen.
        type("et_pass_phone_psd", "wrong");
        tap("btn_login");
        awaitToast("账号或密码错误");
        type("et_pass_phone_psd", "secret1");
        tap("btn_login");
        await(MainActivity.class);
    }

    @Test
    public void theAgreementLinksOpenTheirPagesOnTheGuidUrlAddress() {
        atLogin();
        tap("tvAgree");
        WebViewActivity page = await(WebViewActivity.class);
        assertEquals("示例服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(GuidUrl.Test_IP + GuidUrl.ServiceAgreement, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void weChatLoginWithoutAPhoneBindsOneThenLogsIn() {
        atLogin();
        tap("iv_wx");
        await(BindPhoneActivity.class);
        type("et_phone", "13800000024");
        tap("tvGetCode");
        awaitToast("发送验证码成功");
        type("verification_code", server().lastCode("13800000024"));
        tap("btBind");
        await(MainActivity.class);
        // The same WeChat account now logs in without binding again.
        SPUtil.write("appInfo", "TOKEN", "");
        device.current().finish();
        device.settle();
        atLogin();
        tap("iv_wx");
        // This time the same button leads straight to the main screen with no bind step.
        await(MainActivity.class);
    }
}
