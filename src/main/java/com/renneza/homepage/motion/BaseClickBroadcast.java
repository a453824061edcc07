/*
 * Abstract BroadcastReceiver base that adds no members of its own.
 */
package com.renneza.homepage.motion;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
