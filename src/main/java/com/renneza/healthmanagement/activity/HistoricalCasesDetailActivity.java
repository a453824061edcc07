/*
 * Shows a case's history page in a WebView and passes the case id and the login token to it.
 * initView injects id through ARouter and then builds the WebView. A wait dialog stays up until
 * loading finishes. The page calls back through a JavaScript bridge registered as "android".
 * AndroidtoJs.JKEventHandler parses each JSON message on the UI thread and answers in one of two
 * ways. It calls a page function back with the token or the id, or, on code 401, shows the message
 * and opens the login route.
 */
package com.renneza.healthmanagement.activity;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.JsBean;
import com.renneza.healthmanagement.contract.HistoricalCasesDetailContract;
import com.renneza.healthmanagement.presenter.HistoricalCasesDetailPresenter;
import com.kongzue.dialog.v3.WaitDialog;

public class HistoricalCasesDetailActivity extends BaseMVPActivity<HistoricalCasesDetailPresenter> implements HistoricalCasesDetailContract.View, View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private ProgressBar progress;
    private WebView webView;

    // Filled from the "id" intent extra by the ARouter injector
    String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_cases_detail;
    }

    @Override
    public void initView() {
        // Must run before initWebView, because id is sent to the page right after loading starts.
        // Without it id stays null, and escapeJs turns that into the text "null".
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("历史病例");
        progress = findViewById(R.id.progress);
        initWebView();
        // Closed only from onProgressChanged once the page reports 100 percent. If loading never
        // completes, the dialog stays shown.
        WaitDialog.show((AppCompatActivity) mContext, "正在加载中...");
    }

    private void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Remote DevTools debugging of the page is on only when the app is built debuggable.
        webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header follows the page's own title, replacing the fixed text set in
                // initView.
                tv_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("based", newProgress + "");
                if(newProgress==100){
                    WaitDialog.dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl("https://h5.clinic-portal.example/HistoryCase");
        // Page scripts reach AndroidtoJs as window.android and can call
        // android.JKEventHandler(json).
        webView.addJavascriptInterface(new AndroidtoJs(), "android");
        // Runs straight after loadUrl, while the page may still be loading. The page can ask for
        // the id again through the "getDiagId" callback name below. The returned value is ignored.
        webView.evaluateJavascript("javascript:getDiagId('" + escapeJs(id) + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again. For example, a'b\c becomes a\'b\\c. A null value becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    private class AndroidtoJs {
        @JavascriptInterface
        public void JKEventHandler(final String json) {
            Log.i("based", json);
            // Moves to the UI thread because evaluateJavascript and view updates must run there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // From the branches below, the page sends either a callBackName or a params
                    // object with a code and an optional msg.
                    JsBean jsBean = new Gson().fromJson(json, JsBean.class);
                    // The token is read from the "appInfo" preferences under "TOKEN". It is empty
                    // when absent and is escaped before being placed in the script.
                    String token = SPUtil.read("appInfo", "TOKEN", "");
                    // A non-empty callBackName is a request for data. Only "getToken" and
                    // "getDiagId" are answered; other names are ignored. The 401 check below runs
                    // only when no callback name is given.
                    if (!TextUtils.isEmpty(jsBean.getCallBackName())) {
                        if ("getToken".equals(jsBean.getCallBackName())) {
                            webView.evaluateJavascript("javascript:getToken('" + escapeJs(token) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        } else if ("getDiagId".equals(jsBean.getCallBackName())) {
                            webView.evaluateJavascript("javascript:getDiagId('" + escapeJs(id) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    } else if (jsBean.getParams() != null && jsBean.getParams().getCode() == 401) {
                        if(jsBean.getParams().getMsg()!=null){
                            ToastUtils.show(jsBean.getParams().getMsg());
                        }
                        toLogin();
                    }
                }
            });
        }
    }

    @Override
    protected HistoricalCasesDetailPresenter createPresenter() {
        return new HistoricalCasesDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    public void toLogin() {
        // Opens the login route without finishing this activity.
        ARouter.getInstance().build("/main/loginactivity/").navigation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
