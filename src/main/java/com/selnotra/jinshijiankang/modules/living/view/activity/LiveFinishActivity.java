/*
 * Shows the summary after a live broadcast ends. initView reads the article id and asks the
 * presenter for the broadcast info. showLiveInfo fills in the host's avatar, name and honor, the
 * duration, the view count and the like count. The two counts use a bundled font. Closing the
 * screen just finishes the activity.
 */
package com.selnotra.jinshijiankang.modules.living.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.FontManager;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.live.LiveInitBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.living.presenter.LiveFinishPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;

public class LiveFinishActivity extends BaseActivity {

    private ImageView avatarImage, closeIcon;
    private TextView nameText, durationText, viewCountText, likeCountText;
    private LiveFinishPresenter presenter;
    private String articleId;

    @Override
    public void initView() {
        // Null when the intent has no "extra_article_id"; it goes as is to the presenter.
        articleId = getIntent().getStringExtra("extra_article_id");
        presenter = new LiveFinishPresenter();
        presenter.attachView(this);
        closeIcon = findViewById(R.id.iv_close);
        avatarImage = findViewById(R.id.iv_avatar_finish);
        nameText = findViewById(R.id.tv_name);
        durationText = findViewById(R.id.tv_live_during);
        viewCountText = findViewById(R.id.tv_num_look);
        likeCountText = findViewById(R.id.tv_num_like);
        // Close only finishes this activity.
        closeIcon.setOnClickListener(this::onCloseClicked);
        presenter.loadInfo(articleId);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_livefinish);
    }

    public void showLiveInfo(LiveInitBean initBean) {
        ImageLoader.loadAvatar(getBaseContext(), initBean.getHeadurl(), avatarImage);
        // Java string joining writes "null" for a null anchor or honor.
        nameText.setText(initBean.getAnchor() + " " + initBean.getHonor());
        // The duration is shown exactly as the server sends it, after a fixed label.
        durationText.setText("直播时长 ： " + initBean.getPlayHowlong());
        viewCountText.setText(initBean.getMantimes());
        likeCountText.setText(initBean.getFavorNum());
        // Both counts load the same font asset by path through FontManager.
        viewCountText.setTypeface(FontManager.getInstance().getTypeface(getBaseContext(), "fonts/din1451alt G.ttf"));
        likeCountText.setTypeface(FontManager.getInstance().getTypeface(getBaseContext(), "fonts/din1451alt G.ttf"));
    }
}
