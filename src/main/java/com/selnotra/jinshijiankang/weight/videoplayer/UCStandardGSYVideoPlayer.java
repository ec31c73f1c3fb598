/*
 * A video player view built on StandardGSYVideoPlayer that adds collect, share and like buttons, a
 * part-list button, a playback speed popup, an audio-only mode that drops the video surface, a
 * standard/high definition picker, and a progress bar with mark points. onClick sends each tap to
 * its action by view id. The changeUiTo* overrides, hideAllWidget and onConfigurationChanged
 * decide which overlay controls show, and they all read the same fields: orientation, partVisible,
 * needShowSpeed and speedSelected. Progress updates drive two host callbacks, one during the first
 * second and one when 30 seconds or less remain. The public setters use the views that init looks
 * up, so they work only after init has run.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnotra.base.utils.DisplayUtils;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.weight.UCSeekBar;
import com.selnotra.jinshijiankang.weight.popup.SpeedPopupWindow;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import event.ActionEvent;
import event.EventBusHelper;

import java.util.List;

import moe.codeest.enviews.ENDownloadView;

import com.selnotra.jinshijiankang.utils.UnitUtils;

public class UCStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public static final int MODE_NONE = 0;
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    /**
     * Definition states, shared by the picker taps, setDefinition and updateDefinitionBackground:
     * STATE_OFF means standard and STATE_ON means high.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    private OrientationChangeListener orientationChangeListener;
    private ImageView partIcon; // 选集

    private TextView titleText; // 标题
    private ImageView collectTopIcon; // 收藏
    private ImageView shareTopIcon; // 分享
    private ImageView likeTopIcon; //喜欢
    private View topMask; // 顶级蒙层
    private View bottomMask; //底层蒙层

    private ImageView speedIcon; // 倍速icon
    private TextView speedText;// 倍速文字
    private TextView numsText; // 观看人数

    private ImageView startPauseIcon; // 播放暂停大按钮
    private ENDownloadView loadingView; // loading

    private ImageView fullscreenIcon; // 全屏按钮
    private UCSeekBar progressBar; // 进度条

    private ConstraintLayout audioLayout; // 纯音频播放
    private ImageView backVideoIcon; // 返回视频
    private ImageView audioIcon; // 切换纯音频播放
    private ImageView audioCoverImage; // 纯音频播放封面

    private RelativeLayout unusedLayout; //没有用到的控件用这个收纳一下
    private TextView unusedTextView; // 没有用到的控件用这个收纳一下

    private ImageView definitionIcon; // 切换清晰度
    private ConstraintLayout definitionLayout; // 清晰度选择布局
    private TextView definitionTitleText; // 清晰度标题
    private TextView sdText; // 标清
    private TextView hdText; // 高清
    /**
     * Read only when controls are shown again, so changing it does not alter speed controls that
     * are already visible.
     */
    private boolean needShowSpeed = false; // 是否需要显示倍速按钮
    /**
     * Becomes true after the first choice in the speed popup and never goes back to false here.
     * From then on the text label replaces the speed icon wherever speed controls are shown.
     */
    private boolean speedSelected = false;
    /**
     * Indexed the same way as setSpeed(int) and speedToIndex, so index 2 is the "1.25 x" label and
     * 1.25f.
     */
    private String[] speedLabels = {"0.75 x", "正常", "1.25 x", "1.5 x", "2.0 x"};
    private String[] definitionLabels = {"标准", "高清"};
    private DefinitionChangeListener definitionChangeListener;
    private TopBtnClickListener topBtnClickListener;
    /**
     * False while audio-only mode is on; addTextureView reads it to decide whether the video
     * surface is attached.
     */
    private boolean textureVisible = true; // 是否显示视频画面
    private OneSecListener oneSecListener;
    private FinishCountDownListener finishCountDownListener;
    /**
     * Makes the near-end callback fire once per arm. It is set in setProgressAndTime and cleared
     * only by resetCountDownTrigger.
     */
    private volatile boolean countDownTriggered = false;
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, and is set only in
     * onConfigurationChanged. Until then, every landscape-only branch is skipped.
     */
    private int orientation; // 屏幕方向

    private int collectType; //0:取消收藏 1:收藏
    private int likeType; //0:取消点赞 1:点赞

    private SpeedPopupWindow speedPopup;
    private boolean partVisible; // 课时是否显示
    /**
     * Holds the current definition. The picker reads it to highlight the active choice each time
     * it opens.
     */
    private int definition = 0; // 清晰度0标准 1高清
    private boolean hasSD = true; // 是否有标清
    private boolean hasHD = true; // 是否有高清

    public UCStandardGSYVideoPlayer(Context context) {
        this(context, Boolean.FALSE);
    }

    public UCStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);



    }

    public UCStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * The base handler runs first, then the tap is matched by view id. The collect, share and like
     * buttons first check the login token: if it is empty, the login screen opens and the listener
     * is not called.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_speed_speed || v.getId() == R.id.tv_speed_speed) {
            // A new popup is created here, so the highlight must come after this call to reach the
            // new instance. For example, a current speed of 1.25f maps to index 2.
            showSpeedPopup();
            speedPopup.highlightSpeed(speedToIndex(getSpeed()));
        } else if (v.getId() == R.id.iv_part) {
            EventBusHelper.post(new ActionEvent("show_partinfo_popup"));
        } else if (v.getId() == R.id.iv_collect_top) {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                AppRouter.toLogin(mContext, false);
                return;
            }
            if (topBtnClickListener != null) {
                topBtnClickListener.onTopCollectClick();
            }
        } else if (v.getId() == R.id.iv_share_top) {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                AppRouter.toLogin(mContext, false);
                return;
            }
            if (topBtnClickListener != null) {
                topBtnClickListener.onTopShareClick();
            }
        } else if (v.getId() == R.id.iv_like_top) { //点赞
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                AppRouter.toLogin(mContext, false);
                return;
            }
            if (topBtnClickListener != null) {
                topBtnClickListener.onTopLikeClick();
            }
        } else if (v.getId() == R.id.iv_start_pause) {
            clickStartIcon();
        } else if (v.getId() == R.id.iv_audio) {
            // 纯音频播放
            if (audioLayout.getVisibility() != View.VISIBLE) {
                audioLayout.setVisibility(View.VISIBLE);
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    backVideoIcon.setImageResource(R.drawable.ic_back_video_land);
                } else {
                    backVideoIcon.setImageResource(R.drawable.ic_back_video_port);
                }
                textureVisible = false;
                // With textureVisible now false, the override of addTextureView clears the surface
                // container, so the picture is not drawn.
                addTextureView();
                definitionIcon.setVisibility(GONE);
            }
        } else if (v.getId() == R.id.iv_back_video) {
            // 返回视频
            audioLayout.setVisibility(GONE);
            definitionIcon.setVisibility(View.VISIBLE);
            textureVisible = true;
            // Attaches the render surface again through the base class now that textureVisible is
            // true.
            addTextureView();

        } else if (v.getId() == R.id.iv_difinition) {
            // 选择清晰度
            if (definitionLayout.getVisibility() == GONE) {
                definitionLayout.setVisibility(View.VISIBLE);
                if (!isHasSD()) {
                    sdText.setVisibility(GONE);
                } else {
                    sdText.setVisibility(View.VISIBLE);
                }
                if (!hasHD) {
                    hdText.setVisibility(GONE);
                } else {
                    hdText.setVisibility(View.VISIBLE);
                }
                updateDefinitionBackground(definition);
            }
        } else if (v.getId() == R.id.cl_definition) {
            // The picker layout is itself clickable, so a tap on its background closes it.
            definitionLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.tv_sd) {
            definitionLayout.setVisibility(GONE);
            // The new definition is stored and highlighted only when a listener is set. The
            // definition button icon is not changed here; setDefinition changes it.
            if (definitionChangeListener != null) {
                definitionChangeListener.onDefinitionChanged(STATE_OFF);
                definition = STATE_OFF;
                updateDefinitionBackground(STATE_OFF);
            }
        } else if (v.getId() == R.id.tv_hd) {
            definitionLayout.setVisibility(GONE);
            if (definitionChangeListener != null) {
                definitionChangeListener.onDefinitionChanged(STATE_ON);
                definition = STATE_ON;
                updateDefinitionBackground(STATE_ON);
            }
        }
    }

    /**
     * 更新清晰度选择按钮的背景
     *
     * @param status 当前清晰度状态 0:标清,其他:高清
     */
    private void updateDefinitionBackground(int status) {
        // Any status other than STATE_OFF highlights the high definition option and clears the
        // standard one.
        if (status == STATE_OFF) {
            sdText.setBackground(getResources().getDrawable(R.drawable.bg_shape_r5_l1_lcwhite));
            hdText.setBackground(null);
        } else {
            hdText.setBackground(getResources().getDrawable(R.drawable.bg_shape_r5_l1_lcwhite));
            sdText.setBackground(null);
        }
    }

    /**
     * 显示倍速选择窗
     */
    private void showSpeedPopup() {

        // 移除上一个还在显示的
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedPopup = null;
        }
        speedPopup = new SpeedPopupWindow(getContext());
        speedPopup.setOutSideDismiss(true);
        speedPopup.setListener(new SpeedPopupWindow.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelected(int index) {
                // A choice sets the speed, moves the highlight and writes the matching label. The
                // index must lie in 0..4, because it is used directly on speedLabels.
                speedSelected = true;
                speedPopup.highlightSpeed(index);
                setSpeed(index);
                speedText.setText(speedLabels[index]);
            }
        });
        speedPopup.showPopupWindow();
    }

    /**
     * 按倍速下标设置播放倍速
     *
     * @param index 倍速下标
     */
    private void setSpeed(int index) {
        // Maps a popup index to a rate through the inherited float overload. An index outside 0..4
        // leaves the speed as it is.
        if (index == 0) {
            setSpeed(0.75f);
        } else if (index == 1) {
            setSpeed(1.0f);
        } else if (index == 2) {
            setSpeed(1.25f);
        } else if (index == 3) {
            setSpeed(1.5f);
        } else if (index == 4) {
            setSpeed(2.0f);
        }
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, and every id that init and onClick look up must
        // exist in it.
        return R.layout.layout_uc_standard;
    }

    @Override
    protected boolean isShowNetConfirm() {
        // Returning false turns off the base player's network confirmation step, so playback
        // starts without that prompt.
        return false;
    }

    @Override
    protected void init(Context context) {
        // The base init inflates the layout first, so the views below can be found. The loading
        // view starts hidden and stays GONE through the later UI state changes.
        super.init(context);
        partIcon = findViewById(R.id.iv_part);
        titleText = findViewById(R.id.title);
        collectTopIcon = findViewById(R.id.iv_collect_top);
        shareTopIcon = findViewById(R.id.iv_share_top);
        likeTopIcon = findViewById(R.id.iv_like_top);
        topMask = findViewById(R.id.view_top_mask);
        bottomMask = findViewById(R.id.view_bottom_mask);
        speedIcon = findViewById(R.id.iv_speed_speed);
        speedText = findViewById(R.id.tv_speed_speed);
        numsText = findViewById(R.id.tv_nums);
        startPauseIcon = findViewById(R.id.iv_start_pause);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(GONE);
        fullscreenIcon = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.progress);
        audioLayout = findViewById(R.id.cl_audio);
        backVideoIcon = findViewById(R.id.iv_back_video);
        audioIcon = findViewById(R.id.iv_audio);
        audioCoverImage = findViewById(R.id.iv_cover_audio);
        definitionIcon = findViewById(R.id.iv_difinition);
        definitionLayout = findViewById(R.id.cl_definition);
        definitionTitleText = findViewById(R.id.tv_title_definition);
        sdText = findViewById(R.id.tv_sd);
        hdText = findViewById(R.id.tv_hd);

        // Each tappable control routes to onClick; the title and the view count text are not
        // registered.
        partIcon.setOnClickListener(this);
        collectTopIcon.setOnClickListener(this);
        shareTopIcon.setOnClickListener(this);
        speedIcon.setOnClickListener(this);
        speedText.setOnClickListener(this);
        startPauseIcon.setOnClickListener(this);
        likeTopIcon.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        backVideoIcon.setOnClickListener(this);
        definitionIcon.setOnClickListener(this);
        sdText.setOnClickListener(this);
        hdText.setOnClickListener(this);
        definitionLayout.setOnClickListener(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The host is told about the change before the new orientation is stored and the controls
        // are rearranged.
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(newConfig);
        }
        orientation = newConfig.orientation;
        // Landscape uses 120 dp masks, a 190 by 116 dp cover and 24 sp picker text. The part,
        // count and speed controls appear only when the base start button is visible, which means
        // the overlay is showing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMaskHeights(true); // 蒙层高度
            setCoverSize(false); // 封面大小
            collectTopIcon.setVisibility(View.VISIBLE);
            likeTopIcon.setVisibility(View.VISIBLE);

            backVideoIcon.setImageResource(R.drawable.ic_back_video_land);
            setTitleTextSizes(false);
            if (mStartButton.getVisibility() == View.VISIBLE) {
                if (partVisible) {
                    partIcon.setVisibility(View.VISIBLE); // 是否显示课时按钮
                }
                numsText.setVisibility(View.VISIBLE);
                // When needShowSpeed is false, neither speed control is made visible, here or when
                // the controls are shown again.
                if (needShowSpeed) {
                    if (speedSelected) {
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(GONE);
                    } else {
                        speedText.setVisibility(GONE);
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Portrait closes the speed popup and hides the landscape-only extras. The share
            // button is not toggled by either branch.
            dismissSpeedPopup();
            setMaskHeights(false); // 蒙层高度
            setCoverSize(true); // 封面大小
            backVideoIcon.setImageResource(R.drawable.ic_back_video_port);
            setTitleTextSizes(true);
            speedIcon.setVisibility(GONE);
            speedText.setVisibility(GONE);
            partIcon.setVisibility(GONE);
            numsText.setVisibility(GONE);
            collectTopIcon.setVisibility(GONE);
            likeTopIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置清晰度选择文字大小
     *
     * @param portrait 是不是竖屏
     */
    private void setTitleTextSizes(boolean portrait) {
        // Sets all three picker texts to 16 sp in portrait and 24 sp in landscape.
        definitionTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, portrait ? 16 : 24);
        sdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, portrait ? 16 : 24);
        hdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, portrait ? 16 : 24);
    }

    /**
     * 设置封面大小
     *
     * @param portrait 是不是竖屏
     */
    private void setCoverSize(boolean portrait) {
        // Portrait uses 130 by 80 dp and landscape uses 190 by 116 dp, both converted to pixels
        // before the cover is laid out again.
        ViewGroup.LayoutParams layoutParams = audioCoverImage.getLayoutParams();
        layoutParams.width = DisplayUtils.densityHelper.toPx(getContext(),
                portrait ? 130 : 190);
        layoutParams.height = DisplayUtils.densityHelper.toPx(getContext(),
                portrait ? 80 : 116);
        audioCoverImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置蒙层的高度
     *
     * @param landscape 是否横屏
     */
    private void setMaskHeights(boolean landscape) {
        // Both masks get the same height, 120 dp in landscape and 60 dp in portrait, so the top
        // and bottom bars stay in step.
        ViewGroup.LayoutParams params = topMask.getLayoutParams();
        params.height = UnitUtils.dpToPx(getContext(),
                landscape ? 120.0 : 60.0);
        topMask.setLayoutParams(params);

        ViewGroup.LayoutParams paramsBottom = bottomMask.getLayoutParams();
        paramsBottom.height = UnitUtils.dpToPx(getContext(),
                !landscape ? 60.0 : 120.0);
        bottomMask.setLayoutParams(paramsBottom);
    }


    @Override
    protected void addTextureView() {
        // When the surface is hidden, every child of the container is removed instead of adding a
        // render view, while playback itself continues.
        if (textureVisible) {
            super.addTextureView();
        } else {
            mTextureViewContainer.removeAllViews();
        }
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        topMask.setVisibility(View.INVISIBLE);
        bottomMask.setVisibility(View.INVISIBLE);

        loadingView.setVisibility(GONE);

        setCenterBtn(GONE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            partIcon.setVisibility(GONE); // 选集
            numsText.setVisibility(GONE);
            speedText.setVisibility(GONE);
            speedIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        // The speed control shown follows speedSelected: the text label after a choice, the icon
        // before. Neither shows while needShowSpeed is false.
        super.changeUiToPauseShow();
        topMask.setVisibility(View.VISIBLE);
        bottomMask.setVisibility(View.VISIBLE);
        loadingView.setVisibility(GONE);
        // Each Show variant shows the masks and the center button. In landscape it restores the
        // part button only when partVisible is set, and it sets the mask height for the current
        // orientation.
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            if (partVisible) {
                partIcon.setVisibility(View.VISIBLE); // 选集
            }
            numsText.setVisibility(View.VISIBLE);
            if (speedSelected) {
                speedText.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
                speedIcon.setVisibility(GONE);
            } else {
                speedText.setVisibility(GONE);
                speedIcon.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
            }
            setMaskHeights(true); // 蒙层高度
        } else {
            setMaskHeights(false); // 蒙层高度
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        topMask.setVisibility(View.INVISIBLE);
        bottomMask.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(GONE);
        setCenterBtn(GONE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            partIcon.setVisibility(GONE); // 选集
            numsText.setVisibility(GONE);
            speedText.setVisibility(GONE);
            speedIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Same showing rules as changeUiToPauseShow, applied to the buffering state, including the
        // choice between speed label and icon.
        super.changeUiToPlayingBufferingShow();
        topMask.setVisibility(View.VISIBLE);
        bottomMask.setVisibility(View.VISIBLE);
        loadingView.setVisibility(GONE);
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            if (partVisible) {
                partIcon.setVisibility(View.VISIBLE); // 选集
            }
            numsText.setVisibility(View.VISIBLE);
            if (speedSelected) {
                speedText.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
                speedIcon.setVisibility(GONE);
            } else {
                speedText.setVisibility(GONE);
                speedIcon.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
            }
            setMaskHeights(true); // 蒙层高度

        } else {
            setMaskHeights(false); // 蒙层高度
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        // Same hiding rules as the other Clear variants, applied to the playing state.
        super.changeUiToPlayingClear();
        topMask.setVisibility(View.INVISIBLE);
        bottomMask.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(GONE);
        setCenterBtn(GONE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            partIcon.setVisibility(GONE); // 选集
            numsText.setVisibility(GONE);
            speedText.setVisibility(GONE);
            speedIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        // Same showing rules as the other Show variants, applied to the playing state.
        super.changeUiToPlayingShow();
        topMask.setVisibility(View.VISIBLE);
        bottomMask.setVisibility(View.VISIBLE);
        loadingView.setVisibility(GONE);
        setCenterBtn(View.VISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时
            if (partVisible) {
                partIcon.setVisibility(View.VISIBLE); // 选集
            }
            numsText.setVisibility(View.VISIBLE);
            if (speedSelected) {
                speedText.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
                speedIcon.setVisibility(GONE);
            } else {
                speedText.setVisibility(GONE);
                speedIcon.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
            }
            setMaskHeights(true); // 蒙层高度



        } else {
            setMaskHeights(false); // 蒙层高度

        }
    }

    /**
     * 调整播放暂停大按钮的尺寸
     */
    @Override
    public void onVideoResume() {
        super.onVideoResume();
        // Sets the big center button to 23 dp wide and 27 dp high. The two sizes are converted by
        // different helpers.
        ViewGroup.LayoutParams params = startPauseIcon.getLayoutParams();
        params.height = DensityUtils.dp2px(getContext(), 27);
        params.width = UnitUtils.dpToPx(getContext(), 23.0);
        startPauseIcon.setLayoutParams(params);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        // Times arrive in milliseconds and are cut to whole seconds. For example, 1999 ms becomes
        // 1.
        int currentSec = currentTime / 1000;
        int totalSec = totalTime / 1000;
        // This fires on every progress update that falls between 1000 and 1999 ms, so the listener
        // can run more than once for the same playback.
        if (currentSec == 1) {
            if (oneSecListener != null) {
                oneSecListener.onOneSecond();
            }
        }
        // With a total of 600000 ms, totalSec is 600, so the callback fires when currentSec
        // reaches 570. If totalTime is still 0, the difference is never above 0, so the callback
        // fires on the first update. resetCountDownTrigger arms it again.
        if ((totalSec - currentSec) <= 30 && !countDownTriggered) {
            countDownTriggered = true;
            if (finishCountDownListener != null) {
                finishCountDownListener.onFinishCountDown();
            }
        }
    }

    @Override
    protected void hideAllWidget() {
        // Unlike the Clear variants, this hides the extras whatever the orientation.
        super.hideAllWidget();

        partIcon.setVisibility(GONE);
        numsText.setVisibility(GONE);
        speedText.setVisibility(GONE);
        speedIcon.setVisibility(GONE);

        loadingView.setVisibility(GONE);
        topMask.setVisibility(View.INVISIBLE);
        bottomMask.setVisibility(View.INVISIBLE);

        setCenterBtn(GONE);
    }

    /**
     * 设置按钮显隐
     *
     * @param visibility 按钮显隐
     */
    private void setCenterBtn(int visibility) {
        startPauseIcon.setVisibility(visibility);
    }


    @Override
    protected void updateStartImage() {
        // Assumes the base start button in this layout is an ImageView.
        ImageView imageView = (ImageView) mStartButton;
        // The pause images set first are overwritten by every branch below. Only the playing state
        // keeps pause images; error and all other states show play.
        imageView.setImageResource(R.drawable.ic_pause_white_round);
        startPauseIcon.setImageResource(R.drawable.ic_pause_white_round_big);

        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.ic_pause_white_round);
            startPauseIcon.setImageResource(R.drawable.ic_pause_white_round_big);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.ic_play_white_round);
            startPauseIcon.setImageResource(R.drawable.ic_play_white_round_big);
        } else {
            imageView.setImageResource(R.drawable.ic_play_white_round);
            startPauseIcon.setImageResource(R.drawable.ic_play_white_round_big);
        }
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setVideoNums(String videoNums) {
        numsText.setText(videoNums);
    }

    /**
     * 设置音频封面
     *
     * @param url 封面的url
     */
    public void setAudioCover(String url) {
        // Does nothing for an empty or null url, or when the cover view was not found.
        if (audioCoverImage != null && !TextUtils.isEmpty(url)) {
            ImageLoader.load(getContext(), url,
                    audioCoverImage, 5);
        }
    }

    public void setOnFinishCountDownListener(FinishCountDownListener
                                                     finishCountDownListener) {
        // Called at most once per arm of the near-end check in setProgressAndTime.
        this.finishCountDownListener = finishCountDownListener;
    }

    public FinishCountDownListener getOnFinishCountDownListener() {
        return finishCountDownListener;
    }

    public interface FinishCountDownListener {
        void onFinishCountDown();
    }


    public void setOnOneSecListener(OneSecListener oneSecListener) {
        // Called from setProgressAndTime during the first second of playback.
        this.oneSecListener = oneSecListener;
    }

    public OneSecListener getOnOneSecListener() {
        return oneSecListener;
    }

    public interface OneSecListener {
        void onOneSecond();
    }

    public void setOnDefinitionChangeListener(DefinitionChangeListener definitionChangeListener) {
        // Receives STATE_OFF or STATE_ON when the user taps a picker option.
        this.definitionChangeListener = definitionChangeListener;
    }

    public DefinitionChangeListener getOnDefinitionChangeListener() {
        return definitionChangeListener;
    }

    public interface DefinitionChangeListener {
        void onDefinitionChanged(int state);
    }

    public void setOnTopBtnClickListener(TopBtnClickListener topBtnClickListener) {
        // Called only after the login token check in onClick passes.
        this.topBtnClickListener = topBtnClickListener;
    }

    public TopBtnClickListener getOnTopBtnClickListener() {
        return topBtnClickListener;
    }

    public interface TopBtnClickListener {
        void onTopCollectClick(); // 收藏

        void onTopShareClick(); // 分享

        void onTopLikeClick();//点赞
    }

    public int getCollectType() {
        return collectType;
    }

    /**
     * 设置收藏类型
     *
     * @param collectType 0：未收藏，1：收藏
     */
    public void setCollectType(int collectType) {
        // Only 1 selects the red icon; any other value shows the white one.
        this.collectType = collectType;
        if (collectType == 1) {
            collectTopIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_collect_red_48_48));
        } else {
            collectTopIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_collect_white));
        }
    }

    /**
     * 设置点赞类型
     *
     * @param likeType 1：点赞，其他：未点赞
     */
    public void setLikeType(int likeType) {
        // Only 1 selects the red icon; any other value shows the white one.
        this.likeType = likeType;
        if (likeType == 1) {
            likeTopIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_like_browse_red));
        } else {
            likeTopIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_like_white));
        }
    }

    public void setNeedShowSpeed(boolean needShowSpeed) {
        // Stored only; it takes effect the next time onConfigurationChanged, a Show variant or
        // setTopButtonsVisible runs.
        this.needShowSpeed = needShowSpeed;
    }

    // 将float类型的倍速，转为下标
    private int speedToIndex(float speed) {
        // Uses exact float comparisons, which match the literals passed by setSpeed(int). Any
        // other rate, such as 1.75f, maps to index 4.
        if (speed == 0.75f) {
            return 0;
        } else if (speed == 1f) {
            return 1;
        } else if (speed == 1.25f) {
            return 2;
        } else if (speed == 1.5f) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 关闭倍速弹窗
     */
    private void dismissSpeedPopup() {
        // Clears the reference only when the popup was showing, and is safe to call when no popup
        // was ever built.
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedPopup = null;
        }
    }

    public boolean isNeedShowSpeed() {
        return needShowSpeed;
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(Configuration newConfig);
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public OrientationChangeListener getOrientationChangeListener() {
        return orientationChangeListener;
    }

    /**
     * 重置倒计时触发
     */
    public void resetCountDownTrigger() {
        // Arms the near-end callback again, for example before a new video plays in the same view.
        countDownTriggered = false;
    }


    /**
     * 设置进度条的最大值和标记点位置数据
     *
     * @param max        进度条最大值
     * @param markPoints 标记点位置
     */
    public void setMaxAndMarkPoints(int max, List<Integer> markPoints) {
        // An empty list returns before the max is set, so the bar keeps its previous max and
        // marks.
        if (markPoints.size() == 0) {
            return;
        }
        progressBar.setMax(max);
        progressBar.setMarkPoints(markPoints);
    }

    /**
     * 停止进度计时器
     */
    public void stopProgressTimer() {
        // Makes the base class's protected timer cancel available to the host.
        cancelProgressTimer();
    }

    /**
     * 设置控件的显隐
     *
     * @param showButtons 是否显示按钮
     */
    public void setTopButtonsVisible(boolean showButtons) {
        // Unlike the UI state overrides, this does not check orientation. It uses the same part
        // and speed rules as the Show variants.
        if (showButtons) {
            if (partVisible) {
                partIcon.setVisibility(View.VISIBLE);
            }
            numsText.setVisibility(View.VISIBLE);
            if (speedSelected) {
                speedText.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
                speedIcon.setVisibility(GONE);
            } else {
                speedText.setVisibility(GONE);
                speedIcon.setVisibility(needShowSpeed ? View.VISIBLE : GONE);
            }
        } else {
            partIcon.setVisibility(GONE);
            numsText.setVisibility(GONE);
            speedText.setVisibility(GONE);
            speedIcon.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有控件
     */
    public void hideAllControls() {
        // Public wrapper so the host can call the protected hideAllWidget.
        hideAllWidget();
    }

    public void updateControls() {
    }

    /**
     * 设置课时按钮是否显示
     *
     * @param partVisiable 是否显示
     */
    public void setPartVisiable(boolean partVisiable) {
        // Read only when controls are shown, so it does not change a part button that is already
        // visible.
        this.partVisible = partVisiable;
    }

    public void setDefinition(int definition) {
        // Updates the stored value and the button icon but does not call the definition listener.
        // STATE_OFF shows the standard icon, and any other value shows the high one.
        this.definition = definition;
        if (definition == STATE_OFF) {
            definitionIcon.setImageResource(R.drawable.ic_sd);
        } else {
            definitionIcon.setImageResource(R.drawable.ic_hd);
        }
    }

    public boolean isHasSD() {
        return hasSD;
    }

    public void setHasSD(boolean hasSD) {
        // Read only when the picker opens, to decide whether the standard option is shown.
        this.hasSD = hasSD;
    }

    public boolean isHasHD() {
        return hasHD;
    }

    public void setHasHD(boolean hasHD) {
        // Read only when the picker opens, to decide whether the high definition option is shown.
        this.hasHD = hasHD;
    }
}
