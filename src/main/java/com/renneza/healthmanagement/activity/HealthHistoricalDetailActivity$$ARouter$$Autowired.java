/*
 * Copies the "title" and "key" string extras from the launching Intent into
 * HealthHistoricalDetailActivity's fields when ARouter injection runs, after first fetching the
 * SerializationService from ARouter.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthHistoricalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthHistoricalDetailActivity substitute = (HealthHistoricalDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.key = substitute.getIntent().getStringExtra("key");
  }
}
