// Stand-in for GSYVideoPlayer's GSYVideoProgressListener: playback progress. The stand-in plays
// no media, so nothing reports progress.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
