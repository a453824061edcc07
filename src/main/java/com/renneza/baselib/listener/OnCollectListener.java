package com.renneza.baselib.listener;

/**
 * Called when the collect button on the video player is tapped.
 */
public interface OnCollectListener {

    void onCollect();
}
