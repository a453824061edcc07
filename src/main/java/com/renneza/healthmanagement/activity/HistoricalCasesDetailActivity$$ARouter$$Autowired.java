/*
 * Copies the "id" string extra from the launching intent into a HistoricalCasesDetailActivity's id
 * field whenever ARouter injects into it. The target passed in must be that activity, or the cast
 * fails.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HistoricalCasesDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HistoricalCasesDetailActivity substitute = (HistoricalCasesDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
