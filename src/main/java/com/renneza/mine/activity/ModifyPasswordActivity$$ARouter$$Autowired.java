/*
 * Copies the "code" string extra from the launch intent into ModifyPasswordActivity's code field,
 * which that screen sends along with the new password.
 */
package com.renneza.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPasswordActivity substitute = (ModifyPasswordActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
