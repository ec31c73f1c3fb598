/*
 * Shows a shop item's detail screen: a swipeable banner of images and videos, price, an HTML
 * description in a WebView, a collect toggle, customer service, sharing, comments, and a list of
 * open group orders with buy buttons. initView binds views and registers for bus events, then
 * initData wires listeners and asks the presenter to load the item. bindGoodsDetail fills the
 * screen and stores goodsDetail, which every buy and share handler needs before it does anything.
 * Buying goes through a count popup whose bus event caches the item by its hashCode and opens
 * order confirmation. Group buying goes through the presenter and then buyGroupGoods.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.GoodsCoverBean;
import com.selnotra.jinshijiankang.bean.market.GoodsDetailBean;
import com.selnotra.jinshijiankang.bean.market.GroupGoodsInfoBean;
import com.selnotra.jinshijiankang.manager.GoodsCacheManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.h5.ImageJsInterface;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GoodsDetailPresenter;
import com.selnotra.jinshijiankang.utils.SpanUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.popup.GoodsAddCountPopupWindow;
import com.selnotra.jinshijiankang.weight.videoplayer.UCCommonVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import event.ActionEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonGoodsDetailActivity extends BaseActivity3 implements GoodsDetailPresenter.DetailView {
    /**
     * Title bar views; the title and share icon are hidden until initData shows them.
     */
    private ImageView backView;
    private TextView titleView;
    private ImageView shareView;
    private ViewPager2 bannerPager;
    private TextView coverNumView;
    private TextView goodsTitleView;
    private TextView priceView;
    private TextView originalPriceView;
    private WebView webView;
    private TextView btnState;
    private TextView commentButton;
    private TextView dotNumsView;
    private TextView collectView;
    private TextView customView;
    private View bottomView;
    private ConstraintLayout bookingLayout;
    private RecyclerView recyclerView;
    private TextView moreView;
    /**
     * The banner adapter reads coverList directly, so the list must be changed before
     * notifyDataSetChanged.
     */
    private CommonCoverAdapter coverAdapter;
    private List<GoodsCoverBean> coverList;
    /**
     * Adapter position of the last selected video cover; -1 means no video page has been selected
     * yet.
     */
    private int playingPosition = -1;
    /**
     * Backing list shared with groupOrderAdapter; bindGroupOrders refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<DetailBaseBean> detailList;
    private GroupOrderAdapter groupOrderAdapter;
    /**
     * Taken from the "extra_article_id" intent extra and used for loading, collecting, commenting,
     * sharing and group orders.
     */
    private String goodsId;
    /**
     * At most one count popup is kept; a new one dismisses the previous one first, and the
     * purchase event clears it.
     */
    private GoodsAddCountPopupWindow countPopup;
    /**
     * Null until bindGoodsDetail runs; click handlers return early while it is null.
     */
    private GoodsDetailBean goodsDetail;
    private GoodsDetailPresenter presenter;
    /**
     * The group-buy and common-buy buttons, shown together in place of btnState only when group
     * orders exist and the crowdfunding flag is off.
     */
    private Group groupBuyGroup;
    private TextView commonBuyView;
    private TextView groupBuyView;

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_common_goods_details);
        StatusBarUtils.setStatusBar(this);
        // Registration here is paired with unregister calls in finish and onBackPressed, so
        // onMessageEvent receives events only while the screen is open.
        EventBusHelper.register(this);
        backView = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        shareView = findViewById(R.id.base_iv_share);
        bannerPager = findViewById(R.id.vp2_banner);
        coverNumView = findViewById(R.id.tv_cover_num);
        goodsTitleView = findViewById(R.id.tv_goods_title);
        priceView = findViewById(R.id.tv_goods_price);
        originalPriceView = findViewById(R.id.tv_goods_price_orign);
        webView = findViewById(R.id.view_webview);
        btnState = findViewById(R.id.tv_btn_state);
        commentButton = findViewById(R.id.tv_comment);
        dotNumsView = findViewById(R.id.tv_dot_nums);
        collectView = findViewById(R.id.tv_collect);
        customView = findViewById(R.id.tv_custom);
        bottomView = findViewById(R.id.view_bottom);
        bookingLayout = findViewById(R.id.cl_booking);
        recyclerView = findViewById(R.id.rcv_list);
        moreView = findViewById(R.id.tv_goto_more);
        groupBuyGroup = findViewById(R.id.group_group_buy);
        commonBuyView = findViewById(R.id.tv_btn_common_buy);
        groupBuyView = findViewById(R.id.tv_btn_group_buy);
    }

    @Override
    public void initData() {
        coverList = new ArrayList<>();
        detailList = new ArrayList<>();
        presenter = new GoodsDetailPresenter();
        presenter.attachView(this);
        // May be null if the extra is missing; it is passed unchecked to the presenter and click
        // handlers.
        goodsId = getIntent().getStringExtra("extra_article_id");
        backView.setOnClickListener(this::onBackClick);
        titleView.setText(R.string.str_title_goods_detail);
        titleView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (goodsDetail == null) return;
                ShareParams shareParams = new ShareParams();
                // Falls back to a fixed share title when the goods name is empty.
                shareParams.setTitle(TextUtils.isEmpty(goodsDetail.getGoodsName()) ? "商品分享" : goodsDetail.getGoodsName());
                shareParams.setDescription(goodsDetail.getIntroduction());
                shareParams.setImageUrl(goodsDetail.getSmallIco());
                shareParams.setFlag(false);
                shareParams.setSource("goodsDetail");
                shareParams.setArticleId(goodsId);
                showShare(shareParams);
            }
        });
        coverAdapter = new CommonCoverAdapter();
        // Forcing left-to-right keeps swipe order and the "n/total" counter in list order under
        // right-to-left locales.
        bannerPager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        bannerPager.setAdapter(coverAdapter);
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if ("3".equals(coverList.get(position).getRing_Type())) {
                    playingPosition = position;
                }
                // Nothing happens until a video page has been selected, because playingPosition is
                // still -1.
                if (position == playingPosition || playingPosition == -1) {
                    if (position == playingPosition && playingPosition != -1) {
                        resetVideo(playingPosition, true);
                    }
                } else {
                    resetVideo(playingPosition, false);
                }
                // Integer addition runs before string concatenation, so position 1 of 4 covers
                // shows "2/4".
                coverNumView.setText(position + 1 + "/" + coverList.size());
            }
        });
        initWebView();
        customView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no customer-service URL configured, an empty URL is passed to
                // WebviewActivity.
                String customUrl = !TextUtils.isEmpty(UserManager.getInstance().getCustomerServiceUrl()) ? UserManager.getInstance().getCustomerServiceUrl() : "";
                Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
                intent.putExtra("extra_url", customUrl);
                intent.putExtra("extra_title", "");
                intent.putExtra("extra_show_floating", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        collectView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The result comes back through updateCollectState, which swaps the icon and shows
                // a toast.
                presenter.toggleCollect(goodsId);
            }
        });
        commentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCommentDialog(goodsId, 1, 0, 0);
            }
        });
        btnState.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (goodsDetail == null) return;
                // Dismissing the old popup before creating a new one keeps only one count popup
                // alive.
                if (countPopup != null) {
                    countPopup.dismiss();
                    countPopup = null;
                }
                // Request code 100 must match the check in onMessageEvent, or the chosen count is
                // ignored.
                countPopup = new GoodsAddCountPopupWindow(CommonGoodsDetailActivity.this, 100);
                countPopup.showPopupWindow();
                countPopup.bindGoods(goodsDetail);
            }
        });

        // Same flow as btnState; this button appears only in the group-buy layout.
        commonBuyView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (goodsDetail == null) return;
                if (countPopup != null) {
                    countPopup.dismiss();
                    countPopup = null;
                }
                countPopup = new GoodsAddCountPopupWindow(CommonGoodsDetailActivity.this, 100);
                countPopup.showPopupWindow();
                countPopup.bindGoods(goodsDetail);
            }
        });

        groupBuyView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (goodsDetail == null) return;
                // Only the presenter call happens here; buyGroupGoods builds the order once the
                // presenter responds.
                presenter.requestGroupBuy(goodsId);
            }
        });

        moreView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppRouter.openMoreGroupOrders(getBaseContext(), goodsId);
            }
        });
        // The adapter holds detailList, so bindGroupOrders changes the same list and only needs to
        // notify.
        groupOrderAdapter = new GroupOrderAdapter(getBaseContext(), detailList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(groupOrderAdapter);
        // Starts the load; bindGoodsDetail fills the screen from its result.
        presenter.loadGoodsDetail(goodsId);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void initWebView() {
        // Configures the WebView that renders the HTML description and sends image taps to
        // ImageJsInterface.
        WebSettings webSettings = webView.getSettings();
        ImageJsInterface imageJsInterface = new ImageJsInterface();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Images are blocked while settings are applied and unblocked further down.
        webSettings.setBlockNetworkImage(true);  //把图片加载放在最后来加载渲染
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置成自适应
        // The name "imagelistner" must match the name passed to injectImageListener, because the
        // injected script calls window.imagelistner.
        webView.addJavascriptInterface(imageJsInterface, "imagelistner");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageListener(view, "imagelistner");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load links itself instead of passing them to
                // another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Runs on API levels above LOLLIPOP only, so API 21 keeps the default mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条贴近屏幕边缘
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    // 注入js函数监听
    public static void injectImageListener(WebView view, String name) {
        //  这段js函数的功能就是遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        String js = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].pos = i;"
                + "imgs[i].onclick=function(){"
                + "window." + name + ".openPicturePreview(this.src,this.pos);"
                + "}" + "}" + "})()";
        // Adds an onclick handler to every img element; each image stores its index in pos, so a
        // tap on the third image calls openPicturePreview(src, 2) on the named JavaScript
        // interface.
        view.loadUrl(js);
    }

    @Override
    public void initListener() {
    }

    private void resetVideo(int position, boolean isResume) {
        // ViewPager2 renders its pages in an internal RecyclerView, its first child, so holders
        // are looked up there by adapter position.
        RecyclerView recyclerView = (RecyclerView) bannerPager.getChildAt(0);
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(position);
        // A page that is not attached has no holder, and then the call does nothing.
        if (holder != null) {
            CommonCoverAdapter.CommonCoverViewHolder viewHolder = (CommonCoverAdapter.CommonCoverViewHolder) holder;
            if (isResume) {
                // A reset returns the returning video to its initial state; otherwise the shared
                // GSY player is paused, whatever page it is on.
                viewHolder.getVideoPlayer().onVideoReset();
            } else {
                GSYVideoManager.onPause();
            }
        }
    }

    private String buildDetailHtml(String details) {
        // Wraps the description in a viewport meta tag and CSS that caps images at the page width,
        // so wide images do not force horizontal scrolling.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String footer = "</body></html>";
        return head + details + footer;
    }

    /**
     * Fills the whole screen from a loaded item and stores it for the buy, share and collect
     * handlers; the price strings must parse as numbers.
     */
    public void bindGoodsDetail(GoodsDetailBean goodsDetails) {
        this.goodsDetail = goodsDetails;
        goodsTitleView.setText(goodsDetails.getGoodsName());
        double price = Double.parseDouble(goodsDetails.getPrice());
        // Locale.US keeps a dot as the decimal separator, which the indexOf below depends on.
        // Example: 12.5 becomes "￥12.50", the index is 3, and "￥12" is scaled by 1.5714285 while
        // ".50" keeps the base size.
        String priceStr = "￥" + String.format(Locale.US, "%.2f", price);
        int index = priceStr.indexOf(".");
        priceView.setText(SpanUtils.scaleText(1.5714285F, priceStr, 0, index));
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Reads the field set just above, which at this point is the same object as the parameter.
        double originalPrice = Double.parseDouble(goodsDetail.getOriginalPrice());
        String original = "￥" + String.format(Locale.US, "%.2f", originalPrice);
        originalPriceView.setText(original);
        originalPriceView.setVisibility(View.GONE);
        dotNumsView.setVisibility(View.GONE);
        webView.loadDataWithBaseURL(null, buildDetailHtml(goodsDetails.getDetails()), "text/html", "utf-8", null);
        webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        Drawable collectDraw;
        // "0" means not collected and gets the black icon; any other value, including null, gets
        // the red one.
        if ("0".equals(goodsDetails.getIsCollect())) {
            collectDraw = getResources().getDrawable(R.drawable.ic_collect_black_66);
        } else {
            collectDraw = getResources().getDrawable(R.drawable.ic_collect_red_66);
        }
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would have zero size.
        collectDraw.setBounds(0, 0, collectDraw.getMinimumWidth(), collectDraw.getMinimumHeight());
        collectView.setCompoundDrawables(null, collectDraw, null, null);
        if (goodsDetails.getGoodsRingList() != null) {
            // Adds to the covers already held; the list is not cleared here.
            coverList.addAll(goodsDetails.getGoodsRingList());
        }
        // The "n/total" counter is shown only when there are two or more covers.
        if (goodsDetails.getGoodsRingList() == null || goodsDetails.getGoodsRingList().size() == 0 || goodsDetails.getGoodsRingList().size() == 1) {
            coverNumView.setVisibility(View.GONE);
        } else {
            coverNumView.setVisibility(View.VISIBLE);
            coverNumView.setText("1/" + goodsDetails.getGoodsRingList().size());
        }
        coverAdapter.notifyDataSetChanged();
        // With no group orders, both the divider and the booking section are hidden.
        if (goodsDetails.getGroupOrderList() == null || goodsDetails.getGroupOrderList().size() == 0) {
            bottomView.setVisibility(View.GONE);
            bookingLayout.setVisibility(View.GONE);
        } else {
            bindGroupOrders(goodsDetails.getGroupOrderList());
            bookingLayout.setVisibility(View.VISIBLE);
        }

        if (goodsDetails.getGroupOrderList() != null && goodsDetails.getGroupOrderList().size() != 0) {
            // When the "kv_key_app_crowdfunding" flag is true, the single btnState button is shown
            // even though group orders exist.
            boolean open = CacheUtils.SpHelper.getBoolean("kv_key_app_crowdfunding");
            if (open) {
                groupBuyGroup.setVisibility(View.GONE);
                btnState.setVisibility(View.VISIBLE);
            } else {
                groupBuyGroup.setVisibility(View.VISIBLE);
                btnState.setVisibility(View.GONE);
            }
        } else {
            groupBuyGroup.setVisibility(View.GONE);
            btnState.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Releases every GSY player and stops bus delivery once the screen is finishing.
        GSYVideoManager.releaseAllVideos();
        EventBusHelper.unregister(this);
    }

    /**
     * Applies the result of a collect toggle: "0" sets the black icon, grey text and the
     * "cancelled" toast; any other value sets the red icon, red text and the "collected" toast.
     */
    public void updateCollectState(CollectBean collect) {
        Drawable collectDraw;
        if ("0".equals(collect.getIsCollect())) {
            collectDraw = getResources().getDrawable(R.drawable.ic_collect_black_66);
            collectView.setTextColor(getResources().getColor(R.color.color_999999));
            ToastUtils.show("商品已取消收藏！");
        } else {
            collectDraw = getResources().getDrawable(R.drawable.ic_collect_red_66);
            collectView.setTextColor(getResources().getColor(R.color.color_ff5656));
            ToastUtils.show("商品收藏成功！");
        }
        collectDraw.setBounds(0, 0, collectDraw.getMinimumWidth(), collectDraw.getMinimumHeight());
        collectView.setCompoundDrawables(null, collectDraw, null, null);
    }

    @Override
    public void onBackPressed() {
        // When a video is fullscreen, back only leaves fullscreen and the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
        EventBusHelper.unregister(this);
    }

    /**
     * Needs a non-empty list, because the last element is read after the loop. Every item gets
     * type 86 and needHide false, then only the last item gets needHide true.
     */
    private void bindGroupOrders(List<GroupGoodsInfoBean> groupOrders) {
        detailList.clear();
        for (GroupGoodsInfoBean groupGoodsInfoBean : groupOrders) {
            groupGoodsInfoBean.setItemType(86);
            groupGoodsInfoBean.setNeedHide(false);
            // Copies nickname and avatar into the created* fields only when present, so empty
            // values do not overwrite what the bean already holds.
            if (!TextUtils.isEmpty(groupGoodsInfoBean.getNickName())) {
                groupGoodsInfoBean.setCreatednickName(groupGoodsInfoBean.getNickName());
            }
            if (!TextUtils.isEmpty(groupGoodsInfoBean.getAvatarUrl())) {
                groupGoodsInfoBean.setCreatedUseravatarUrl(groupGoodsInfoBean.getAvatarUrl());
            }
            detailList.add(groupGoodsInfoBean);
        }
        detailList.get(detailList.size() - 1).setNeedHide(true);
        groupOrderAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        // Responds only to a count chosen in this screen's popup, which uses request code 100.
        // goodsDetail and countPopup must both be set, which the buy buttons ensure before they
        // open the popup.
        if ("action_choose_goods_count".equals(event.getAction()) && Integer.valueOf(event.getRequestCode()) == 100) {
            int goodsCount = event.getCount();
            goodsDetail.setCount(String.valueOf(goodsCount));
            goodsDetail.setCommonGoods(true);
            // The item is cached under its hashCode and the same key opens order confirmation;
            // nothing changes the item between the two calls, so both use the same key.
            GoodsCacheManager.getInstance().put(goodsDetail.hashCode(), goodsDetail);
            AppRouter.openConfirmOrder(getBaseContext(), goodsDetail.hashCode());
            countPopup.dismiss();
            countPopup = null;
        }
    }

    public void buyGroupGoods() {
        // A group purchase always uses a quantity of 1 and takes its price and group id from
        // getGroupBuy(), which must not be null.
        goodsDetail.setCount(String.valueOf(1));
        goodsDetail.setCommonGoods(false);
        goodsDetail.setGroupPrice(goodsDetail.getGroupBuy().getGroup_Price());
        goodsDetail.setGroupBuySid(goodsDetail.getGroupBuy().getGroup_Buy_Sid());
        GoodsCacheManager.getInstance().put(goodsDetail.hashCode(), goodsDetail);
        AppRouter.openConfirmOrder(getBaseContext(), goodsDetail.hashCode());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The GSY player is shared, so pausing the screen pauses whatever video is playing, and
        // resume continues it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Banner adapter over coverList: covers whose ring type is "3" are shown as videos with a
     * thumbnail, and all others as tappable images.
     */
    class CommonCoverAdapter extends RecyclerView.Adapter<CommonCoverAdapter.CommonCoverViewHolder> {
        private LayoutInflater inflater;

        public CommonCoverAdapter() {
            // The inflater uses the base context, not the activity.
            this.inflater = LayoutInflater.from(CommonGoodsDetailActivity.this.getBaseContext());
        }

        @NonNull
        @Override
        public CommonCoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_viewholder_vp_goods_cover, parent, false);
            return new CommonCoverViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommonCoverViewHolder holder, int position) {
            GoodsCoverBean bean = coverList.get(position);
            if ("3".equals(bean.getRing_Type())) {
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.pauseButton.setVisibility(View.GONE);
                // A new thumbnail view is created on every bind and replaces the player's previous
                // one.
                ImageView thumbnail = new ImageView(getBaseContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(getBaseContext(), bean.getRing_Picture(), thumbnail);
                holder.videoPlayer.setThumbImageView(thumbnail);
                holder.videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                holder.videoPlayer.setUp(bean.getRing_Url(), false, "");
            } else {
                holder.videoPlayer.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                ImageLoader.load(getBaseContext(), bean.getRing_Picture(), holder.coverView);
            }
            // The play button is visible only for video covers, so this listener only fires on
            // those.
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
                    if ("3".equals(bean.getRing_Type())) {
                        // A first tap starts playback; a tap during playback opens fullscreen with
                        // automatic rotation turned off. Other states do nothing.
                        if (holder.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                            holder.videoPlayer.startPlayLogic();
                            holder.playButton.setVisibility(View.GONE);
                        } else if (holder.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                            holder.videoPlayer.startWindowFullscreen(CommonGoodsDetailActivity.this, false, false);
                            holder.videoPlayer.setLockLand(false);
                            holder.videoPlayer.setRotateViewAuto(false);
                            holder.videoPlayer.setRotateWithSystem(false);
                        } else {
                            holder.videoPlayer.getCurrentState();
                        }
                    }
                }
            });

            // When playback completes, the thumbnail and play button are shown again so the video
            // can be restarted.
            holder.videoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
                @Override
                public void onStateChanged(int state) {
                    // once playback completes, show the cover and play button again
                    switch (state) {
                        case GSYVideoView.CURRENT_STATE_AUTO_COMPLETE:
                            holder.videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                            holder.playButton.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            // The cover image is visible only for non-video covers, so tapping it opens a preview
            // of that picture.
            holder.coverView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AppRouter.openImagePreview(getBaseContext(), bean.getRing_Picture());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list, so the count follows coverList after each
            // notifyDataSetChanged.
            return coverList.size();
        }

        /**
         * Holds one banner page; the video player and the image sit in the same layout, and the
         * bind step shows one or the other.
         */
        class CommonCoverViewHolder extends RecyclerView.ViewHolder {
            private UCCommonVideoPlayer videoPlayer;
            private ImageView coverView;
            private ImageView playButton;
            /**
             * Bound in the constructor, but the bind step always hides it.
             */
            private ImageView pauseButton;
            private View maskView;

            public CommonCoverViewHolder(@NonNull View itemView) {
                super(itemView);
                this.maskView = itemView.findViewById(R.id.view_mask);
                this.videoPlayer = itemView.findViewById(R.id.uc_view_empty);
                this.coverView = itemView.findViewById(R.id.iv_goods_cover);
                this.playButton = itemView.findViewById(R.id.iv_play);
                this.pauseButton = itemView.findViewById(R.id.iv_pause);
            }

            public UCCommonVideoPlayer getVideoPlayer() {
                return videoPlayer;
            }

            public ImageView getPlayButton() {
                return playButton;
            }

        }
    }
}
