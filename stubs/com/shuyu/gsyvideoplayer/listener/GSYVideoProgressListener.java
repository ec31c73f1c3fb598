/* Stand-in for GSYVideoPlayer's GSYVideoProgressListener (the library is not served): progress and buffer in percent, position and duration in ms, while playing. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
