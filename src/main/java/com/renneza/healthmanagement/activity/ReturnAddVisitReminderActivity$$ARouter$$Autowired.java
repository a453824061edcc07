/*
 * Copies the Parcelable extra keyed "bean" from the launching intent into the activity's bean
 * field when ARouter injection runs for that activity; bean stays null when no such extra was
 * passed.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.healthmanagement.bean.ReturnVisitBean;

public class ReturnAddVisitReminderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReturnAddVisitReminderActivity substitute = (ReturnAddVisitReminderActivity)target;
    substitute.bean = (ReturnVisitBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
