/* Stand-in for GSYVideoPlayer's ExoPlayer manager (not served): the players here play on MediaPlayer, so no player is ever one of these. */
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.SeekParameters;

public class Exo2PlayerManager {

    /**
     * This stub ignores the argument, where GSYVideoPlayer's manager passes it on to ExoPlayer.
     */
    public void setSeekParameter(SeekParameters seekParameters) {
    }
}
