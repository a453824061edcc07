package com.renneza.baselib.utils;

import android.widget.Toast;

import com.renneza.baselib.base.BaseApplication;

/**
 * Toasts through the application context, for code without a screen at hand.
 */
public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_LONG).show();
    }
}
