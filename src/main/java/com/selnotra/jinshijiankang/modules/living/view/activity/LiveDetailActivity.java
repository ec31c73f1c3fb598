/*
 * Runs a live-broadcast detail screen with a cover image, a title, a share action and a subscribe
 * button. Below them, one container swaps between a detail fragment and a question fragment.
 * initView reads the article id, builds both fragments once, and asks the presenter for the
 * detail. bindDetail sets the subscribe button from the detail, shows the detail fragment and asks
 * for questions. A subscribe tap hides the button, shows the questions and calls
 * presenter.subscribe. onSubscribeSuccess then switches back to the detail, greys the button and
 * posts a SubscribeEvent on the event bus.
 */
package com.selnotra.jinshijiankang.modules.living.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.living.presenter.LiveDetailPresenter;
import com.selnotra.jinshijiankang.modules.living.view.fragment.DetailFragment;
import com.selnotra.jinshijiankang.modules.living.view.fragment.LiveQuestionFragment;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import event.EventBusHelper;
import event.SubscribeEvent;
import event.ShareParams;

public class LiveDetailActivity extends BaseActivity3 implements View.OnClickListener {


    private ImageView backIcon, shareIcon, coverImage, subscribeIcon;
    private TextView titleText, subscribeText;
    private FrameLayout fragmentContainer;
    private DetailFragment detailFragment;
    private LiveQuestionFragment questionFragment;
    private ConstraintLayout subscribeLayout;
    private LiveDetailPresenter presenter;
    /**
     * Holds only the transaction from the latest switchFragment call.
     */
    private FragmentTransaction fragmentTransaction;
    private String articleId;
    private String coverUrl, title, currentStatus;
    /**
     * Both flags come from bindDetail, where each is true only when the server field equals "1".
     */
    private boolean isSubscribed, hasQuestions; //默认-没有提问
    private View bottomView;

    /**
     * The server's string for true in isAbout, isQuestions and the posted subscribed flag.
     */
    private static final String VALUE_TRUE = "1";

    private void switchFragment(BaseFragment fragment) {
        // Each switch replaces whatever fragment is in the container. commit schedules the change
        // rather than running it at once.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_contanier, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void initView() {
        presenter = new LiveDetailPresenter();
        presenter.attachView(this);
        // Null when the intent lacks the extra; it is passed as is to both fragments and the
        // presenter.
        articleId = getIntent().getStringExtra("extra_article_id");
        backIcon = findViewById(R.id.base_iv_back);
        titleText = findViewById(R.id.base_tv_title);
        shareIcon = findViewById(R.id.base_iv_share);
        coverImage = findViewById(R.id.iv_detail);
        fragmentContainer = findViewById(R.id.fl_contanier);
        subscribeLayout = findViewById(R.id.cl_live_subscribe);
        subscribeText = findViewById(R.id.tv_live_subscribe);
        subscribeIcon = findViewById(R.id.iv_subscribe);
        bottomView = findViewById(R.id.view_bottom);
        shareIcon.setVisibility(View.VISIBLE);
        titleText.setText("直播详情");
        titleText.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // Both fragments are created once and reused by every switchFragment call.
        detailFragment = DetailFragment.newInstance(articleId, true);
        questionFragment = new LiveQuestionFragment(articleId);
        presenter.loadDetail(articleId); // 加载介绍详情

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_livedetail);
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * Shows again the bottom view and button that the subscribe tap hid. It greys the button and
     * drops its click listener, then posts that this article is subscribed with status "1".
     */
    public void onSubscribeSuccess() {
        switchFragment(detailFragment);
        bottomView.setVisibility(View.VISIBLE);
        subscribeLayout.setVisibility(View.VISIBLE);
        subscribeLayout.setBackground(getDrawable(R.drawable.bg_shape_r8_c999999));
        subscribeLayout.setOnClickListener(null);
        subscribeText.setText(R.string.str_btn_subscribe_success);
        SubscribeEvent event = new SubscribeEvent();
        event.setArticleId(articleId);
        event.setSubscribed(VALUE_TRUE);
        event.setStatus("1");
        EventBusHelper.post(event);
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Posts status "1" for the article without a subscribed flag, then shows the question
     * fragment.
     */
    public void showQuestions() {
        SubscribeEvent event = new SubscribeEvent();
        event.setArticleId(articleId);
        event.setStatus("1");
        EventBusHelper.post(event);
        switchFragment(questionFragment);
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Stores the status and passes the text to the detail fragment if it exists.
     */
    public void updateDetailFragment(String subContent, String status) {
        this.currentStatus = status;
        if (detailFragment != null) {
            detailFragment.setStatusText(subContent);
        }
    }

    /**
     * Sets subscribed and has-questions from the detail and loads the first cover URL, if any. The
     * title falls back to the article title when getTitile is empty. All three branches show the
     * detail fragment and ask for questions.
     */
    public void bindDetail(DetailBean detailBean) {
        isSubscribed = VALUE_TRUE.equals(detailBean.getData().getIsAbout());
        hasQuestions = VALUE_TRUE.equals(detailBean.getData().getIsQuestions());
        if (detailBean.getData().getCoverPicAddresses() != null && detailBean.getData().getCoverPicAddresses().size() > 0) {
            coverUrl = detailBean.getData().getCoverPicAddresses().get(0);
            ImageLoader.load(getBaseContext(), coverUrl, coverImage);
        }
        if (TextUtils.isEmpty(detailBean.getData().getTitile())) {
            title = detailBean.getData().getArticleTitle();
        } else {
            title = detailBean.getData().getTitile();
        }
        if (isSubscribed) { // 订阅了
            // Subscribed with questions: the button is greyed, unclickable and shows the
            // subscribed text.
            if (hasQuestions) { // 已经有提问了
                subscribeIcon.setVisibility(View.GONE);
                subscribeLayout.setBackground(getDrawable(R.drawable.bg_shape_r8_c999999));
                subscribeLayout.setOnClickListener(null);
                presenter.loadQuestions(articleId);
                subscribeText.setText(R.string.str_btn_subscribe_success);
            } else {
                // Subscribed with no question yet: the button stays clickable and shows the
                // subscribed-to-ask text.
                subscribeIcon.setVisibility(View.GONE);
                subscribeText.setText(R.string.str_subscribed_to_ask);
                presenter.loadQuestions(articleId);
                subscribeLayout.setOnClickListener(this);
            }
            switchFragment(detailFragment);
        } else {
            // Not subscribed: the button keeps its layout look and becomes clickable.
            subscribeLayout.setOnClickListener(this);
            switchFragment(detailFragment);
            presenter.loadQuestions(articleId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.cl_live_subscribe) {
            // Hides the button before the request, so it cannot be tapped twice;
            // onSubscribeSuccess shows it again.
            bottomView.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            switchFragment(questionFragment);
            presenter.subscribe(articleId);
        } else if (v.getId() == R.id.base_iv_share) {
            // Shares with the title and cover URL from bindDetail, which are null if the detail
            // has not arrived.
            ShareParams shareParams = new ShareParams();
            shareParams.setArticleId(articleId);
            shareParams.setSubtitle("直播预告");
            shareParams.setTitle(title);
            shareParams.setImageUrl(coverUrl);
            shareParams.setSource("liveDetail");
            shareParams.setFlag(false);
            showShare(shareParams);
        }
    }
}
