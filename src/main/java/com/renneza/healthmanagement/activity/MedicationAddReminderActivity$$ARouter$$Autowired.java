/*
 * Copies the parcelable intent extra keyed "bean" into the activity's bean field when ARouter
 * injection runs. The field becomes null when the extra is absent, and the activity then saves a
 * new reminder instead of editing one.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.healthmanagement.bean.MedicationReminderBean;

public class MedicationAddReminderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicationAddReminderActivity substitute = (MedicationAddReminderActivity)target;
    // getIntent() must already hold the extras here, so inject is called from the activity's
    // initView.
    substitute.bean = (MedicationReminderBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
