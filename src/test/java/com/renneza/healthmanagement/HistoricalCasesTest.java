/*
 * Checks the past cases list and its web detail page. openCase sets an account up, creates a
 * pre-diagnosis for it straight through the server, finds it in the list and opens its page,
 * leaving the WebView in the web field and returning its shadow. The tests then play the page's
 * side: they fire the chrome client's callbacks, call the app's JavaScript bridge through
 * pageSays, and read the script the app evaluates back in the page.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.login.LoginActivity;
import com.renneza.healthmanagement.activity.HistoricalCasesActivity;
import com.renneza.healthmanagement.activity.HistoricalCasesDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.LocalDate;

public class HistoricalCasesTest extends HealthTestBase {

    /** The case page's script calls the app's bridge, window.android.JKEventHandler(json). */
    private static void pageSays(ShadowWebView page, String json) throws Exception {
        // The bridge is looked up under the name the page's script uses, and its method is found
        // by reflection because the bridge's type is not known here.
        Object bridge = page.getJavascriptInterface("android");
        Method handler = bridge.getClass().getMethod("JKEventHandler", String.class);
        // Lets invoke reach the method even when the bridge's class is not public.
        handler.setAccessible(true);
        handler.invoke(bridge, json);
    }

    /**
     * Set by openCase; the tests need it to pass the same WebView to the chrome client's
     * callbacks.
     */
    private WebView web;

    private ShadowWebView openCase(String phone, String complaint) {
        realName(phone);
        String reply = post(phone, "diag/preDiag", "{\"doctor\":\"1\",\"zs\":\"" + complaint + "\"}");
        // Keeps only the string value of data: a reply of {"data":"d1"} gives d1, and a reply
        // without it is kept whole.
        String diagId = reply.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        openFromPanel(phone, "历史病例");
        await(HistoricalCasesActivity.class);
        assertEquals("主诉：" + complaint, inRow("示例市第一人民医院", "tvDoctorDesc"));
        assertEquals(LocalDate.now().toString(), inRow("示例市第一人民医院", "tvTime"));
        assertEquals("李明", inRow("示例市第一人民医院", "tvDoctorName"));
        tap("示例市第一人民医院");
        HistoricalCasesDetailActivity detail = await(HistoricalCasesDetailActivity.class);
        web = detail.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://h5.clinic-portal.example/HistoryCase", page.getLastLoadedUrl());
        // Once loaded, the page is handed the case id by a call to its getDiagId function.
        assertEquals("javascript:getDiagId('" + diagId + "')", page.getLastEvaluatedJavascript());
        return page;
    }

    @Test
    public void theListHoldsAPreDiagnosisAndItsPageGetsTheCaseIdThroughTheBridge() throws Exception {
        ShadowWebView page = openCase("13800080201", "头痛三天");
        // Holds the whole getDiagId call, not only the id, so that a later call can be compared
        // with it.
        String diagId = page.getLastEvaluatedJavascript();
        page.getWebChromeClient().onReceivedTitle(web, "病例详情");
        page.getWebChromeClient().onProgressChanged(web, 100);
        // The screen's title follows the title the page reports.
        awaitText("tv_title", "病例详情");
        pageSays(page, "{\"callBackName\":\"getToken\"}");
        device.settle();
        // The app answers getToken with the token stored under TOKEN in appInfo.
        assertEquals("javascript:getToken('" + SPUtil.read("appInfo", "TOKEN", "") + "')",
                page.getLastEvaluatedJavascript());
        pageSays(page, "{\"callBackName\":\"getDiagId\"}");
        device.settle();
        // Asking for the case id again repeats the same call.
        assertEquals(diagId, page.getLastEvaluatedJavascript());
    }

    @Test
    public void anExpiredLoginReportedByThePageOpensTheLogin() throws Exception {
        ShadowWebView page = openCase("13800080202", "咳嗽");
        // A code of 401 makes the app show the message and return to login.
        pageSays(page, "{\"params\":{\"code\":401,\"msg\":\"登录已过期\"}}");
        awaitToast("登录已过期");
        await(LoginActivity.class);
    }

    @Test
    public void anAccountWithoutCasesSeesTheEmptyList() {
        // The account passes the check, but no case is created for it.
        realName("13800080203");
        openFromPanel("13800080203", "历史病例");
        await(HistoricalCasesActivity.class);
        view("暂无历史病例");
    }
}
