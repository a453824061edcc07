// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player's events, each doing nothing until
// overridden. objects are the video's title and the player.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** Playback has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The user paused playback with the start button. */
    public void onClickStop(String url, Object... objects) {
    }

    /** The user resumed playback with the start button. */
    public void onClickResume(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
