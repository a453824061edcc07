/*
 * Checks that the settings, health-indicator and member screens open the in-app web page with the
 * right title and an address built from GuidUrl.Test_IP. page() waits for the web activity and
 * joins its title bar text and the WebView's last loaded URL with a space, so each test compares
 * one string.
 */
package com.renneza.baselib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.baselib.activity.WebViewActivity;
import com.renneza.baselib.baseurl.GuidUrl;
import com.renneza.mine.activity.AboutOuresActivty;
import com.renneza.mine.activity.MemberCenterActivity;

import org.junit.Test;

public class WebPageTest extends AppTestBase {

    /** The web page that opened: its title and the address it loaded. */
    private String page() {
        WebViewActivity page = await(WebViewActivity.class);
        return ((TextView) page.findViewById(R.id.tv_title)).getText() + " "
                + shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theCompanyProfileOpensWithItsTitleOnTheGuidUrlAddress() {
        atMain("13800060021");
        tap("我的");
        tap("item_my_settins");
        tap("rl_about_our");
        tap("rl_com");
        assertEquals("公司介绍 " + GuidUrl.Test_IP + "/companyProfile", page());
        // Once the page has loaded, its own title stands over it.
        WebView web = device.current().findViewById(R.id.webView);
        // The chrome client's title callback is called by the test itself, since the shadow
        // WebView loads no real page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", ((TextView) view("tv_title")).getText().toString());
        tap("rl_back");
        await(AboutOuresActivty.class);
    }

    @Test
    public void memberRulesAndAnIndicatorsExplanationOpenTheirPages() {
        EarlierUse.verified("13800060022");
        atMain("13800060022");
        tap("tvHealthMore");
        tap("体重");
        tap("ivQuestion");
        assertEquals("说明 " + GuidUrl.Test_IP + "/BMIExplain", page());
        // Three back presses undo the three screens opened above, back to the main screen.
        for (int screen = 0; screen < 3; screen++) {
            device.back();
        }
        tap("我的");
        tap("item_member");
        await(MemberCenterActivity.class);
        tap("tv_right");
        assertEquals("会员规则 " + GuidUrl.Test_IP + "/membershipRules", page());
    }
}
