/*
 * Fills the "STATE" field of a LogOutDefineActivty instance from its launching intent. ARouter
 * runs it when that activity calls ARouter.getInstance().inject(this).
 */
package com.renneza.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogOutDefineActivty$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogOutDefineActivty substitute = (LogOutDefineActivty)target;
    // If the intent has no "STATE" extra, the field becomes null.
    substitute.STATE = substitute.getIntent().getStringExtra("STATE");
  }
}
