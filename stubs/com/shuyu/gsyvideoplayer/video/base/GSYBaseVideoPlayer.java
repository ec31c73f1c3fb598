/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (the library is not served): full screen as a
 * copy of the player (made through its (Context, Boolean) constructor) laid over the activity's
 * content, which takes over the playing video and gives it back on the way out; the activity turns
 * to landscape meanwhile. Also the small floating copy.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selnotra.jinshijiankang.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    protected boolean mShowFullAnimation;
    protected boolean mFullAnimEnd = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mFullHideStatusBar = true;
    protected OrientationUtils mOrientationUtils;
    private boolean mStatusBarHidden;
    private boolean mActionBarHidden;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fullscreen && !mIfCurrentIsFullscreen) {
            startWindowFullscreen(getContext(), true, true);
        }
    }

    public int getFullId() {
        return R.id.full_id;
    }

    private ViewGroup getContentView() {
        return CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
    }

    /** A copy of this player (same class) for full screen or the small window. */
    private GSYBaseVideoPlayer newCopy(boolean fullscreen) {
        try {
            return fullscreen
                    ? getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), Boolean.TRUE)
                    : getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the playing video (if this one plays) to the copy, and its picture with it. */
    private void handOver(GSYBaseVideoPlayer copy) {
        cloneParams(this, copy);
        GSYVideoManager.instance().setLastListener(this);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(copy);
            copy.addTextureView();
            cancelProgressTimer();
            if (mTextureViewContainer != null) {
                mTextureViewContainer.removeAllViews();
            }
        }
        copy.setStateAndUi(mCurrentState);
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(getFullId());
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer player = newCopy(true);
        player.setId(getFullId());
        player.setBackgroundColor(Color.BLACK);
        // The copy shows at once, filling the content, even with mShowFullAnimation set.
        // GSYVideoPlayer animates full screen in that case, while in this stub the flag only
        // delays backToNormal on the way out.
        content.addView(player, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handOver(player);
        if (player.mBackButton != null) {
            player.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (player.mFullscreenButton != null) {
            player.mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            mActionBarHidden = bar != null && bar.isShowing();
            if (mActionBarHidden) {
                bar.hide();
            }
        }
        if (statusBar && mFullHideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarHidden = true;
        }
        mOrientationUtils = new OrientationUtils(activity, player);
        if (mLockLand || !(mAutoFullWithSize && GSYVideoManager.instance().isVerticalVideo())) {
            mOrientationUtils.resolveByClick();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
        }
        return player;
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Leaves full screen: turns back to portrait, then (after the turn, with the animation on) backToNormal. */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        View full = getContentView().findViewById(getFullId());
        if (full != null) {
            ((GSYVideoView) full).mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    /** Leaves full screen if a full screen copy lies over the activity; true if it did. */
    public boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    protected void backToNormal() {
        ViewGroup content = getContentView();
        View full = content.findViewById(getFullId());
        resolveNormalVideoShow(full, content, (GSYVideoPlayer) full);
    }

    /** Takes the video back from the full screen copy and removes the copy. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            cloneParams(gsyVideoPlayer, this);
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.listener() == gsyVideoPlayer) {
                manager.setListener(this);
                addTextureView();
            }
            manager.setLastListener(null);
            setStateAndUi(mCurrentState);
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (mStatusBarHidden) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarHidden = false;
        }
        if (mActionBarHidden) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
            mActionBarHidden = false;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (GSYVideoPlayer) activity.findViewById(getFullId());
    }

    /** A small copy of the player at the bottom end of the screen, which takes over the playing video. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = getContentView();
        View old = content.findViewById(R.id.small_id);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer player = newCopy(false);
        player.setId(R.id.small_id);
        // The small copy stays fixed at the bottom end of the screen in this stub, while
        // GSYVideoPlayer lets the user drag its small window around the screen.
        content.addView(player, new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
        handOver(player);
        player.setIsTouchWiget(false);
        return player;
    }

    /** Copies the video and the settings to a full screen or small copy, and back. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentState = from.mCurrentState;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Full screen always turns to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Full screen keeps a video taller than wide upright. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setFullHideStatusBar(boolean fullHideStatusBar) {
        mFullHideStatusBar = fullHideStatusBar;
    }

    /** No orientation sensor here: the screen turns with full screen only, so this changes nothing. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** No orientation sensor here (see setRotateViewAuto). */
    public void setRotateWithSystem(boolean rotateWithSystem) {
    }
}
