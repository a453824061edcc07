/*
 * Fills the detail activity's `bean` field from its launching Intent when ARouter injection is
 * requested, so the activity has to call inject before it reads that field.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.bean.DietaryBean;

public class DietaryAdviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DietaryAdviceDetailActivity substitute = (DietaryAdviceDetailActivity)target;
    // Reads the Parcelable extra keyed "bean". If the Intent has no such extra, the field is set
    // to null.
    substitute.bean = (DietaryBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
