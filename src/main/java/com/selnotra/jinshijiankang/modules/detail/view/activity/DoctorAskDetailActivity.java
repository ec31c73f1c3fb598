/*
 * Shows a doctor question article in one container that switches between a content fragment and a
 * question form fragment. initView reads the article id, shows the content fragment and starts the
 * DoctorAskPresenter load. The result arrives in showDetail, which saves the data, sets the cover,
 * works out hasQuestions and sets up the bottom ask button from the chosen and questions flags.
 * Tapping that button swaps in the form and hides the bottom controls. reloadAfterSubscribe undoes
 * that, posts a status event and loads again.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.ask.view.fragment.AskFormFragment;
import com.selnotra.jinshijiankang.modules.ask.view.fragment.ContentFragment;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.detail.presenter.DoctorAskPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.umeng.socialize.UMShareAPI;

import event.EventBusHelper;
import event.QuestionStatusEvent;
import event.ShareParams;

/**
 * 名医问诊详情
 */
public class DoctorAskDetailActivity extends BaseActivity3 implements View.OnClickListener, DetailPresenter.DetailView {
    private ImageView backButton, shareButton;
    private TextView titleView;
    private DoctorAskPresenter detailPresenter;
    private DetailBean.DataBean detailData;
    private ImageView detailImage;
    private FrameLayout fragmentContainer;

    private String articleId;
    private ContentFragment contentFragment;
    private AskFormFragment askFormFragment;
    /**
     * Replaced by a new transaction on every switch. Only the latest transaction is held.
     */
    private FragmentTransaction transaction;
    private ConstraintLayout doctorAskView;

    /**
     * Read as "0" for not subscribed and "1" for subscribed. Other values leave the ask button as
     * it is.
     */
    private String chosenState;
    private TextView doctorAskText;
    private ImageView subscribeIcon;
    private View bottomView;
    /**
     * True only when the loaded isQuestions flag equals "1". It is passed to the form when the
     * form opens.
     */
    private boolean hasQuestions;

    @Override
    public void initView() {
        Intent intent = getIntent();
        articleId = intent.getExtras().getString("extra_article_id");
        detailPresenter = new DoctorAskPresenter(articleId);
        detailPresenter.attachView(this);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        shareButton = findViewById(R.id.iv_share);
        detailImage = findViewById(R.id.iv_detail);
        fragmentContainer = findViewById(R.id.fl_contanier);

        bottomView = findViewById(R.id.view_bottom);
        doctorAskView = findViewById(R.id.cl_doctor_ask);
        doctorAskText = findViewById(R.id.tv_doctor_ask);
        subscribeIcon = findViewById(R.id.iv_subscribe);
        titleView.setText("提交问题");

        contentFragment = ContentFragment.newInstance(articleId);
        // Both fragments are created once and reused, so switching back and forth swaps the same
        // instances in the container.
        askFormFragment = new AskFormFragment(articleId);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        doctorAskView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchFragment(askFormFragment);
                doctorAskView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                // The form gets the latest loaded state. If the button is tapped before showDetail
                // has run, detailData is still null at this point.
                askFormFragment.setData(hasQuestions,detailData);
            }
        });
        switchFragment(contentFragment);
        detailPresenter.loadDetail(articleId);

    }

    /**
     * replace removes whatever fragment the container holds before adding the given one. commit
     * schedules the change rather than applying it at once.
     */
    private void switchFragment(BaseFragment baseFragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_contanier,baseFragment);
        transaction.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_detail_doctor_ask);
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * Posts status "1" for this article, shows the bottom controls again, returns to the content
     * fragment and reloads. The fresh showDetail then sets the ask button state again.
     */
    public void reloadAfterSubscribe(){
        EventBusHelper.post(new QuestionStatusEvent(detailData.getArticleId(), "1"));
        doctorAskView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        switchFragment(contentFragment);
        detailPresenter.loadDetail(articleId);
    }

    public void showDetail(DetailBean detailBean) {
        detailData = detailBean.getData();
        if (detailData.getCoverPicAddresses() != null && detailData.getCoverPicAddresses().size() > 0){
            String imageUrl = detailData.getCoverPicAddresses().get(0);
            ImageLoader.load(getBaseContext(),imageUrl,detailImage);
        }
        // For example, isQuestions "1" sets hasQuestions to true, while "0" or null sets it to
        // false.
        hasQuestions = "1".equals(detailData.getIsQuestions());
        chosenState = detailData.getIsChosen();
        // Not subscribed: the button stays enabled. If a question already exists, it shows the
        // view text and hides the subscribe icon.
        if ("0".equals(chosenState)){ // 未订阅
            doctorAskView.setEnabled(true);
           if ("1".equals(detailData.getIsQuestions())){// 已提问
               doctorAskText.setText(getString(R.string.str_state_ask_view));
               subscribeIcon.setVisibility(View.GONE);
           }
        }else if ("1".equals(chosenState)){// 已订阅
            if ("1".equals(detailData.getIsQuestions())){// 已提问
                doctorAskView.setEnabled(true);
                doctorAskText.setText(getString(R.string.str_state_ask_view));
                subscribeIcon.setVisibility(View.GONE);
            }else {// 未提问
                doctorAskText.setText(getString(R.string.str_state_ask_closed));
                subscribeIcon.setVisibility(View.GONE);
                doctorAskView.setBackgroundColor(getResources().getColor(R.color.color_999999));
                doctorAskView.setEnabled(false);
            }

        }
        // The content fragment gets both the article body and the related doctor data.
        if (contentFragment != null){
            contentFragment.setContent(detailData.getContent(),detailData.getRelatedDoctor());
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            DoctorAskDetailActivity.this.onBackPressed();
        }else if (v.getId() == R.id.iv_share && detailData != null){
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle("名医问答");
            shareParams.setDescription("上京视健康APP，向做客养生堂的专家提问，名额限量开放！");
            shareParams.setFlag(false);
            shareParams.setSource("doctorAsk");
            if (detailData.getCoverPicAddresses() != null && detailData.getCoverPicAddresses().size()>0){
                shareParams.setImageUrl(detailData.getCoverPicAddresses().get(0));
            }
            shareParams.setUrl("http://www.baidu.com");
            shareParams.setArticleId(detailData.getArticleId());
            showShare(shareParams);
        }
    }
}
