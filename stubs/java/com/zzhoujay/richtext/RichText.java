// Stand-in for RichText: the app only sets up the cache directory where the library keeps the
// images of rendered rich text.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    /** Makes the image cache directory under the app's cache directory. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }
}
