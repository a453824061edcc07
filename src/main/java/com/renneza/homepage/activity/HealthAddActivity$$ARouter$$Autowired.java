/*
 * When ARouter injects a HealthAddActivity, copies the integer intent extra "type" into its field,
 * keeping the field's current value when the extra is absent.
 */
package com.renneza.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthAddActivity substitute = (HealthAddActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
