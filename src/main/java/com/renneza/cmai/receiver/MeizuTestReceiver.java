/*
 * Registers a Meizu push receiver whose behaviour is inherited unchanged from MeizuPushReceiver.
 */
package com.renneza.cmai.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
    public MeizuTestReceiver() {
        super();
    }
}
