/*
 * Fills MemberCenterActivity's mineBean field from its launch intent. It looks up ARouter's
 * SerializationService and, when one exists, parses the "mineBean" string extra into a MineBean,
 * using a TypeWrapper to capture the target type. When no service is found, it only logs an error
 * and leaves the field as it was.
 */
package com.renneza.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.bean.MineBean;

public class MemberCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberCenterActivity substitute = (MemberCenterActivity)target;
    if (null != serializationService) {
      substitute.mineBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mineBean"), new TypeWrapper<MineBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mineBean' in class 'MemberCenterActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
