/*
 * Fills MyFamilyInfoDetailActivity.myFamilyBean by parsing the intent's string extra "familyinfo"
 * into a MyFamilyBean through ARouter's SerializationService. MyFamilyActivity sends that extra
 * with withObject when a member card's image is tapped. When no SerializationService is found, the
 * field is not assigned and only an error is logged.
 */
package com.renneza.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.mine.bean.MyFamilyBean;

public class MyFamilyInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFamilyInfoDetailActivity substitute = (MyFamilyInfoDetailActivity)target;
    if (null != serializationService) {
        // TypeWrapper keeps the MyFamilyBean type at runtime, so the parser can rebuild the bean
        // from the serialized string.
        substitute.myFamilyBean = serializationService.parseObject(substitute.getIntent().getStringExtra("familyinfo"), new TypeWrapper<MyFamilyBean>(){}.getType()); 
    } else {
        Log.e("ARouter::","You want automatic inject the field 'myFamilyBean' in class 'MyFamilyInfoDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
