/*
 * A StandardGSYVideoPlayer that inflates a landscape layout when fullscreen and a normal layout
 * otherwise. It adds a speed menu and passes orientation changes on to a listener. init wires the
 * extra views to this player's onClick, and the speed icon or label opens a popup. A choice in the
 * popup sets the playback rate and the label text. updateStartImage keeps two play/pause buttons
 * in step.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.weight.UCSeekBar;
import com.selnotra.jinshijiankang.weight.popup.SpeedPopupWindow;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class UCOldLandLayoutVideoPlayer extends StandardGSYVideoPlayer {

    private boolean speedMenuShown = false;
    private ImageView ivPart;
    private TextView titleText, speedText, numsText;
    private ImageView collectTopIcon, shareTopIcon, speedIcon, startPauseIcon, fullscreenButton;
    private View topMask;
    private View bottomMask;
    /**
     * These and the speed mode constants are not read anywhere in this class; speed state lives in
     * the popup highlight and speedText.
     */
    private int lastSpeedIndex;
    private int pendingSpeedIndex;
    private boolean speedChanged = false;
    private boolean speedChangePending;
    private OrientationChangeListener orientationChangeListener;
    /**
     * The label order matches the indices used by setSpeed(int): 0 is 0.75x, 1 is normal 1.0x, 2
     * is 1.25x, 3 is 1.5x and 4 is 2.0x.
     */
    private String[] speedLabels = {"0.75 x", "正常", "1.25 x", "1.5 x", "2.0 x"};
    public static final int SLOW_SPEED_MODE = 0;
    public static final int NORMAL_SPEED_MODE = 1;
    public static final int NORMAL_LANDSCAPE_MODE = 1;
    public static final int SLOW_LANDSCAPE_MODE = 0;
    private ENDownloadView loadingView;
    private UCSeekBar progressBar;
    private SpeedPopupWindow speedPopupWindow;

    public UCOldLandLayoutVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public UCOldLandLayoutVideoPlayer(Context context) {
        super(context);
    }

    public UCOldLandLayoutVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The base view inflates whatever this returns during init, so a fullscreen instance gets
        // the land layout. Both layouts must contain every id looked up in init.
        return mIfCurrentIsFullscreen ? R.layout.layout_uc_standard_land : R.layout.layout_uc_standard;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_scale_big;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_scale_big_white_new;
    }

    public OrientationChangeListener getOrientationChangeListener() {
        return orientationChangeListener;
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the layout first, so every findViewById below depends on it. A
        // missing id makes the later setOnClickListener calls throw NullPointerException.
        super.init(context);
        ivPart = findViewById(R.id.iv_part);
        titleText = findViewById(R.id.title);
        collectTopIcon = findViewById(R.id.iv_collect_top);
        shareTopIcon = findViewById(R.id.iv_share_top);
        topMask = findViewById(R.id.view_top_mask);
        bottomMask = findViewById(R.id.view_bottom_mask);
        speedIcon = findViewById(R.id.iv_speed_speed);
        speedText = findViewById(R.id.tv_speed_speed);
        numsText = findViewById(R.id.tv_nums);
        startPauseIcon = findViewById(R.id.iv_start_pause);
        loadingView = findViewById(R.id.loading);
        // The loading indicator starts hidden whatever state the layout file declares.
        loadingView.setVisibility(GONE);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.progress);
        // Registering this player as the listener sends these clicks through onClick below.
        ivPart.setOnClickListener(this);
        collectTopIcon.setOnClickListener(this);
        shareTopIcon.setOnClickListener(this);
        speedIcon.setOnClickListener(this);
        speedText.setOnClickListener(this);
        startPauseIcon.setOnClickListener(this);
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    /**
     * The floats are compared exactly, so any rate other than the first four, for example 1.1f,
     * falls through to index 4 (the 2.0x slot).
     */
    private int speedToIndex(float speed) {
        if (speed == 0.75f) return 0;
        if (speed == 1.0f) return 1;
        if (speed == 1.25f) return 2;
        if (speed == 1.5f) return 3;
        return 4;
    }

    @Override
    public void onClick(View v) {
        // Base ids are handled by super first. Only the speed icon and label add behaviour here.
        super.onClick(v);
        if (v.getId() == R.id.iv_speed_speed || v.getId() == R.id.tv_speed_speed) {
            showSpeedPopup();
        }
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        imageView.setImageResource(R.drawable.icon_video_pause);
        // The centre start/pause icon mirrors mStartButton so both controls show the same action.
        startPauseIcon.setImageResource(R.drawable.icon_pause_white_big);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.icon_video_pause);
            startPauseIcon.setImageResource(R.drawable.icon_pause_white_big);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.icon_video_play);
            startPauseIcon.setImageResource(R.drawable.ic_club_play_round);
        } else {
            imageView.setImageResource(R.drawable.icon_video_play);
            startPauseIcon.setImageResource(R.drawable.ic_club_play_round);
        }
    }

    /**
     * This does the reverse of speedToIndex. An index outside 0 to 4 matches no case and leaves
     * the speed as it was.
     */
    private void setSpeed(int index) {
        switch (index) {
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
        // Each click builds a new popup, and the field then points to the latest one.
        speedPopupWindow = new SpeedPopupWindow(getContext());
        speedPopupWindow.setOutSideDismiss(true);
        speedPopupWindow.setListener(new SpeedPopupWindow.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelected(int position) {
                // The popup must report positions from 0 to 4, or speedLabels[position] throws
                // ArrayIndexOutOfBoundsException. For example, position 3 highlights that row,
                // sets 1.5f and shows "1.5 x".
                speedChanged = true;
                speedPopupWindow.highlightSpeed(position);
                setSpeed(position);
                speedText.setText(speedLabels[position]);
            }
        });
        speedPopupWindow.showPopupWindow();
    }

    private void dismissSpeedPopup() {
        // The field is cleared only when the popup was showing; a popup already closed by an
        // outside tap stays referenced.
        if (speedPopupWindow != null && speedPopupWindow.isShowing()) {
            speedPopupWindow.dismiss();
            speedPopupWindow = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The listener runs after the base player has handled the new configuration. Without a
        // listener the change is handled only by the base class.
        super.onConfigurationChanged(newConfig);
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(newConfig);
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    /**
     * Callback for an owner that needs to react to rotation, for example to change its own layout.
     */
    public interface OrientationChangeListener {
        void onOrientationChanged(Configuration newConfig);
    }
}
