/* Stand-in for GSYVideoPlayer's GSYStateUiListener (the library is not served): hears each play state (GSYVideoView.CURRENT_STATE_*). */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
