/*
 * Keeps one shared MediaPlayer so that at most one voice reply plays at a time. play always tears
 * down the previous player before building a new one.
 */
package com.selnotra.jinshijiankang.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/** One MediaPlayer for voice replies. */
public class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer player;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Plays url from the start, in place of whatever played before (for the voice-reply rows). */
    public void play(String url) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // prepareAsync returns at once and playback starts in the prepared callback, so the
            // calling thread never waits for the source to load.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            // When the source cannot be set, the new player is released, which leaves player null.
            release();
        }
    }

    public void stop() {
        // Stopping keeps the player object. Only release frees it, and a later play builds a fresh
        // one.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
