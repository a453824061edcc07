/*
 * Gives the picture selector the local cache path of an image URL by asking ImageCacheUtils, or an
 * empty string when no cached file exists. createCacheEngine hands out one shared instance,
 * created on first use.
 */
package com.renneza.baselib.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4; //4.x版本
    private static GlideCacheEngine instance;

    @Override
    public String onCachePath(Context context, String url) {
        File file = ImageCacheUtils.getCacheFileTo4x(context, url);
        if (file != null) {
            return file.getAbsolutePath();
        }
        // An empty string, not null, tells the caller there is no cached file.
        return "";
    }

    private GlideCacheEngine(){}
    public static GlideCacheEngine createCacheEngine(){
        if(instance == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (GlideCacheEngine.class){
                if(instance == null){
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
