package com.renneza.baselib.bean;

/**
 * Event asking the main screen to switch its bottom tab.
 */
public class MainTabChangeBean {

    private int position;

    public MainTabChangeBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
