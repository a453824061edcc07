/*
 * Fills MyFamilyActivity.mineBean by parsing the intent's string extra "mineBean" into a MineBean
 * through ARouter's SerializationService. MyFamilyActivity starts this by calling
 * ARouter.getInstance().inject(this) in getLayoutId. When no SerializationService is found, the
 * field is not assigned and only an error is logged.
 */
package com.renneza.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.bean.MineBean;

public class MyFamilyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFamilyActivity substitute = (MyFamilyActivity)target;
    if (null != serializationService) {
        // The TypeWrapper subclass keeps the generic MineBean type at runtime, so the parser knows
        // what to build.
        substitute.mineBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mineBean"), new TypeWrapper<MineBean>(){}.getType()); 
    } else {
        Log.e("ARouter::","You want automatic inject the field 'mineBean' in class 'MyFamilyActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
