/*
 * Copies the title and folderId intent string extras onto a MedicalReportDetailActivity when
 * ARouter injection runs on it. The target must be that activity, or the cast throws
 * ClassCastException.
 */
package com.renneza.healthmanagement.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedicalReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicalReportDetailActivity substitute = (MedicalReportDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.folderId = substitute.getIntent().getStringExtra("folderId");
  }
}
