/*
 * Stand-in for the Tencent LiteAV live player (not served): a plain device that decodes nothing.
 * startPlay shows the stream's address on the player view and reports play begin on the main
 * thread; stopPlay clears the view.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns 0, ignores playType and decodes nothing, unlike TXLivePlayer, which plays the
     * stream into the view.
     */
    public int startPlay(String playUrl, int playType) {
        playing = true;
        if (view != null) {
            view.setPlayUrl(playUrl);
        }
        handler.post(() -> {
            if (playing && listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        if (view != null) {
            view.setPlayUrl(null);
        }
        return 0;
    }
}
