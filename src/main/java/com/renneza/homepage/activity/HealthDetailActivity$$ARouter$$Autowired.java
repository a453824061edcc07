/*
 * Copies the "title", "type" and "typeValue" intent extras into the HealthDetailActivity passed as
 * target; the activity runs this through ARouter injection at the start of initView.
 */
package com.renneza.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthDetailActivity substitute = (HealthDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // If the "type" extra is absent, the field keeps its current value, which is 0 unless set
    // earlier, so the step-count screen becomes the default.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.typeValue = substitute.getIntent().getStringExtra("typeValue");
  }
}
