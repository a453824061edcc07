// Stand-in for the Umeng push SDK's message handler (see PushAgent): the app overrides what it
// does with a pushed message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** A message for the app itself (no notification): ignored unless the app overrides this. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
