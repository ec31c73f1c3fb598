/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): which of the
 * player's views show in each play state, with the controls (top and bottom bars, start button)
 * shown or cleared. The players here extend it and name their own layout.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static final int KEEP = -1;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /** Visibilities of the bars, the start button, the loading view and the cover; KEEP leaves one as it is. */
    private void show(int bars, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        if (thumb != KEEP) {
            setViewShowState(mThumbImageViewLayout, thumb);
        }
        setViewShowState(mLockScreen, bars == VISIBLE && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    @Override
    protected void changeUiToNormal() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(VISIBLE, INVISIBLE, VISIBLE, KEEP);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        // Clearing the controls only hides them in this stub, while GSYVideoPlayer's
        // StandardGSYVideoPlayer also shows a thin bottom progress bar while the controls are
        // cleared; this stub has no view for that bar.
        hideAllWidget();
    }

    @Override
    protected void changeUiToPauseShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, KEEP);
    }

    @Override
    protected void changeUiToPauseClear() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(VISIBLE, INVISIBLE, VISIBLE, KEEP);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        show(INVISIBLE, INVISIBLE, VISIBLE, KEEP);
    }

    @Override
    protected void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        show(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, KEEP);
    }

    /** The start button is selected while playing (the players here set their own images). */
    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }
}
