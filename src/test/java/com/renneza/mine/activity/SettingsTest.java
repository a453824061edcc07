package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.renneza.baselib.activity.WebViewActivity;
import com.renneza.baselib.baseurl.GuidUrl;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.MainActivity;
import com.renneza.cmai.R;
import com.renneza.cmai.login.LoginActivity;
import com.renneza.mine.MineTestBase;

import org.junit.Test;

import java.util.List;

public class SettingsTest extends MineTestBase {

    /**
     * Starts from atMine for this phone, then taps the settings row and returns only once
     * SettinsActivity is in front, so every test begins on the settings screen.
     */
    private void atSettings(String phone) {
        atMine(phone);
        tap("item_my_settins");
        await(SettinsActivity.class);
    }

    /**
     * Finishes the settings screen and lets 1000 ms pass before tapping the entry again, so the
     * new SettinsActivity is built from whatever the tab holds by then.
     */
    private void reopenSettings() {
        device.current().finish();
        device.pass(1000);
        tap("item_my_settins");
        await(SettinsActivity.class);
    }

    /** The web page shows this title and address; then back. */
    private void assertPage(String title, String path) {
        WebViewActivity page = await(WebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric loads no pages, so the shadow's last loaded URL is compared with the test
        // host plus the path, for example GuidUrl.Test_IP + "/appOffAgreement".
        assertEquals(GuidUrl.Test_IP + path, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.finish();
        // Settling lets the finish complete, so the screen that opened the page is in front for
        // the caller's next tap.
        device.settle();
    }

    private void logOut() {
        tap("btn_logout");
        tap("确定");
        await(LoginActivity.class);
        // The default "x" makes a missing key fail: the check passes only if TOKEN is stored and
        // empty.
        assertEquals("", SPUtil.read("appInfo", "TOKEN", "x"));
        tap("以后再说");
        // The agreement dialog is tapped only when it is shown, so logOut works whether or not it
        // appears.
        if (device.find("同意") != null) {
            tap("同意");
        }
    }

    @Test
    public void bindsAndUnbindsWeChatThroughTheSignInService() {
        atSettings("13800110021");
        assertTrue(shows("tv_wechat", "绑定"));
        tap("rl_bind_wechat");
        awaitToast("绑定成功");
        assertTrue(shows("tv_wechat", "解绑"));
        // The binding is the server's: the settings opened afresh, once the tab reloaded the
        // profile, show it too.
        reopenSettings();
        assertTrue(shows("tv_wechat", "解绑"));
        tap("rl_bind_wechat");
        // Unbinding goes through a confirmation (rl_sure) before the server is called, while
        // binding does not.
        tap("rl_sure");
        awaitToast("解绑成功");
        assertTrue(shows("tv_wechat", "绑定"));
        reopenSettings();
        assertTrue(shows("tv_wechat", "绑定"));
        logOut();
    }

    @Test
    public void changesThePasswordAfterAnSmsCodeAndTheNewOneLogsIn() {
        String phone = "13800110022";
        atSettings(phone);
        tap("rl_seting_psd");
        LogOutDefineActivty verify = await(LogOutDefineActivty.class);
        assertEquals("手机验证", ((TextView) verify.findViewById(R.id.tv_title)).getText().toString());
        // With no code typed, OK is refused on the client with a prompt and no check is sent.
        tap("btn_ok");
        awaitToast("请输入验证码");
        tap("rl_code");
        awaitToast("获取验证码成功");
        String code = server().lastCode(phone);
        // The wrong code is chosen so it always differs from the real one: "111111" if the server
        // sent "000000", otherwise "000000".
        type("code_edit", code.equals("000000") ? "111111" : "000000");
        tap("btn_ok");
        awaitToast("请输入正确的验证码");
        type("code_edit", code);
        tap("btn_ok");
        await(ModifyPasswordActivity.class);
        type("et_pass", "newpass1");
        type("et_confirmPass", "newpass1");
        tap("tv_right");
        awaitToast("修改密码成功");
        await(SettinsActivity.class);
        logOut();
        // Reaching MainActivity with a password login shows that the server stored "newpass1".
        tap("rl_pass_word_login");
        type("et_pass_phone", phone);
        type("et_pass_phone_psd", "newpass1");
        tap("btn_login");
        await(MainActivity.class);
    }

    @Test
    public void cancelsTheAccountAfterTheAgreementAndAnSmsCode() {
        String phone = "13800110023";
        atSettings(phone);
        // The token is kept so it can be written back after the account is closed.
        String token = SPUtil.read("appInfo", "TOKEN", "");
        tap("rl_logout");
        await(LogoutActivity.class);
        tap("btn_logout");
        // Without the ticked agreement checkbox, the cancel button only shows this prompt.
        awaitToast("请勾选《账号注销协议》");
        tap("tv_logout_detail");
        assertPage("注销协议", "/appOffAgreement");
        tap("ckb");
        tap("btn_logout");
        LogOutDefineActivty confirm = await(LogOutDefineActivty.class);
        assertEquals("注销账号", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        tap("rl_code");
        awaitToast("获取验证码成功");
        String code = server().lastCode(phone);
        type("code_edit", code.equals("000000") ? "111111" : "000000");
        tap("btn_ok");
        // This flow reports a wrong code as "验证码错误", not with the password flow's "请输入正确的验证码".
        awaitToast("验证码错误");
        type("code_edit", code);
        tap("btn_ok");
        awaitToast("注销账号成功");
        await(LoginActivity.class);
        assertEquals("", SPUtil.read("appInfo", "TOKEN", "x"));
        // The old login is gone: a start with its token ends on the login screen.
        device.current().finish();
        device.settle();
        // The token goes back into the "appInfo" preferences before launch, so the start tries the
        // closed account's login.
        SPUtil.write("appInfo", "TOKEN", token);
        launch();
        await(LoginActivity.class);
    }

    @Test
    public void feedbackNeedsAPhoneAndATextAndIsStored() {
        String phone = "13800110024";
        atSettings(phone);
        tap("rl_user_feedback");
        await(UserFeedbackActivity.class);
        tap("tv_right");
        // With both fields empty, the phone check answers first. The order is phone present, then
        // text present, then phone format.
        awaitToast("请输入正确的手机号");
        type("et_phone", phone);
        tap("tv_right");
        awaitToast("反馈内容不能为空");
        type("et_detail", "字太小了");
        // "12345" passes the presence check but fails the format check once a text exists.
        type("et_phone", "12345");
        tap("tv_right");
        awaitToast("手机号格式不正确");
        type("et_phone", phone);
        tap("tv_right");
        awaitToast("提交反馈成功");
        await(SettinsActivity.class);
        // Exactly one stored text shows that none of the refused submits reached the server.
        assertEquals(List.of("字太小了"), server().feedback(phone));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheThreeAgreements() {
        atSettings("13800110025");
        tap("rl_about_our");
        await(AboutOuresActivty.class);
        assertTrue(shows("tv_version", "Versinon:1.0.0"));
        // Each row holds the entry's id, the page title and the page path. On the About screen,
        // rl_about_our opens the privacy policy.
        String[][] links = {{"rl_com", "公司介绍", "/companyProfile"}, {"rl_about_our", "隐私政策", "/userAgreement"},
                {"rl_yonghu", "示例服务协议", "/serviceAgreement"}};
        for (String[] link : links) {
            tap(link[0]);
            assertPage(link[1], link[2]);
        }
    }

    @Test
    public void theNewPasswordMustBeGivenTwiceAlikeAndLongEnough() {
        String phone = "13800110026";
        atSettings(phone);
        tap("rl_seting_psd");
        tap("rl_code");
        awaitToast("获取验证码成功");
        // Here the right code is typed at once, so the checks below run against a valid code.
        type("code_edit", server().lastCode(phone));
        tap("btn_ok");
        await(ModifyPasswordActivity.class);
        // The refusals come in this order: empty password, empty confirmation, fewer than 6
        // characters, then a mismatch.
        tap("tv_right");
        awaitToast("请输入设置密码");
        type("et_pass", "abc");
        tap("tv_right");
        awaitToast("请输入确认密码");
        type("et_confirmPass", "abc");
        tap("tv_right");
        awaitToast("密码长度不能少于6位");
        device.pass(1100);
        type("et_pass", "abcdef");
        type("et_confirmPass", "abcdeg");
        tap("tv_right");
        awaitToast("两次输入的密码不一致");
        // The code was not spent by the refusals.
        type("et_confirmPass", "abcdef");
        tap("tv_right");
        awaitToast("修改密码成功");
    }
}
