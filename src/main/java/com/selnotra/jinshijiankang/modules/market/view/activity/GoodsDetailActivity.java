/*
 * Displays one group-buy goods item. The presenter fetches the detail by booking id and hands it
 * to bindGoodsDetail, which fills in the prices, participation progress, an HTML description in a
 * WebView, the collect icon and a ViewPager2 banner of images and videos, then applies the booking
 * state. In the in-progress state a Handler loop ticks once a second, recomputes the seconds left
 * until the group-buy end and stores them in remainingSeconds. The join button reads that value
 * before asking the server whether joining is allowed. A successful check opens a quantity popup,
 * whose choice comes back as an event-bus ActionEvent with request code 101 that caches the goods
 * and opens order confirmation, while video playback goes through the shared GSYVideoManager.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.bean.market.GoodsCoverBean;
import com.selnotra.jinshijiankang.bean.market.GoodsDetailBean;
import com.selnotra.jinshijiankang.manager.GoodsCacheManager;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.h5.ImageJsInterface;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GoodsDetailPresenter;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.SpanUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.UCBgTextView;
import com.selnotra.jinshijiankang.weight.popup.GoodsAddCountPopupWindow;
import com.selnotra.jinshijiankang.weight.videoplayer.UCCommonVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import event.ActionEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the presenter's DetailView; initData and the callbacks rely on the view fields that
 * initView assigns.
 */
public class GoodsDetailActivity extends BaseActivity3 implements GoodsDetailPresenter.DetailView {
    //commonView
    private ImageView backView;
    private TextView titleView;
    private ImageView shareView;
    private GoodsDetailPresenter presenter;

    //boss view
    private TextView btnState;
    private ViewPager2 bannerPager;
    private TextView coverNumView;
    private CoverAdapter coverAdapter;
    /**
     * Backs both CoverAdapter and the page-change callback; it stays empty, so the banner shows
     * nothing, until the detail arrives and bindGoodsDetail appends to it.
     */
    private List<GoodsCoverBean> coverList;
    //顶部覆盖view
    private View bgView;
    //待预约view
    private TextView stateBookingView;

    //参与拼采view
    private String bookingId;
    private ConstraintLayout remainLayout;//剩余时间layout
    private TextView otherStateDateView;//其他预约状态显示预约至时间
    private UCBgTextView dayView;
    private UCBgTextView hourView;
    private UCBgTextView minuteView;
    private UCBgTextView secondView;//倒计时
    private TextView goodsTitleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView bookingStateView;
    private TextView bookingDateView;
    private ProgressBar progressBar;
    private TextView bookingPercentView;
    private TextView groupAllNumView;
    private TextView groupInNumView;
    private TextView groupOutNumView;

    //邀请朋友view
    private TextView inviteFriendView;

    //webview
    private WebView webView;

    //底部按钮
    private TextView commentButton;
    private TextView dotNumsView;//评论小红点
    private TextView collectView;//收藏
    private TextView customView;//客服

