/*
 * Copies the "content" string extra from the target activity's launching intent into its content
 * field when ARouter injection runs.
 */
package com.renneza.baselib.activity.scan;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class DoctorMainActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DoctorMainActivity substitute = (DoctorMainActivity)target;
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
