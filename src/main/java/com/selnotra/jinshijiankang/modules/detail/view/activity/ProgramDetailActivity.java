/*
 * Plays one program's video on a detail screen. initView attaches a ProgramDetailPresenter built
 * with a fixed id and asks it to load the detail. showDetail takes the play URL from the returned
 * bean and starts the GSY player. One OrientationUtils instance, created for each playback, is
 * shared by the prepare, fullscreen, lock, back and destroy paths, and it stays disabled until the
 * video is prepared. The lifecycle callbacks act on whichever player is showing, the inline one or
 * the full-window one.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.SeekParameters;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.detail.presenter.ProgramDetailPresenter;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.weight.videoplayer.UCOldLandLayoutVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class ProgramDetailActivity extends BaseActivity implements UCOldLandLayoutVideoPlayer.OrientationChangeListener,
        DetailPresenter.DetailView {

    private UCOldLandLayoutVideoPlayer videoPlayer;
    private ProgramDetailPresenter presenter;
    private ViewGroup containerLayout;

    /**
     * This is null until startPlayback runs, so the back, lock, quit-fullscreen and destroy paths
     * check it before using it.
     */
    private OrientationUtils orientationUtils;
    private boolean paused = false;

    @Override
    public void initView() {
        // The view is attached before loadDetail so that the presenter has a target for its
        // result.
        presenter = new ProgramDetailPresenter("202103311556200753");
        presenter.attachView(this);

        // The player has to be found here, before loadDetail, because the presenter's result goes
        // on to startPlayback, which builds into this view.
        videoPlayer = findViewById(R.id.view_videoplayer);
        containerLayout = findViewById(R.id.ll_contair);
        presenter.loadDetail();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_program_detail);
    }

    public void showDetail(DetailBean detailBean) {
        // Only the play URL from the bean is used, and it assumes getData() is non-null.
        startPlayback(detailBean.getData().getPlayUrl());
    }


    private void startPlayback(String url) {
        // Rotation starts out disabled so the screen cannot turn into fullscreen before anything
        // plays; onPrepared enables it again.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        // These extra request headers are passed to the video request through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        //内置属性
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto-rotate and landscape lock are off, so fullscreen is reached only through the
        // button. setNeedLockFull shows the lock control, whose listener below switches rotation
        // on and off.
        gsyVideoOption.setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(url)
            .setMapHeadData(header)
            .setCacheWithPlay(false)
            .setVideoTitle("测试视频")
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    Debuger.printfError("***** onPrepared **** " + objects[0]);
                    Debuger.printfError("***** onPrepared **** " + objects[1]);
                    super.onPrepared(url, objects);
                    //开始播放了才能旋转和全屏
                    orientationUtils.setEnable(true);
                    // Only the ExoPlayer-backed manager takes seek parameters. NEXT_SYNC makes a
                    // seek land on the next key frame, which gives up the exact position for a
                    // faster seek. Other player kernels skip this step.
                    if (videoPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                        ((Exo2PlayerManager) videoPlayer.getGSYVideoManager().getPlayer()).setSeekParameter(SeekParameters.NEXT_SYNC);
                        Debuger.printfError("***** setSeekParameter **** ");
                    }

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    super.onClickStartError(url, objects);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                    // Leaving fullscreen by any route puts the activity back in portrait.
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }
            }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables rotation and unlocking enables it again; for
                // example, lock=true calls setEnable(false).
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation is switched first, and then the full-window player opens over
                // this activity with both bar flags set to true.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(ProgramDetailActivity.this, true, true);
            }
        });

        videoPlayer.getBackButton().setOnClickListener(this::onBackClicked);

        videoPlayer.setOrientationChangeListener(this);

        videoPlayer.startPlayLogic();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initListener() {

    }


    /**
     * After startWindowFullscreen a separate full-window player exists, so pause, resume and
     * release must go to it and not to the hidden inline player.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public void onOrientationChanged(Configuration configuration) {
        // In landscape the container fills the screen. In portrait only the height is reset, to
        // 210 dp in pixels; the width keeps its earlier value, for example MATCH_PARENT from a
        // landscape pass.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            layoutParams.height = ActivityTransitionUtils.dpToPx(210);
            containerLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored before the full-window player closes, so the inline player never
        // shows in landscape.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // True means this press only closed the full-window player, so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the full-window player if one is showing and the inline one otherwise.
        getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        // The visible player is paused on leave and resumed on return, each time before the
        // superclass call. The paused flag records which of the two happened last.
        getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }
}
