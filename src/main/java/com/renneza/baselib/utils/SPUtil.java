/*
 * Static helpers that read and write values in a named private SharedPreferences file, reached
 * through BaseApplication's application object. The path argument names the file, and key selects
 * the entry within it.
 */
package com.renneza.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renneza.baselib.base.BaseApplication;

public class SPUtil {

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private SPUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //通过储存数据类型调用相应的获取保存数据方法
    //此处做了一个进自动类型装换
    public static void write(String path, String key, Object object) {
        SharedPreferences.Editor sp = BaseApplication.getApplication().getSharedPreferences(path, Context.MODE_PRIVATE).edit();
        // Only String, Integer, Float, Long and Boolean values are stored; any other type, or
        // null, matches no branch, so apply saves no change.
        if (object instanceof String) {
            sp.putString(key, (String) object);
        } else if (object instanceof Integer) {
            sp.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            sp.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            sp.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            sp.putBoolean(key, (Boolean) object);
        }

        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        sp.apply();
    }


    /**
     * Returns dftValue when the key is absent; if the key holds a value of another type,
     * SharedPreferences throws ClassCastException.
     */
    public static String read(String path, String key, String dftValue) {
        String value = BaseApplication.getApplication().getSharedPreferences(path, Context.MODE_PRIVATE).getString(key, dftValue);
        return value;
    }

    /**
     * There are no readers for Float or Long, although write can store both.
     */
    public static int read(String path, String key, int dftValue) {
        int value = BaseApplication.getApplication().getSharedPreferences(path, Context.MODE_PRIVATE).getInt(key, dftValue);
        return value;
    }

    public static boolean read(String path, String key, boolean dftValue) {
        boolean value = BaseApplication.getApplication().getSharedPreferences(path, Context.MODE_PRIVATE).getBoolean(key, dftValue);
        return value;
    }
}
