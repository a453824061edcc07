// Stand-in for the Umeng/Aliyun push Meizu receiver (org.android.agoo.mezu): no push service
// runs here, so no message reaches it and it does nothing.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    public MeizuPushReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
