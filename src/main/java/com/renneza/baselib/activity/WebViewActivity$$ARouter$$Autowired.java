/*
 * Copies the "title" and "url" intent extras into the matching package-private fields of
 * WebViewActivity when ARouter injection runs on it.
 */
package com.renneza.baselib.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
