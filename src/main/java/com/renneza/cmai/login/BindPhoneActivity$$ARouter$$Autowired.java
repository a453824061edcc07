/*
 * Reads the "type" int (defaulting to 0) and the "unionid" string from the launching intent and
 * assigns them straight to the activity's fields.
 */
package com.renneza.cmai.login;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", 0);
    substitute.unionid = substitute.getIntent().getStringExtra("unionid");
  }
}
