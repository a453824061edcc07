/*
 * Copies the "Integral" string extra from the launching intent into MyIntegralActivity's
 * package-private Integral field. ARouter runs this when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.renneza.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyIntegralActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyIntegralActivity substitute = (MyIntegralActivity)target;
    // getStringExtra yields null when the intent carries no "Integral" extra.
    substitute.Integral = substitute.getIntent().getStringExtra("Integral");
  }
}
