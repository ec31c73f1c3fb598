/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served): the one video that
 * plays, on an android.media.MediaPlayer, and the player view it reports to (the listener; while a
 * full screen copy plays, the view it came from is the last listener). Starting a video in another
 * view stops the one before.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.selnotra.jinshijiankang.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.Map;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private GSYVideoView listener;
    private GSYVideoView lastListener;
    private String playTag = "";
    private int playPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public GSYVideoView lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYVideoView lastListener) {
        this.lastListener = lastListener;
    }

    /** Prepares url for view, which hears how it goes; the view that played before goes back to normal. */
    public void prepare(GSYVideoView view, String url, Map<String, String> headers) {
        GSYVideoView before = listener;
        releaseMediaPlayer();
        listener = view;
        if (before != null && before != view) {
            before.onCompletion();
        }
        playTag = view.getPlayTag();
        playPosition = view.getPlayPosition();
        // Each prepare makes a fresh platform MediaPlayer on the calling thread, while the real
        // manager builds its chosen engine (IJK by default) on a worker handler thread.
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp == mediaPlayer) {
                prepared = true;
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                GSYVideoView done = listener;
                releaseMediaPlayer();
                done.onAutoCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(what, extra);
            }
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                listener.onInfo(what, extra);
            }
            return false;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (mp == mediaPlayer) {
                listener.onBufferingUpdate(percent);
            }
        });
        try {
            Context context = view.getContext().getApplicationContext();
            player.setDataSource(context, Uri.parse(url), headers);
            player.prepareAsync();
        } catch (Exception e) {
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void fail(int what, int extra) {
        GSYVideoView failed = listener;
        releaseMediaPlayer();
        failed.onError(what, extra);
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void setSpeed(float speed) {
        // A speed of 1 is never passed on here, while the real manager applies every speed.
        if (prepared && speed != 1f) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void setDisplay(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public boolean isVerticalVideo() {
        return prepared && mediaPlayer.getVideoHeight() > mediaPlayer.getVideoWidth();
    }

    /** The MediaPlayer underneath (null when none). */
    public Object getPlayer() {
        // This is the MediaPlayer itself, while the real getPlayer returns the library's player
        // manager that wraps the engine.
        return mediaPlayer;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Stops and frees the player; the listener stays as it is. */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playTag = "";
        playPosition = -1;
    }

    /** Stops the video that plays and puts its view back to normal. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView view = manager.listener;
        manager.listener = null;
        manager.lastListener = null;
        manager.releaseMediaPlayer();
        if (view != null) {
            view.onCompletion();
        }
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (instance().listener != null) {
            instance().listener.onVideoResume(seek);
        }
    }

    /** Whether a full screen player lies over the activity. */
    public static boolean isFullState(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        return content != null && content.findViewById(R.id.full_id) != null;
    }

    /** Leaves full screen if a full screen player lies over the activity; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(android.R.id.content).findViewById(R.id.full_id);
        if (full == null) {
            return false;
        }
        if (instance().lastListener != null) {
            instance().lastListener.onBackFullscreen();
        } else {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }
}
