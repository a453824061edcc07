// Stand-in for the Umeng push SDK (com.umeng.message) and its push service, which can't be had:
// registering gives this device a token (made once and kept in the app's SharedPreferences); a
// push server hands send() a message for a token, and the device that holds that token gets it
// in the app's message handler on the main thread. No network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push";

    private static PushAgent instance;

    private final Context context;
    private volatile String deviceToken;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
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
                agent.messageHandler.dealWithCustomMessage(agent.context, message);
            }
        });
        return true;
    }
}
