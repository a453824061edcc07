// Stand-in for the Umeng push SDK (com.umeng.message) and its push service, which can't be had:
// registering gives this device a token (made once and kept in the app's SharedPreferences); a
// push server hands send() a message for a token, and the device that holds that token gets it
// in the app's message handler on the main thread, whose default shows it as a notification; a tap
// on that notification goes to the app's notification click handler. No network.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push";
    /** The broadcast that a tap on a pushed message's notification sends, to this app alone. */
    private static final String ACTION_CLICK = "com.umeng.message.NOTIFICATION_CLICK";

    private static PushAgent instance;

    private final Context context;
    private volatile String deviceToken;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver clicks = new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context c, Intent intent) {
                UMessage msg = new UMessage();
                msg.title = intent.getStringExtra("title");
                msg.text = intent.getStringExtra("text");
                msg.extra.putAll((Map<String, String>) intent.getSerializableExtra("extra"));
                clickHandler.launchApp(PushAgent.this.context, msg);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(clicks, new IntentFilter(ACTION_CLICK), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(clicks, new IntentFilter(ACTION_CLICK));
        }
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The broadcast that a tap on this message's notification sends: the message, for this app only. */
    static Intent clickIntent(Context context, UMessage msg) {
        return new Intent(ACTION_CLICK).setPackage(context.getPackageName()).putExtra("title", msg.title)
                .putExtra("text", msg.text).putExtra("extra", new HashMap<>(msg.extra));
    }

    /** Registers this device with the push service; the token arrives later on the main thread. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceToken", token).apply();
        }
        String registered = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            deviceToken = registered;
            callback.onSuccess(registered);
        });
    }

    /**
     * The push service's side: hands the message to the device registered under this token.
     * False when no device holds it.
     */
    public static boolean send(String deviceToken, UMessage message) {
        PushAgent agent;
        synchronized (PushAgent.class) {
            agent = instance;
        }
        if (agent == null || deviceToken == null || !deviceToken.equals(agent.deviceToken)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (agent == instance && agent.messageHandler != null) {
                agent.messageHandler.dealWithNotificationMessage(agent.context, message);
            }
        });
        return true;
    }
}
