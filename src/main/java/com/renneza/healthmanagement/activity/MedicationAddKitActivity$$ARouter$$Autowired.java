/*
 * Fills MedicationAddKitActivity's bean field from its launching intent: inject, reached through
 * ARouter's inject call in initView, casts the target to that activity and reads the Parcelable
 * extra under key "bean", which stays null when absent.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.healthmanagement.bean.MediactionSearchBean;

public class MedicationAddKitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicationAddKitActivity substitute = (MedicationAddKitActivity)target;
    substitute.bean = (MediactionSearchBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
