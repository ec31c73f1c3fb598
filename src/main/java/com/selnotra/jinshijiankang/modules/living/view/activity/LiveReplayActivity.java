/*
 * Plays the recorded video of a finished live broadcast full screen. initView reads the article id
 * from the intent extras and asks the presenter for the detail. handleDetail takes the video path
 * and title from it and starts the player. Pause, resume and destroy are passed on to the player,
 * and destroy also releases every GSY video. CancelAdapt opts this screen out of AutoSize density
 * adaptation.
 */
package com.selnotra.jinshijiankang.modules.living.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.living.presenter.LiveReplayPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.weight.videoplayer.UCLandLayoutVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import me.jessyan.autosize.internal.CancelAdapt;

public class LiveReplayActivity extends BaseActivity implements CancelAdapt {

    private UCLandLayoutVideoPlayer player;

    private LiveReplayPresenter presenter;

    private String articleId;
    private String videoUrl, videoTitle;

    private boolean isLoaded;

    private boolean isFullscreen;


    // 开始播放：需要视频详情中的视频地址
    private void startPlay(String videoUrl) {
        // Loads the URL with the title. The player's back button is wired to onBackPressed so it
        // acts like the system back.
        player.setUp(videoUrl, true, videoTitle);
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        player.startPlayLogic();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        presenter = new LiveReplayPresenter();
        presenter.attachView(this);
        // Uses getExtras() directly, so the activity must be started with extras.
        articleId = intent.getExtras().getString("extra_article_id");
        player = findViewById(R.id.view_videoplayer);
        // The detail comes back through handleDetail, which starts playback.
        presenter.loadDetail(articleId); // 获取视频详情
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        // From API 28, the window may draw into the display cutout on the short edges. This is set
        // before the content view is inflated, and setFullScreen runs after it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode= WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_live_replayer);
        DensityUtils.setFullScreen(this);
    }

    public void handleDetail(DetailBean detailBean) {
        // The video path and title are taken as given, with no empty check before setUp.
        videoUrl = detailBean.getData().getProgramVideoPath();
        videoTitle = detailBean.getData().getArticleTitle();
        startPlay(videoUrl); // 开始播放
    }

    /**
     * 转屏的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the default handling runs here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so late results no longer reach this activity, then releases this
        // player and all GSY players.
        presenter.detachView();
        player.release();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onVideoResume, so playback stops while the screen is not in front.
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume(false);
    }
}
