/*
 * Copies the "keyword" intent extra into SearchResultActivity.keyword when ARouter injection runs
 * on that activity.
 */
package com.renneza.baselib.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
  }
}
