/*
 * Copies launch parameters from the starting Intent into HealthHistoryActivity when ARouter
 * injection runs. type keeps its current value if the extra is absent, while typeValue is read
 * straight from its extra.
 */
package com.renneza.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthHistoryActivity substitute = (HealthHistoryActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.typeValue = substitute.getIntent().getStringExtra("typeValue");
  }
}
