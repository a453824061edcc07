/*
 * Loads one page in a WebView with JavaScript on and caching off. The header first shows the
 * injected title and then switches to the title the page reports. getLayoutId runs the injection
 * that fills title and url, and initView reads both; the back area finishes the activity.
 */
package com.renneza.baselib.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.R;
import com.renneza.baselib.base.BaseActivity;
import com.renneza.baselib.baseurl.GuidUrl;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    String title;
    String url;
    private RelativeLayout rl_back;
    private TextView tv_title;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        rl_back=findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText(title);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //获取web页面的title
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once the page reports its title, it replaces the injected one.
                tv_title.setText(title);
            }
        });
        // A url containing "http" loads unchanged; any other url is treated as a path and
        // prefixed, so "/page" loads GuidUrl.Test_IP + "/page".
        webView.loadUrl(url.contains("http")?url:GuidUrl.Test_IP+url);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
