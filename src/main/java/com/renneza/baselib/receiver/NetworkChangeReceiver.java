/*
 * Shows a no-network tip over the given activity when a broadcast arrives while offline, and hides
 * it when connectivity returns. At that moment it also posts an EventMsg on the default EventBus,
 * so subscribers learn the connection is back. The tip is created on the first broadcast and
 * reused after that. onDestroy hides it and drops both references.
 */
package com.renneza.baselib.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renneza.baselib.bean.EventMsg;
import com.renneza.baselib.utils.NetworkUtil;
import com.renneza.baselib.widght.NoNetworkTip;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络监听广播接收
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Cleared by onDestroy; the tip is built against this activity.
     */
    private Activity activity;
    private static final String TAG = "NetworkChangeReceiver";
    private NoNetworkTip noNetworkTip;

    public NetworkChangeReceiver(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: " );
        // Built only on the first broadcast, so each later broadcast toggles the same tip
        // instance.
        if(noNetworkTip == null){
            noNetworkTip = new NoNetworkTip(activity);
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
//              有网络时关闭无网络提示
               if(noNetworkTip!=null && noNetworkTip.isShowing()){
                   noNetworkTip.dismiss();
                   // Posted only on an offline-to-online change while the tip was visible, not on
                   // every connected broadcast.
                   EventBus.getDefault().post(new EventMsg());
               }
        } else {
//              无网络显示无网络提示布局
            if(noNetworkTip!=null && !noNetworkTip.isShowing()){
                // Guarded by isShowing, so repeated offline broadcasts do not show the tip again.
                noNetworkTip.show();
            }
        }
    }

    /**
     * Hides a visible tip and releases the activity and tip references.
     */
    public void onDestroy(){
        if(noNetworkTip!=null&&noNetworkTip.isShowing()){
            noNetworkTip.dismiss();
        }
        activity = null;
        noNetworkTip = null;
    }
}
