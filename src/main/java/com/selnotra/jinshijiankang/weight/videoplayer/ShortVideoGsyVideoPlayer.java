/*
 * Short-video player built on the standard GSY player with its own layout. It keeps a centre
 * play/pause icon and two gradient masks in step with the base controls, and adds a speed picker
 * plus collect and share buttons that are shown only in landscape. onConfigurationChanged stores
 * the orientation, and the changeUiTo...Show overrides read it to size the masks; going back to
 * portrait also leaves full screen and closes the speed popup. The thumbnail cover stays up until
 * the render surface becomes available or updates. Leaving full screen restores portrait before
 * the normal view comes back.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.weight.popup.SpeedPopupWindow;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import event.ActionEvent;

import event.EventBusHelper;

import com.selnotra.jinshijiankang.utils.UnitUtils;

public class ShortVideoGsyVideoPlayer extends StandardGSYVideoPlayer {
    public static final int SPEED_MODE_PORTRAIT = 0;
    public static final int SPEED_MODE_LANDSCAPE = 1;
    private TextView mSpeedTxt;
    private TextView mTitle;
    private ImageView mCollectTop;
    private ImageView startPauseIcon;
    private ImageView mShareTop;
    private View mTopMask;
    private View mBottomMask;
    private SpeedPopupWindow speedPopup;
    /**
     * Gate for the speed label: even in landscape it appears only when this is true, and portrait
     * always hides it.
     */
    private boolean needShowSpeed = false;
    /**
     * Kept for callers through getCollectType; the collect icon is picked from it at the moment it
     * is set.
     */
    private int collectType;
    private UCStandardGSYVideoPlayer.TopBtnClickListener topBtnClickListener;
    private UCStandardGSYVideoPlayer.OrientationChangeListener orientationChangeListener;
    /**
     * Last orientation seen by onConfigurationChanged. It starts at 0, which matches neither the
     * portrait nor the landscape constant, so the masks get the portrait height until the first
     * configuration change.
     */
    private int orientation;

    @Override
    protected void init(Context context) {
        // The views are looked up after super.init has inflated getLayoutId, so every id below
        // must exist in view_uc_shortvideo.
        super.init(context);
        getBackButton().setVisibility(GONE);
        mSpeedTxt = this.findViewById(R.id.tv_speed);
        mTitle = this.findViewById(R.id.title);
        mCollectTop = this.findViewById(R.id.iv_collect_top);
        mShareTop = this.findViewById(R.id.iv_share_top);
        mTopMask = this.findViewById(R.id.view_top_mask);
        mBottomMask = this.findViewById(R.id.view_bottom_mask);
        startPauseIcon = this.findViewById(R.id.iv_start_pause);
        // Collect and share start hidden and are shown only by the landscape branch of
        // onConfigurationChanged.
        mCollectTop.setVisibility(View.GONE);
        mShareTop.setVisibility(GONE);
        // All four views send their taps to this player's onClick.
        mSpeedTxt.setOnClickListener(this);
        mCollectTop.setOnClickListener(this);
        mShareTop.setOnClickListener(this);
        startPauseIcon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_uc_shortvideo;
    }

    public ShortVideoGsyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ShortVideoGsyVideoPlayer(Context context) {
        this(context, Boolean.FALSE);
    }

    public ShortVideoGsyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void updateStartImage() {
        // Both the bottom button and the centre button are kept in step. Only the playing state
        // shows the pause icons; error and every other state show play. The small-window copy has
        // no start button, so nothing is updated there.
        if (mStartButton == null) {
            return;
        }
        // In this layout the start button is treated as an ImageView so its drawable can be
        // swapped.
        ImageView imageView = (ImageView) mStartButton;
        imageView.setImageResource(R.drawable.icon_video_pause);
        startPauseIcon.setImageResource(R.drawable.ic_pause_white_round_big);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.icon_video_pause);
            startPauseIcon.setImageResource(R.drawable.ic_pause_white_round_big);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.icon_video_play);
            startPauseIcon.setImageResource(R.drawable.ic_play_white_round_big);
        } else {
            imageView.setImageResource(R.drawable.icon_video_play);
            startPauseIcon.setImageResource(R.drawable.ic_play_white_round_big);
        }
    }

    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }

    @Override
    protected void changeUiToPlayingShow() {
        // The base class settles its own widgets first; then the masks and centre icon are shown,
        // and the mask height follows the stored orientation.
        super.changeUiToPlayingShow();
        mTopMask.setVisibility(View.VISIBLE);
        mBottomMask.setVisibility(View.VISIBLE);
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMaskHeights(true);
        } else {
            setMaskHeights(false);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        mTopMask.setVisibility(View.VISIBLE);
        mBottomMask.setVisibility(View.VISIBLE);
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMaskHeights(true);
        } else {
            setMaskHeights(false);
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        // Clear states hide the masks with INVISIBLE, which keeps their layout space, while the
        // centre icon is removed with GONE.
        super.changeUiToPlayingClear();
        mTopMask.setVisibility(View.INVISIBLE);
        mBottomMask.setVisibility(View.INVISIBLE);
        setCenterBtn(View.GONE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        mTopMask.setVisibility(View.INVISIBLE);
        mBottomMask.setVisibility(View.INVISIBLE);
        setCenterBtn(View.GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        mTopMask.setVisibility(View.VISIBLE);
        mBottomMask.setVisibility(View.VISIBLE);
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMaskHeights(true);
        } else {
            setMaskHeights(false);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        mTopMask.setVisibility(View.INVISIBLE);
        mBottomMask.setVisibility(View.INVISIBLE);
        setCenterBtn(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for its own views; the branches here cover only ids this
        // class adds.
        super.onClick(v);
        if (v.getId() == R.id.tv_speed) {
            // The popup is rebuilt on each tap and then the current speed is highlighted, e.g. a
            // speed of 1.25 selects row 2.
            showSpeedPopup();
            speedPopup.highlightSpeed(speedToIndex(getSpeed()));
        } else if (v.getId() == R.id.iv_part) {
            // Posts a named event on the event bus instead of calling a listener.
            EventBusHelper.post(new ActionEvent("show_partinfo_popup"));
        } else if (v.getId() == R.id.iv_collect_top) {
            if (topBtnClickListener != null) {
                // Collect and share taps are ignored while no listener is set.
                topBtnClickListener.onTopCollectClick();
            }
        } else if (v.getId() == R.id.iv_share_top) {
            if (topBtnClickListener != null) {
                topBtnClickListener.onTopShareClick();
            }
        } else if (v.getId() == R.id.iv_start_pause) {
            clickStartIcon();
        }
    }

    private void setMaskHeights(boolean landscape) {
        ViewGroup.LayoutParams layoutParams = mTopMask.getLayoutParams();
        // Both masks get 120 dp in landscape and 60 dp otherwise, converted to pixels; the
        // existing layout params are edited and then reassigned so the view lays out again.
        layoutParams.height = UnitUtils.dpToPx(getContext(), landscape ? 120.0 : 60.0);
        mTopMask.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams bottomParams = mBottomMask.getLayoutParams();
        bottomParams.height = UnitUtils.dpToPx(getContext(), landscape ? 120.0 : 60.0);
        mBottomMask.setLayoutParams(bottomParams);
    }




    //该函数用来将中心的播放按钮隐藏或者展示
    private void setCenterBtn(int visibility) {
        startPauseIcon.setVisibility(visibility);
    }

    /**
     * Maps the player speed to a popup row: 0.75 to 0, 1.0 to 1, 1.25 to 2 and 1.5 to 3; any other
     * value, such as 2.0 or 0.5, falls through to 4.
     */
    private int speedToIndex(float speed) {
        return speed == 0.75f ? 0 : speed == 1.0f ? 1 : speed == 1.25f ? 2 : speed == 1.5f ? 3 : 4;
    }


    private void dismissSpeedPopup() {
        // Only a popup that is showing is dismissed and dropped; a hidden one stays referenced.
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedPopup = null;
        }
    }

    /**
     * Inverse of speedToIndex: positions 0 to 4 give 0.75, 1.0, 1.25, 1.5 and 2.0, and any other
     * position leaves the speed unchanged. It overloads the player's float setSpeed.
     */
    private void setSpeed(int position) {
        switch (position) {
            case 0:
                setSpeed(0.75f);
                break;
            case 1:
                setSpeed(1.0f);
                break;
            case 2:
                setSpeed(1.25f);
                break;
            case 3:
                setSpeed(1.5f);
                break;
            case 4:
                setSpeed(2.0f);
                break;
        }
    }

    private void showSpeedPopup() {
        // A popup already on screen is closed first, so this player keeps only one open at a time.
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedPopup = null;
        }
        speedPopup = new SpeedPopupWindow(getContext());
        speedPopup.setOutSideDismiss(true);
        speedPopup.setListener(new SpeedPopupWindow.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelected(int index) {
                // Choosing a row highlights it and applies the speed at once; the popup itself is
                // not closed here.
                speedPopup.highlightSpeed(index);
                setSpeed(index);
            }
        });
        speedPopup.showPopupWindow();
    }


    public interface TopBtnClickListener {
        void onTopCollectClick();

        void onTopShareClick();
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(Configuration newConfig);
    }

    public void setOnTopBtnClickListener(UCStandardGSYVideoPlayer.TopBtnClickListener onTopBtnClickListener) {
        this.topBtnClickListener = onTopBtnClickListener;
    }


    public UCStandardGSYVideoPlayer.TopBtnClickListener getOnTopBtnClickListener() {
        return topBtnClickListener;
    }

    public void setOrientationChangeListener(UCStandardGSYVideoPlayer.OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public UCStandardGSYVideoPlayer.OrientationChangeListener getOrientationChangeListener() {
        return orientationChangeListener;
    }

    public int getCollectType() {
        return collectType;
    }

    public boolean isNeedShowSpeed() {
        return needShowSpeed;
    }

    public void setNeedShowSpeed(boolean needShowSpeed) {
        this.needShowSpeed = needShowSpeed;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Value 1 shows the red collected icon; every other value, including 0 or negatives, shows the
     * white one.
     */
    public void setCollectType(int collectType) {
        this.collectType = collectType;
        if (collectType == 1) {
            mCollectTop.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_collect_red_48_48));
        } else {
            mCollectTop.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_collect_white));
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        //override the method
        ShortVideoGsyVideoPlayer player = (ShortVideoGsyVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        // Nulling mStartButton is what makes updateStartImage skip this copy; hiding it first
        // takes it off the screen.
        player.mStartButton.setVisibility(GONE);
        player.mStartButton = null;
        return player;
    }


    @Override
    protected void hideAllWidget() {
        // Hiding all widgets also hides this class's masks and centre icon, the same as the clear
        // states do.
        super.hideAllWidget();
        //处理自己的
        mTopMask.setVisibility(INVISIBLE);
        mBottomMask.setVisibility(INVISIBLE);
        setCenterBtn(View.GONE);
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ShortVideoGsyVideoPlayer fromPlayer = (ShortVideoGsyVideoPlayer) from;
        ShortVideoGsyVideoPlayer toPlayer = (ShortVideoGsyVideoPlayer) to;
        // The copy inherits the animation flag, which clearFullscreenLayout reads to decide
        // whether to delay the return to the normal view.
        toPlayer.mShowFullAnimation = fromPlayer.mShowFullAnimation;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail cover are dropped here; the surface callbacks below hide
        // it directly, so the cover stays until a frame can be shown.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With a renderer other than texture, the cover is hidden as soon as the surface exists;
        // texture rendering waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void clearFullscreenLayout() {
        // Does nothing until the full-screen animation has ended.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // Going back to portrait returns the wait in milliseconds before the view is swapped
            // back; the orientation helper is then disabled, released and dropped.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the full-screen animation the swap happens at once.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        // The full-screen copy is found by its id in the activity's content view and, when
        // present, marked as no longer full screen.
        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        final ShortVideoGsyVideoPlayer gsyVideoPlayer = (ShortVideoGsyVideoPlayer) oldF;
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // Example: a delay of 0 restores the normal view now, while a delay of 300 posts
        // backToNormal to run 300 ms later on this view.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The listener is told before this view updates its own state.
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(newConfig);
        }
        Log.i("testuser", "do this -=-------- " + newConfig.orientation);
        // Stored for the changeUiTo...Show methods, which size the masks from it.
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMaskHeights(true);
            mCollectTop.setVisibility(VISIBLE);
            mShareTop.setVisibility(VISIBLE);
            // The speed label appears in landscape only when setNeedShowSpeed has enabled it.
            if (needShowSpeed) {
                mSpeedTxt.setVisibility(VISIBLE);
            }
        } else {
            // Any orientation other than landscape leaves full screen, closes the speed popup,
            // shrinks the masks and hides the landscape-only controls.
            backFromFull(getContext());
            dismissSpeedPopup();
            setMaskHeights(false);
            mSpeedTxt.setVisibility(View.GONE);
            mCollectTop.setVisibility(View.GONE);
            mShareTop.setVisibility(GONE);
        }


    }


}
