package com.renneza.baselib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Reaches Glide's disk cache, so the picture selector can show remote images from local files.
 */
public class ImageCacheUtils {

    /**
     * The cached file of the url (downloaded into the cache first when absent), or null when it
     * can't be had. Blocks, so call it off the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