    //拼团截至时间
    private String groupBuyEndTime;
    /**
     * Created in bindGoodsDetail just before updateBookingState, which posts the first tick to it
     * for the in-progress state; onBackPressed sets it to null.
     */
    private CountdownHandler countdownHandler;
    //余下时间，单位：秒
    private long remainingSeconds = -1L;
    /**
     * Starts from the intent extra and may be empty when the page is opened with only a booking
     * id; bindGoodsDetail then takes it from the loaded detail.
     */
    private String goodsId;
    /**
     * At most one popup is kept: a new successful join check dismisses the old one, and the
     * chosen-count event dismisses and clears it.
     */
    private GoodsAddCountPopupWindow addCountPopup;
    /**
     * Null until the detail arrives; the share, invite and join handlers return early while it is
     * null.
     */
    private GoodsBean goodsBean;

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_goods_detail);
        StatusBarUtils.setStatusBar(this);
        // Registered here and unregistered in finish and onBackPressed; onMessageEvent receives
        // the chosen count only while registered.
        EventBusHelper.register(this);

        backView = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        shareView = findViewById(R.id.base_iv_share);

        bannerPager = findViewById(R.id.vp2_banner);
        coverNumView = findViewById(R.id.tv_cover_num);
        bgView = findViewById(R.id.bg_view);
        stateBookingView = findViewById(R.id.tv_state_booking);
        remainLayout = findViewById(R.id.cl_remain);
        otherStateDateView = findViewById(R.id.tv_other_state_date);
        dayView = findViewById(R.id.uc_bg_tv);
        hourView = findViewById(R.id.uc_bg_tv_hour);
        minuteView = findViewById(R.id.uc_bg_tv_minute);
        secondView = findViewById(R.id.uc_bg_tv_second);
        goodsTitleView = findViewById(R.id.tv_goods_title);
        priceView = findViewById(R.id.tv_goods_price);
        originalPriceView = findViewById(R.id.tv_goods_price_orign);
        bookingStateView = findViewById(R.id.tv_booking_state);
        bookingDateView = findViewById(R.id.tv_booking_date);
        progressBar = findViewById(R.id.proress_order);
        bookingPercentView = findViewById(R.id.tv_booking_precent);
        groupAllNumView = findViewById(R.id.tv_group_all_num);
        groupInNumView = findViewById(R.id.tv_group_in_num);
        groupOutNumView = findViewById(R.id.tv_group_out_num);
        inviteFriendView = findViewById(R.id.tv_invite_friend);

        webView = findViewById(R.id.view_webview);

        btnState = findViewById(R.id.tv_btn_state);
        commentButton = findViewById(R.id.tv_comment);
        dotNumsView = findViewById(R.id.tv_dot_nums);
        collectView = findViewById(R.id.tv_collect);
        customView = findViewById(R.id.tv_custom);
    }

    @Override
    public void initData() {
        coverList = new ArrayList<>();

        //初始化mvp
        presenter = new GoodsDetailPresenter();
        presenter.attachView(this);
        // Either extra may be missing: the detail request uses only bookingId, and an empty
        // goodsId is filled in from the loaded detail.
        goodsId = getIntent().getStringExtra("extra_article_id");
        bookingId = getIntent().getStringExtra("extra_booking_id");
        backView.setOnClickListener(this::onBackClick);
        titleView.setText(R.string.str_title_booking_detail);
        titleView.setVisibility(View.VISIBLE);

        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps before the detail has loaded do nothing, since every share field comes from
                // goodsBean.
                if (goodsBean == null) return;

                ShareParams params = new ShareParams();
                // An empty or null goods name falls back to a fixed title, so the share always has
                // a title.
                params.setTitle(TextUtils.isEmpty(goodsBean.getGoodsName()) ? "商品分享" : goodsBean.getGoodsName());
                params.setDescription(goodsBean.getIntroduction());
                params.setImageUrl(goodsBean.getSmallIco());
                params.setFlag(false);
                params.setSource("groupOrderDetail");
                // The shared article id is the booking id rather than the goods id, and the source
                // tag marks it as a group order.
                params.setArticleId(bookingId);
                showShare(params);
            }
        });
        //图片+视频轮播
        coverAdapter = new CoverAdapter();
        // Forcing left-to-right keeps page 0 on the left, so swipe direction matches the 1/N
        // counter even under a right-to-left locale.
        bannerPager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        bannerPager.setAdapter(coverAdapter);
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the most recently selected video page is remembered. With covers [video,
                // image], selecting 0 sets videoIndex to 0 and resets that player; selecting 1
                // then pauses the shared player.
                if ("3".equals(coverList.get(position).getRing_Type())) {
                    videoIndex = position;
                }
                if (position != videoIndex && videoIndex != -1) {
                    resetVideoAt(videoIndex, false);
                } else if (position == videoIndex && videoIndex != -1) {
                    resetVideoAt(videoIndex, true);
                }

                // The counter is 1-based: position 2 of 5 covers shows 3/5.
                coverNumView.setText((position + 1) + "/" + coverList.size());
            }
        });

        //加载webview
        initWebView();

        //分享
        inviteFriendView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (goodsBean == null) return;

                ShareParams params = new ShareParams();
                params.setTitle(TextUtils.isEmpty(goodsBean.getGoodsName()) ? "商品分享" : goodsBean.getGoodsName());
                params.setDescription(goodsBean.getIntroduction());
                params.setImageUrl(goodsBean.getSmallIco());
                params.setFlag(false);
                params.setSource("groupOrderDetail");
                params.setArticleId(bookingId);
                showShare(params);
            }
        });

        //跳转h5客服链接
        customView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A missing service address becomes an empty string, so WebviewActivity always
                // receives a non-null extra_url.
                String customUrl = TextUtils.isEmpty(UserManager.getInstance().getCustomerServiceUrl()) ?
                        "" : UserManager.getInstance().getCustomerServiceUrl();
                final Intent intent = new Intent(GoodsDetailActivity.this.getApplicationContext(), WebviewActivity.class);
                intent.putExtra("extra_url", customUrl);
                intent.putExtra("extra_title", "");
                intent.putExtra("extra_show_floating", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //收藏
        collectView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // If the detail has not loaded yet, goodsId is still the intent value; the outcome
                // comes back through updateCollectState.
                presenter.toggleCollect(goodsId);
            }
        });

        //评论
        commentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCommentDialog(goodsId, 1, 0, 0);
            }
        });

        //立即参与为拼团activity打开额度选择弹窗回调action_choose_goods_count
        btnState.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String text = btnState.getText().toString();
                // The gate is the button's visible text rather than the booking flag, so taps go
                // further only while it shows exactly this label.
                if (!"参与拼团".equals(text)) return;
                if (goodsBean == null) return;
                //凭借拼团是否结束，结束不参与
                if (remainingSeconds <= 0L) {
                    ToastUtils.show("拼团活动已结束！");
                    return;
                }
                // The quantity popup appears only after the server check in showAddCountPopup
                // succeeds.
                showAddCountPopup(goodsId, bookingId);
            }
        });
        //请求商品详情
        presenter.requestGoodsDetail(bookingId);
    }

    @Override
    public void initListener() {
    }


    /**
     * Any null, empty or non-numeric price or count string makes Double.parseDouble or
     * Integer.valueOf throw, which stops the bind partway.
     */
    public void bindGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsBean = goodsDetail;
        //链接只带拼团id时，用加载到的商品id
        if (TextUtils.isEmpty(goodsId)) {
            goodsId = goodsDetail.getGoodsSid();
        }

        goodsTitleView.setText(goodsDetail.getGoodsName());
        // Locale.US guarantees a dot separator, which the indexOf below relies on. Group price
        // 12.5 gives ￥12.50 with dotIndex 3, so the range 0..3 passed to scaleText covers ￥12 and
        // excludes .50.
        String priceText = "￥" + String.format(Locale.US, "%.2f", Double.parseDouble(goodsDetail.getGroupPrice()));
        int dotIndex = priceText.indexOf(".");
        priceView.setText(SpanUtils.scaleText(1.5714285f, priceText, 0, dotIndex));
        // setFlags replaces the paint's existing flags, so only strike-through remains set on the
        // original price.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceText = "￥" + String.format(Locale.US, "%.2f", Double.parseDouble(goodsBean.getOriginalPrice()));
        originalPriceView.setText(priceText);
        dotNumsView.setVisibility(View.GONE);
        // Float division keeps the fraction: 3 joined of a limit of 8 gives 3/8.0 × 1000 = 375 per
        // mille.
        int joinedPerMille = (int) (Integer.valueOf(goodsDetail.getGeneratedNum()) /
                Float.valueOf(goodsDetail.getLimitNum()) * 1000);//已参与比例，千分制
        int remainNum = Integer.valueOf(goodsDetail.getLimitNum()) -
                Integer.valueOf(goodsDetail.getGeneratedNum());
        // More participants than the limit would give a negative count, for example 8 − 10 = −2,
        // which is clamped to 0 people still needed.
        remainNum = remainNum < 0 ? 0 : remainNum;
        // 375 / 10f gives "37.5", and cutting at the dot yields "37%", which truncates rather than
        // rounds; 1000 gives "100.0" and so "100%".
        String percentText = String.valueOf((float) joinedPerMille / 10);
        bookingPercentView.setText(percentText.substring(0, percentText.indexOf(".")) + "%");
        // The bar receives the per-mille value directly, not the percentage.
        progressBar.setProgress(joinedPerMille);
        groupAllNumView.setText(goodsDetail.getLimitNum() + "人");
        String joinedText = goodsDetail.getGeneratedNum() + "人";
        // Only the digits are colored, because the span ends at the length of the count string and
        // so excludes the trailing 人.
        groupInNumView.setText(SpanUtils.colorSpan(joinedText, 0,
                goodsDetail.getGeneratedNum().length(), Color.parseColor("#ff5656")));
        String needNum = String.format(getString(R.string.str_booking_people_group_need_num), String.valueOf(remainNum));
        groupOutNumView.setText(needNum);
        bookingDateView.setText(DateUtils.formatDate(goodsDetail.getGroupBuyBegin()) + " - " + DateUtils.formatDate(goodsDetail.getGroupBuyEnd()));
        String content = buildDetailHtml(goodsDetail.getDetails());
        // The HTML is loaded inline with a null base URL; onPageFinished then injects the
        // image-click script into it.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Evaluated in the WebView as a javascript: URL that passes the body's measured height to
        // App.resize.
        webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        //是否收藏
        Drawable drawable;
        // "0" means not collected and shows the black icon; any other value, including null, shows
        // the red one. Unlike updateCollectState, this does not change the text color.
        if ("0".equals(goodsDetail.getIsCollect())) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_black_66);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_red_66);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectView.setCompoundDrawables(null, drawable, null, null);

        // Kept in a field because the handler recomputes the remaining time from it on every tick.
        groupBuyEndTime = goodsDetail.getGroupBuyEnd();
        // The handler must exist before updateBookingState runs, because state 1 posts the first
        // tick to it.
        countdownHandler = new CountdownHandler(this);
        updateBookingState(goodsDetail);
        //cover views
        if (goodsDetail.getGoodsRingList() != null) {
            // Items are appended to the list, and the adapter shows them only after
            // notifyDataSetChanged at the end of this method.
            coverList.addAll(goodsDetail.getGoodsRingList());
        }
        // The counter is hidden for zero or one cover and starts at 1/N for two or more.
        if (goodsDetail.getGoodsRingList() == null || goodsDetail.getGoodsRingList().size() == 0
                || goodsDetail.getGoodsRingList().size() == 1) {
            coverNumView.setVisibility(View.GONE);
        } else {
            coverNumView.setVisibility(View.VISIBLE);
            coverNumView.setText("1/" + goodsDetail.getGoodsRingList().size());
        }
        coverAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the result of presenter.toggleCollect: "0" means the goods is now uncollected, and
     * any other value means collected. The icon, text color and toast all follow that value.
     */
    public void updateCollectState(CollectBean collectBean) {
        Drawable drawable;
        if ("0".equals(collectBean.getIsCollect())) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_black_66);
            collectView.setTextColor(getResources().getColor(R.color.color_999999));
            ToastUtils.show("商品已取消收藏！");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_red_66);
            collectView.setTextColor(getResources().getColor(R.color.color_ff5656));
            ToastUtils.show("商品收藏成功！");
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectView.setCompoundDrawables(null, drawable, null, null);
    }

    //待预约、参与拼采
    private void updateBookingState(GoodsDetailBean goodsDetailBean) {
        //0待预约 1拼团中，2 完成  3失败
        if ("0".equals(goodsDetailBean.getGroupBuyFlag())) {
            // Not started: the countdown is hidden, the date range shows instead and the button is
            // disabled.
            stateBookingView.setText(R.string.str_status_to_book);
            remainLayout.setVisibility(View.GONE);
            otherStateDateView.setVisibility(View.VISIBLE);
            bookingStateView.setText(R.string.str_status_to_book);
            btnState.setText(R.string.str_btn_state_no_begin);
            btnState.setEnabled(false);
            bgView.setBackgroundColor(Color.parseColor("#e6ff5656"));
            otherStateDateView.setText(DateUtils.formatDate(goodsDetailBean.getGroupBuyBegin()) + " - " + DateUtils.formatDate(goodsDetailBean.getGroupBuyEnd()));
        } else if ("1".equals(goodsDetailBean.getGroupBuyFlag())) {
            // Only the in-progress state starts the countdown and shows the invite button;
            // btnState is not disabled here, so join taps reach its handler.
            stateBookingView.setText(R.string.str_state_booking_limit);
            remainLayout.setVisibility(View.VISIBLE);
            otherStateDateView.setVisibility(View.GONE);
            bookingStateView.setText(R.string.str_state_booking);
            inviteFriendView.setVisibility(View.VISIBLE);
            btnState.setText(R.string.str_btn_state_join_booking);
            btnState.setBackground(getResources().getDrawable(R.drawable.bg_shape_r5_cd24247));
            bgView.setBackgroundColor(Color.parseColor("#e6ff5656"));
            // post runs countdownTask on a later loop pass; after that, the handler reschedules it
            // every second while time remains.
            countdownHandler.post(countdownTask);
        } else if ("2".equals(goodsDetailBean.getGroupBuyFlag())) {
            // Completed successfully: the countdown is hidden, the completion date is shown and
            // the button is disabled.
            remainLayout.setVisibility(View.GONE);
            otherStateDateView.setVisibility(View.VISIBLE);
            btnState.setText(R.string.str_btn_state_close);
            btnState.setEnabled(false);
            bgView.setBackgroundColor(Color.parseColor("#e6ff5656"));
            stateBookingView.setText(R.string.str_status_book_finish_success);
            String text = String.format(getString(R.string.str_book_success_date), goodsDetailBean.getGroupBuyEnd());
            otherStateDateView.setText(text);
            bookingStateView.setText(R.string.str_booking_people_in_group);
            otherStateDateView.setText("于" + DateUtils.formatDate(goodsDetailBean.getGroupBuyEnd()) + "完成");
        } else {
            // Every other flag value, including "3" and null, falls here and shows the grey ended
            // look with a disabled button.
            btnState.setText(R.string.str_btn_state_close);
            btnState.setEnabled(false);
            bookingStateView.setText(getString(R.string.str_status_book_fail));
            bookingDateView.setText(DateUtils.formatDate(goodsDetailBean.getGroupBuyBegin()) + " - " + DateUtils.formatDate(goodsDetailBean.getGroupBuyEnd()));
            stateBookingView.setText(getString(R.string.str_status_book_finish));
            bgView.setBackgroundColor(Color.parseColor("#e6999999"));
            remainLayout.setVisibility(View.GONE);
            otherStateDateView.setVisibility(View.VISIBLE);
            otherStateDateView.setText(DateUtils.formatDate(goodsDetailBean.getGroupBuyEnd()) + "已结束");
        }
    }

    /**
     * Turns each scheduled tick into message 2000 for CountdownHandler; releaseResources and
     * onBackPressed remove the same runnable and code.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = 2000;
            countdownHandler.sendMessage(msg);
        }
    };

    /**
     * 包装商品详情html，图片按宽度自适应
     */
    private String buildDetailHtml(String content) {
        // The viewport tag sets the page to device width with zoom disabled. The img rule caps
        // images at the container width and keeps their height proportional, so wide pictures
        // don't force horizontal scrolling.
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> ");
        sb.append("<style>" +
                "img{max-width: 100%; width:auto; height:auto!important;}" +
                "</style>");
        sb.append("</head>").append("<body>").append(content).append("</body>").append("</html>");
        return sb.toString();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        // Exposed to page script under the name given to addJavascriptInterface below; the
        // injected click handlers call its openPicturePreview.
        ImageJsInterface imageJsInterface = new ImageJsInterface();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Network images are blocked here and unblocked again after the clients are set; the later
        // call is the one in force when content loads.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Later setLayoutAlgorithm calls replace this one, so TEXT_AUTOSIZING at the end of the
        // method is the value that applies.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // This name must equal the one passed to injectImageClickScript, because the injected
        // handlers call window.imagelistner.
        webView.addJavascriptInterface(imageJsInterface, "imagelistner");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The img elements exist only once the page has loaded, so the click script is
                // injected here rather than before loading.
                injectImageClickScript(view, "imagelistner");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself instead of handing
                // them to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        //设置在5.0以上允许混合模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        //获取cookie管理类
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //允许第三方cookie
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//适应内容大小
    }

    @Override
    public void finish() {
        super.finish();
        // Releases every player managed by GSYVideoManager when the page closes; unregistering
        // here also covers exits that bypass onBackPressed.
        GSYVideoManager.releaseAllVideos();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void releaseResources() {
        // A page destroyed without the back key stops its countdown here.
        if (countdownHandler != null) {
            // Both are removed because a pending tick is, at any moment, either the delayed
            // countdownTask or an already sent message 2000.
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler.removeMessages(2000);
        }
    }

    @Override
    public void onBackPressed() {
        // When a video is fullscreen, the first back press only leaves fullscreen and the page
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
        EventBusHelper.unregister(this);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler.removeMessages(2000);
            // Clearing the field after removing pending work ends the tick chain; releaseResources
            // checks it for null before use.
            countdownHandler = null;
        }
    }

    @Subscribe
    public void onMessageEvent(ActionEvent action) {
        // Only the count-choice event carrying request code 101, the code given to the popup in
        // showAddCountPopup, is handled; all other events are ignored.
        if ("action_choose_goods_count".equals(action.getAction()) && Integer.valueOf(action.getRequestCode()) == 101) {
            int count = action.getCount();
            // The count is written before caching so the cached bean carries it. The key is the
            // bean's hashCode, computed after the change in both calls, so confirmation reads the
            // same entry.
            goodsBean.setCount(String.valueOf(count));
            GoodsCacheManager.getInstance().put(goodsBean.hashCode(), goodsBean);
            AppRouter.openConfirmOrder(getBaseContext(), goodsBean.hashCode());
            addCountPopup.dismiss();
            addCountPopup = null;
        }
    }

    /**
     * Gives each img its index as pos and binds a click that calls openPicturePreview on the named
     * bridge with the image's src and index; in a page with three images, the second reports pos
     * 1.
     */
    public static void injectImageClickScript(WebView webView, String jsInterfaceName) {
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window." + jsInterfaceName + ".openPicturePreview(this.src,this.pos);" +
                "}" +
                "}" +
                "})()");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Asks the server, through checkGroupBuy with the goods id, whether this goods can be joined
     * before any popup is shown; on error the server message is shown as a toast.
     */
    private void showAddCountPopup(String goodsId, String bookingId) {
        ApiUrls.getInstance().checkGroupBuy(new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Dismisses a popup left from an earlier check, so only one is ever on screen.
                if (addCountPopup != null) {
                    addCountPopup.dismiss();
                    addCountPopup = null;
                }
                // Request code 101 must match the check in onMessageEvent, which routes the chosen
                // count back to this page.
                addCountPopup = new GoodsAddCountPopupWindow(GoodsDetailActivity.this, 101);
                addCountPopup.showPopupWindow();
                // The popup is filled with goodsBean after it is shown; goodsBean is non-null here
                // because the join handler already checked it.
                addCountPopup.bindGoods(goodsBean);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, goodsId);
    }

    /**
     * Drives the countdown. Each message 2000 recomputes the remaining seconds from
     * groupBuyEndTime and the current clock and publishes them to remainingSeconds. While the
     * value is positive, it redraws the digits and schedules the next tick one second later.
     */
    class CountdownHandler extends Handler {
        WeakReference<GoodsDetailActivity> activityRef;

        public CountdownHandler(GoodsDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 2000) {
                Date now = new Date();
                // Recomputing from the clock on each tick, instead of decrementing a counter,
                // keeps delayed ticks from drifting.
                long countdownSeconds = DateUtils.getRemainSeconds(groupBuyEndTime, now.getTime());
                remainingSeconds = countdownSeconds;
                // At zero or below the chain stops without redrawing, so the digits keep their
                // last values while remainingSeconds blocks joining.
                if (countdownSeconds > 0L) {
                    updateCountdown(groupBuyEndTime);
                    countdownHandler.postDelayed(countdownTask, 1000L);
                }
            }
        }
    }

    private void updateCountdown(String endTime) {
        Date now = new Date();
        long countdownSeconds = DateUtils.getRemainSeconds(endTime, now.getTime());
        // Example: 90061 seconds gives day 90061/86400 = 1, hour (90061/3600 = 25) % 24 = 1,
        // minute (90061 % 3600 = 61)/60 = 1 and second 90061 % 60 = 1.
        int day = (int) (countdownSeconds / (24 * 60 * 60));
        int hour = (int) ((countdownSeconds / (60 * 60)) % 24);
        int minute = (int) ((countdownSeconds % (60 * 60)) / 60);
        int second = (int) ((countdownSeconds % 60));
        dayView.setData(day);
        hourView.setData(hour);
        minuteView.setData(minute);
        secondView.setData(second);
    }

    /**
     * Renders coverList as banner pages. Each item layout holds both a video player and an image
     * view, and the entry's ring type decides which one is visible.
     */
    class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {
        private LayoutInflater inflater;

        public CoverAdapter() {
            inflater = LayoutInflater.from(getBaseContext());
        }

        @Override
        public void onBindViewHolder(@NonNull final CoverViewHolder holder, int position) {
            final GoodsCoverBean bean = coverList.get(position);
            // Ring type "3" marks a video entry; every other value is treated as a still image.
            if ("3".equals(bean.getRing_Type())) {
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.pauseButton.setVisibility(View.GONE);
                // A fresh ImageView is created on each bind to serve as the player's thumbnail,
                // loaded from the entry's picture.
                ImageView imageView = new ImageView(getBaseContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(getBaseContext(), bean.getRing_Picture(), imageView);
                holder.videoPlayer.setThumbImageView(imageView);
                holder.videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                holder.videoPlayer.setUp(bean.getRing_Url(), false, "");
            } else {
                holder.videoPlayer.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                ImageLoader.load(getBaseContext(), bean.getRing_Picture(), holder.coverView);
            }
            // Listeners are attached on every bind, so a recycled holder always acts on the bean
            // it currently shows.
            holder.playButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    holder.videoPlayer.startPlayLogic();
                    holder.playButton.setVisibility(View.GONE);
                }
            });
            holder.maskView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Taps on the mask of an image page are ignored; image taps are handled by
                    // coverView instead.
                    if (!"3".equals(bean.getRing_Type())) return;
                    //0 未播放，2 播放中
                    if (holder.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                        holder.videoPlayer.startPlayLogic();
                        holder.playButton.setVisibility(View.GONE);
                    } else if (holder.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        holder.videoPlayer.startWindowFullscreen(GoodsDetailActivity.this, false, false);
                        holder.videoPlayer.setLockLand(false);
                        holder.videoPlayer.setRotateViewAuto(false);
                        holder.videoPlayer.setRotateWithSystem(false);
                    }
                }
            });
            holder.videoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
                @Override
                public void onStateChanged(int state) {
                    switch (state) {
                        case GSYVideoView.CURRENT_STATE_NORMAL:
                        case GSYVideoView.CURRENT_STATE_PLAYING:
                            break;
                        //播放完成，重新显示封面和播放按钮
                        case GSYVideoView.CURRENT_STATE_AUTO_COMPLETE:
                            holder.videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                            holder.playButton.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            holder.coverView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Opens a preview of this cover's picture.
                    AppRouter.openImagePreview(getBaseContext(), bean.getRing_Picture());
                }
            });
        }

        @NonNull
        @Override
        public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_viewholder_vp_goods_cover, parent, false);
            return new CoverViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return coverList.size();
        }

        class CoverViewHolder extends RecyclerView.ViewHolder {
            private View maskView;//遮罩，点击用户播放视频
            private UCCommonVideoPlayer videoPlayer;
            private ImageView coverView;
            private ImageView playButton;
            private ImageView pauseButton;

            public CoverViewHolder(@NonNull View itemView) {
                super(itemView);
                maskView = itemView.findViewById(R.id.view_mask);
                videoPlayer = itemView.findViewById(R.id.uc_view_empty);
                coverView = itemView.findViewById(R.id.iv_goods_cover);
                playButton = itemView.findViewById(R.id.iv_play);
                pauseButton = itemView.findViewById(R.id.iv_pause);
            }

            public UCCommonVideoPlayer getVideoPlayer() {
                return videoPlayer;
            }

            public ImageView getPlayButton() {
                return playButton;
            }
        }
    }

    /**
     * Stays -1 until a video page is selected, then holds the last selected video position, which
     * the page callback uses.
     */
    private int videoIndex = -1;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player while the activity is in the background; onResume resumes it on
        // return.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    private void resetVideoAt(int position, boolean isPlay) {
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child. The holder is
        // null for a page not currently laid out, and then nothing happens.
        RecyclerView recyclerView = (RecyclerView) bannerPager.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        CoverAdapter.CoverViewHolder viewHolder = (CoverAdapter.CoverViewHolder) holder;
        // true resets that holder's player when its page is shown; false pauses the shared
        // manager, whichever page holds the player.
        if (isPlay) {
            viewHolder.getVideoPlayer().onVideoReset();
        } else {
            GSYVideoManager.onPause();
        }
    }

}
