/*
 * Fills SettinsActivity's mineBean from the activity's intent. The intent's "mineBean" string
 * extra goes to ARouter's SerializationService, which parses it into a MineBean. If no such
 * service is registered, the field is left untouched and an error is logged instead.
 */
package com.renneza.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.bean.MineBean;

public class SettinsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettinsActivity substitute = (SettinsActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type MineBean available at runtime,
      // so parseObject knows which class to build.
      substitute.mineBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mineBean"), new TypeWrapper<MineBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mineBean' in class 'SettinsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
