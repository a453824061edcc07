// Stand-in for the Umeng push SDK's notification click handler (see PushAgent): what a tap on a
// pushed message's notification does; the app overrides it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Opens the app at its launcher activity, unless the app overrides this. */
    public void launchApp(Context context, UMessage msg) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }
}
