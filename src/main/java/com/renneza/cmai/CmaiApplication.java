package com.renneza.cmai;

import android.content.Context;

import com.renneza.baselib.base.BaseApplication;
import com.renneza.baselib.utils.SPKeys;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.bean.PushMessageBean;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: the base's start, then the push registration. The device token is kept
 * under appInfo/deviceToken, which MainActivity commits; a pushed reminder notice goes to
 * MainActivity as a PushMessageBean, which opens its medication or return-visit dialog.
 */
public class CmaiApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                EventBus.getDefault().post(new PushMessageBean(msg.extra.get("noticeId"), msg.title));
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtil.write(SPKeys.APPINFO, SPKeys.DEVICE_TOKEN, deviceToken);
            }
        });
    }
}
