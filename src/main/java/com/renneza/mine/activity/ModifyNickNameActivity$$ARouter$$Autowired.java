/*
 * Copies the "nickname" string extra from the launch intent into ModifyNickNameActivity's nickname
 * field. A plain string needs no SerializationService parsing.
 */
package com.renneza.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyNickNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyNickNameActivity substitute = (ModifyNickNameActivity)target;
    substitute.nickname = substitute.getIntent().getStringExtra("nickname");
  }
}
