// Stand-in for the Umeng push SDK's message handler (see PushAgent): the app overrides what it
// does with a pushed message.
package com.umeng.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng_push";

    private static int shown;

    /**
     * A notification message: shows its notification (the message's title and text), which goes
     * when tapped; the tap goes to the app's notification click handler.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++shown;
        PendingIntent tap = PendingIntent.getBroadcast(context, id, PushAgent.clickIntent(context, msg),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(CHANNEL_ID, id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
