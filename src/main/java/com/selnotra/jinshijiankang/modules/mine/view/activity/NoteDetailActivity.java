/*
 * Shows a program note: the article body is rendered as HTML in a WebView, surrounded by native
 * views for the title, program info, related doctor, collect state and sharing. initView reads the
 * article id, title and entry path from the intent extras, sets up the listeners and the WebView,
 * and asks NoteDetailPresenter for the detail. bindDetail fills the views from a DetailBean and
 * stores articleData, which the share handlers need, and updateCollectState shows the result of a
 * collect toggle. The scroll offset is tracked in scrollY, saved to ReadProgressManager by the
 * back button and offered again through the continue-reading button. onResume and onPause bracket
 * the "programNoteDetail" page for StatManager.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.DoctorBean;
import com.selnotra.jinshijiankang.manager.ReadProgressManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.ImageJsInterface;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.NoteDetailPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import event.ShareParams;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class NoteDetailActivity extends BaseActivity3 {


    /**
     * Sent as the share type by every share handler in this class.
     */
    private static final String DEFAULT_TYPE = "1";
    private NestedScrollView scrollLayout;//主布局

    private ImageView backButton;//返回按钮
    private TextView titleView;//页面标题
    private WebView webView;//详情
    private ProgressBar progressBar;//进度

    private TextView detailTitle;//详情标题
    private ImageView collectNoteImage;//收藏笔记
    private TextView programDateText;//节目类型、播出时间
    private ConstraintLayout programLayout;//所属节目布局
    private ImageView coverImage;//节目封面
    private TextView countText;//播出时间
    private TextView durationText;//时长
    private ImageView shareImage;//分享按钮
    private TextView gotoProgramText;//跳转所属节目文字
    private ImageView gotoTopImage;//跳转至笔记顶部
    private ImageView gotoLastImage;//继续上次阅读
    private ImageView shareNoteImage;//分享笔记
    private ConstraintLayout shareNoteLayout;//分享布局
    private TextView serviceNameText;//节目类型
    private TextView programNameText;//节目名称
    private ImageView doctorAvatar;//医师头像
    private TextView doctorNameText;//医师姓名
    private TextView hospitalText;//所在医院

    private int fromPath;//进入渠道
    private String articleId;//文章ID
    private String articleTitle;//文章标题
    private DetailBean.DataBean articleData;//文档主体数据
    private Drawable uncollectedIcon;//未收藏图标
    private Drawable collectedIcon;//已收藏图标
    private NoteDetailPresenter presenter;//笔记详情请求

    /**
     * Latest vertical offset of scrollLayout, written by the scroll listener and saved as read
     * progress when the back button is pressed.
     */
    private int scrollY = 0;//滚动距离

    /**
     * html富文本处理
     */
    private String wrapHtml(String content) {
        // The viewport meta tag sizes the page to the device width with user zoom turned off, and
        // the CSS caps images at the container width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>";
        head = head + "</head><body>";
        // For example, content "<p>hi</p>" becomes the head above followed by
        // "<body><p>hi</p></body></html>". Null content is concatenated as the text "null".
        return head + content + "</body></html>";

    }

    /**
     * 设置WebView
     */
    private void setupWebView(){
        WebSettings settings = webView.getSettings();
        ImageJsInterface imageJsInterface = new ImageJsInterface();

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false);//设置内置的缩放控件。默认false。false时不能缩放
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(false);// 禁止访问本地文件
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // This name must match the one passed to injectImageClickScript in onPageFinished, because
        // the injected script calls window.imagelistner.
        webView.addJavascriptInterface(imageJsInterface, "imagelistner");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden when a load finishes and shown again in onPageStarted, so the bar is
                // visible for the whole of each load.
                progressBar.setVisibility(View.GONE);
                //注入js函数监听
                injectImageClickScript(view, "imagelistner");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that contains "youzan" anywhere is handed to AppRouter, and returning true
                // stops the WebView from loading it. Any other URL returns false and loads inside
                // the WebView.
                if (url.indexOf("youzan") != -1) {
                    AppRouter.openYouzan(getBaseContext(), url);
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // Mixed-content compatibility mode lets a secure page load some insecure content. The
        // check is strictly greater than LOLLIPOP, so it applies from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, which is why the webView is passed in.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // Without extras the id, title and path keep their defaults (null, null, 0). In that case
        // no detail is requested and the continue-reading lookup is called with a null id.
        if (intent.getExtras() != null) {
            articleId = intent.getExtras().getString("extra_article_id");
            articleTitle = intent.getExtras().getString("extra_title");
            fromPath = intent.getExtras().getInt("bundle_from_path");
        }
        presenter = new NoteDetailPresenter();
        presenter.attachView(this);

        scrollLayout = findViewById(R.id.scroll_layout);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_top);
        detailTitle = findViewById(R.id.tv_detail_title);
        collectNoteImage = findViewById(R.id.iv_collect_note);

        programDateText = findViewById(R.id.tv_program_date);
        programLayout = findViewById(R.id.cl_program);
        coverImage = findViewById(R.id.iv_cover);
        countText = findViewById(R.id.tv_count);
        durationText = findViewById(R.id.tv_during);
        shareImage = findViewById(R.id.base_iv_share);
        gotoProgramText = findViewById(R.id.tv_goto_program);
        gotoTopImage = findViewById(R.id.iv_goto_top);
        gotoLastImage = findViewById(R.id.iv_goto_last);
        shareNoteImage = findViewById(R.id.iv_share_note);
        shareNoteLayout = findViewById(R.id.cl_share_note);

        shareImage.setVisibility(View.VISIBLE);

        serviceNameText = findViewById(R.id.tv_service_name);
        programNameText = findViewById(R.id.tv_program_name);
        doctorAvatar = findViewById(R.id.iv_doctor_avater);
        doctorNameText = findViewById(R.id.tv_doctor_name);
        hospitalText = findViewById(R.id.tv_hospital);

        // Entry path 101 switches to a plain header: the title from the intent goes into the
        // toolbar title, and the collect button, the in-page title and the share button are
        // hidden.
        if (fromPath == 101) {
            titleView.setText(articleTitle);
            collectNoteImage.setVisibility(View.GONE);
            detailTitle.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }

        // This listener is replaced in bindDetail once detail data arrives. Until then a click
        // does nothing because articleData is still null.
        shareImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (articleData == null) {
                    return;
                }
                ShareParams params = new ShareParams();
                params.setTitle(articleData.getArticleTitle());
                params.setDescription(articleData.getArticleDescription());
                params.setFlag(false);
                params.setSource("programDetail");
                params.setType(DEFAULT_TYPE);
                params.setImageUrl(articleData.getCoverPicUrls());
                params.setUrl("http://www.baidu.com");
                params.setArticleId(articleData.getArticleId());
                showShare(params);
            }
        });
        backButton.setOnClickListener(this::onBackClicked);

        programLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The player detail screen receives the article id and item position 0.
                Intent intent = new Intent(getBaseContext(), PlayerDetailActivity.class);
                intent.putExtra("extra_player_detail", articleId);
                intent.putExtra("extra_item_click_position", 0);
                startActivity(intent);
            }
        });
        setupWebView();
        // The request is skipped when no article id was passed. The WebView is set up before this
        // call so that a loaded detail can render into it.
        if (articleId != null) {
            presenter.loadDetail(articleId);
        }
        // Shows the title from the intent right away. bindDetail overwrites it with the title from
        // the detail data.
        detailTitle.setText(articleTitle);
        collectNoteImage.setOnClickListener(this::onCollectClicked);

        shareNoteImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (articleData == null) {
                    return;
                }
                ShareParams params = new ShareParams();
                params.setTitle(articleData.getArticleTitle());
                params.setDescription(articleData.getArticleDescription());
                params.setFlag(false);
                params.setSource("programDetail");
                params.setType(DEFAULT_TYPE);
                params.setImageUrl(articleData.getCoverPicUrls());
                params.setUrl("http://www.baidu.com");
                params.setArticleId(articleData.getArticleId());
                showShare(params);
            }
        });
        // Both icons are kept in fields for bindDetail and updateCollectState, which choose
        // between them by collect state.
        uncollectedIcon = getDrawable(R.drawable.ic_src_collect);
        collectedIcon = getDrawable(R.drawable.ic_src_collected);

        scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("devtester", "do this --->>>> >>> " + scrollY + " , old is : " + oldScrollY);
                // Copies the offset reported by the scroll view into the field. The callback
                // parameter of the same name shadows the field, which is why the field is
                // qualified here.
                NoteDetailActivity.this.scrollY = scrollY;
                // The top button appears once the offset reaches the screen height. With a 1920 px
                // tall screen, scrollY 2000 shows it and 1000 hides it. The visibility checks
                // avoid redundant setVisibility calls.
                if (NoteDetailActivity.this.scrollY >= ScreenUtils.getScreenSize(getBaseContext())[1]) {
                    if (gotoTopImage.getVisibility() == View.GONE) {
                        gotoTopImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (gotoTopImage.getVisibility() == View.VISIBLE) {
                        gotoTopImage.setVisibility(View.GONE);
                    }
                }
            }

        });
        gotoTopImage.setOnClickListener(this::scrollToTop);

        // A saved progress of 0 counts as no progress, so in that case the continue-reading button
        // keeps the visibility set in its layout.
        if (ReadProgressManager.getInstance().getProgress(articleId) != 0) {
            gotoLastImage.setVisibility(View.VISIBLE);
        }
        gotoLastImage.setOnClickListener(this::jumpToLast);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_notedetail);
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * 注入监听JS函数
     */
    public static void injectImageClickScript(WebView webView, String interfaceName) {
        // Gives every img element its index as pos and an onclick that passes its src and pos to
        // openPicturePreview on the named JavaScript interface. For example, the third image
        // reports pos 2.
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].pos = i;imgs[i].onclick=function(){window." + interfaceName + ".openPicturePreview(this.src,this.pos);}}})()");
    }

    @Override
    public void releaseResources() {
        collectedIcon = null;
        uncollectedIcon = null;
    }

    /**
     * 页面返回点击事件
     */
    private void onBackClicked(View v) {
        // Saved before leaving, so the next visit can offer to resume at this offset. This is the
        // only call in this class that saves progress.
        ReadProgressManager.getInstance().saveProgress(articleId, scrollY);
        onBackPressed();
    }

    /**
     * 收藏点击事件处理
     */
    private void onCollectClicked(View v) {
        // Sends a toggle request for the current article. The icon is not changed here but in
        // updateCollectState.
        presenter.toggleCollect(articleId);
    }

    /**
     * 刷新收藏状态
     *
     * @param collectBean 收藏返回实体
     */
    public void updateCollectState(CollectBean collectBean) {
        collectNoteImage.setImageDrawable(null);
        // Only the string "1" means collected. Any other value, including null, shows the
        // uncollected icon.
        if ("1".equals(collectBean.getIsCollect())) {
            collectNoteImage.setImageDrawable(collectedIcon);
        } else {
            collectNoteImage.setImageDrawable(uncollectedIcon);
        }
    }

    /**
     * 绑定笔记详情页UI
     *
     * @param detailBean 详情数据
     */
    public void bindDetail(DetailBean detailBean) {
        articleData = detailBean.getData();
        detailTitle.setText(articleData.getTitile());
        programDateText.setText("【" + articleData.getProgramTypeName() + "】" + DateUtils.formatDate(articleData.getBroadcastTime()));
        // The body HTML is wrapped by wrapHtml before loading. The page-load callbacks set up in
        // setupWebView then toggle the progress bar and inject the image click script.
        webView.loadDataWithBaseURL(null, wrapHtml(articleData.getContent()), "text/html", "utf-8", null);
        webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        List<String> pictureList = articleData.getCoverPicAddresses();

        // Only the first cover address is used. A null or empty list leaves the cover image
        // unchanged.
        if (pictureList != null && pictureList.size() != 0) {
            ImageLoader.load(getBaseContext(), pictureList.get(0), coverImage, 8);
        }
        countText.setText(DateUtils.formatDate(articleData.getBroadcastTime()));
        durationText.setText(articleData.getVideoDuration());
        serviceNameText.setText("【" + articleData.getProgramTypeName() + "】");
        programNameText.setText(articleData.getTitile());
        collectNoteImage.setImageDrawable(null);
        // String.valueOf lets the comparison work whether getIsNoted returns a number or a string,
        // so both 1 and "1" select the collected icon.
        if ("1".equals(String.valueOf(articleData.getIsNoted()))) {
            collectNoteImage.setImageDrawable(collectedIcon);
        } else {
            collectNoteImage.setImageDrawable(uncollectedIcon);
        }
        // When there is body content, the share layout is shown and the share button's listener
        // becomes onShareClicked. Without content, the layout is hidden and the button's click
        // listener is removed.
        if (!TextUtils.isEmpty(articleData.getContent())) {
            shareNoteLayout.setVisibility(View.VISIBLE);
            shareImage.setOnClickListener(this::onShareClicked);
        } else {
            shareNoteLayout.setVisibility(View.GONE);
            shareImage.setOnClickListener(null);
        }

        // Only the first related doctor is shown.
        if (articleData.getRelatedDoctor() != null && articleData.getRelatedDoctor().size() != 0) {
            doctorAvatar.setVisibility(View.VISIBLE);
            doctorNameText.setVisibility(View.VISIBLE);
            hospitalText.setVisibility(View.VISIBLE);
            DoctorBean doctorBean = articleData.getRelatedDoctor().get(0);
            ImageLoader.load(getBaseContext(), doctorBean.getDoctorportraintsmall(), doctorAvatar);
            // Hospital and department are joined with no separator, while name and honor below are
            // separated by a space.
            hospitalText.setText(doctorBean.getDoctorhospital() + doctorBean.getDoctordept());
            doctorNameText.setText(doctorBean.getDoctorname() + " " + doctorBean.getDoctorhonor());
        } else {
            doctorAvatar.setVisibility(View.GONE);
            doctorNameText.setVisibility(View.GONE);
            hospitalText.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部滚动点击事件处理
     */
    private void scrollToTop(View v) {
        // Reaching offset 0 also hides the top button, through the scroll listener, because 0 is
        // below the screen height.
        scrollLayout.smoothScrollTo(0, 0);
    }

    /**
     * 继续上次阅读点击事件处理
     */
    private void jumpToLast(View v) {
        // The button is hidden once used. It is shown again only by initView on a later visit,
        // when the saved progress is nonzero.
        gotoLastImage.setVisibility(View.GONE);
        scrollLayout.smoothScrollTo(0, ReadProgressManager.getInstance().getProgress(articleId));

    }

    /**
     * 分享点击事件处理
     */
    private void onShareClicked(View v) {
        // articleData is null until bindDetail runs, so sharing before the detail loads does
        // nothing.
        if (articleData == null) {
            return;
        }
        ShareParams params = new ShareParams();
        params.setTitle(articleData.getArticleTitle());
        params.setDescription(articleData.getArticleDescription());
        params.setFlag(false);
        params.setSource("programDetail");
        params.setType(DEFAULT_TYPE);
        params.setImageUrl(articleData.getCoverPicUrls());
        params.setUrl("http://www.baidu.com");
        params.setArticleId(articleData.getArticleId());
        showShare(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so StatManager records each period in which this
        // page is in the foreground.
        StatManager.getInstance().onPageEnd("programNoteDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("programNoteDetail");
    }
}
