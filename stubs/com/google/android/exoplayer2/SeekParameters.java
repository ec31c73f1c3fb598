/* Stand-in for ExoPlayer's SeekParameters (not served): the constant the callers pass to Exo2PlayerManager. */
package com.google.android.exoplayer2;

public final class SeekParameters {

    /**
     * Carries no seek tolerances here, unlike the real NEXT_SYNC.
     */
    public static final SeekParameters NEXT_SYNC = new SeekParameters();

    private SeekParameters() {
    }
}
