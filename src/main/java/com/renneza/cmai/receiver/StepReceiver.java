/*
 * Brings the app to the front when the broadcast arrives, by starting the package's launcher
 * intent as a new task.
 */
package com.renneza.cmai.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renneza.homepage.motion.BaseClickBroadcast;

public class StepReceiver extends BaseClickBroadcast {

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager packageManager =  context.getPackageManager();
        // Precondition: com.renneza.cmai must have a launcher activity, or this returns null.
        Intent intentActivity=  packageManager.getLaunchIntentForPackage("com.renneza.cmai");
        // NEW_TASK is needed because a receiver's Context is not an Activity. RESET_TASK_IF_NEEDED
        // lets an existing task be brought forward instead of stacking a fresh one.
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intentActivity);
    }
}
