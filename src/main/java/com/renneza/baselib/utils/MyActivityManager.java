package com.renneza.baselib.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens pushed on it, such as the splash screen. Weak references let a finished
 * screen go.
 */
public class MyActivityManager {

    private static MyActivityManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
