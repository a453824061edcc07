// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): the static dialog settings.
package com.kongzue.dialog.util;

/**
 * Process-wide settings read by every dialog when it is shown.
 */
public final class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_IOS, STYLE_MIUI
    }

    public enum THEME {
        LIGHT, DARK
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;

    private DialogSettings() {
    }

    /**
     * Puts the settings back to their defaults.
     */
    public static void init() {
        style = STYLE.STYLE_MATERIAL;
        theme = THEME.LIGHT;
    }
}
