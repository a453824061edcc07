package com.renneza.cmai.bean;

/**
 * One entry of the center shortcut panel: an icon resource id and its label.
 */
public class CenterBean {

    private int icon;
    private String title;

    public CenterBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
