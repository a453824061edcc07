package com.renneza.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open screens, which the base activities add on create and remove on destroy, so that
 * logout or an expired token can close them all.
 */
public class AppActivityManagerUtils {

    private static AppActivityManagerUtils instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppActivityManagerUtils() {
    }

    public static synchronized AppActivityManagerUtils getAppManager() {
        if (instance == null) {
            instance = new AppActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen. The list is copied first because finishing may call back into
     * removeActivity.
     */
    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
