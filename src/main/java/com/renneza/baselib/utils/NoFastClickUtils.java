package com.renneza.baselib.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a call within a second of the last accepted call counts as fast. The
 * window is shared by every caller, including the error toasts of ExceptionHandler.
 */
public class NoFastClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    /** Uptime of the last accepted call; 0 before the first. */
    private static long lastClickTime;

    /**
     * True when called again within MIN_DELAY_TIME of the last call that returned false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
