// Stand-in for hjq ToastUtils (com.hjq.toast): shows a short android.widget.Toast on the
// application context, from any thread.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renneza.baselib.base.BaseApplication;

public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the text as a short toast; called off the main thread, it is posted there.
     */
    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }
}
