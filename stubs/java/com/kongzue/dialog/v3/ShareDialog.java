// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the share item that callers build.
package com.kongzue.dialog.v3;

import android.content.Context;

public class ShareDialog {

    /** One share target: an icon and its name. */
    public static class Item {
        private final int iconResId;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }
    }
}
