package com.renneza.cmai;

import android.content.Context;
import android.content.Intent;

import com.renneza.baselib.base.BaseApplication;
import com.renneza.baselib.utils.SPKeys;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.bean.PushMessageBean;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: the base's start, then the push registration. The device token is kept
 * under appInfo/deviceToken, which MainActivity commits. A pushed reminder notice goes to a running
 * MainActivity as a PushMessageBean, which opens its medication or return-visit dialog, and shows
 * as a notification; a tap on that opens MainActivity (the one main screen, cleared of the screens
 * above it) with the notice as its noticeBean extra, whose dialog it opens on resume.
 */
public class CmaiApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                EventBus.getDefault().post(new PushMessageBean(msg.extra.get("noticeId"), msg.title));
                super.dealWithNotificationMessage(context, msg);
            }
        });
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("noticeBean", new PushMessageBean(msg.extra.get("noticeId"), msg.title));
                context.startActivity(intent);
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
