package com.renneza.baselib.listener;

/**
 * Called when the share button on the video player is tapped.
 */
public interface OnShareListener {

    void onShare();
}
