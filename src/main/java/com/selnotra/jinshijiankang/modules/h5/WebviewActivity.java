/*
 * Shows the web page named by the intent extras in an in-app WebView under a title bar. initView
 * reads the URL, title, floating flag and type, configures the WebView, and then loads the URL.
 * Links with non-web schemes are handed to other apps, links that match one marker go to
 * AppRouter, and all other links load in place. On resume and on back the screen sends local
 * broadcasts that hide or show a floating overlay. When a type is given, page start and end are
 * reported to StatManager.
 */
package com.selnotra.jinshijiankang.modules.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

public class WebviewActivity extends BaseActivity {

    private WebView webView;

    private ImageView backButton;

    private TextView titleView;

    /**
     * All four fields stay null or false when the intent has no extras.
     */
    private String url;
    private String title;
    private boolean showFloating;
    private String type;

    @Override
    public void initView() {
        webView = findViewById(R.id.view_web);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            url = intent.getStringExtra("extra_url");
            title = intent.getStringExtra("extra_title");
            showFloating = intent.getBooleanExtra("extra_show_floating", false);
            type = intent.getStringExtra("extra_type");
        }

        Log.i("testuser", "do this ---url : " + url);

        // Settings and clients are installed before loadUrl, so the first page already uses them.
        setupWebView();

        webView.loadUrl(url);

        backButton.setOnClickListener(this::onBackClicked);

        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Network images stay blocked while settings are applied; the last step of this method
        // unblocks them.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the layout algorithm set just before it, so SINGLE_COLUMN is the one
        // in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //支付
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        //没有安装相应的应用
                    }
                } else if (url.indexOf("youzan") != -1) {
                    AppRouter.openYouzan(getBaseContext(), url);
                    return true;
                } else {
                    // Plain web links stay in this same WebView.
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // On API 22 and up, http sub-resources inside https pages are never loaded.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are accepted, including third-party cookies for this WebView.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    }

    private void onBackClicked(View view) {
        // When showFloating is set, the overlay was hidden on resume, so leaving the page shows it
        // again.
        if (showFloating) {
            sendShowFloatingBroadcast();
        }
        finish();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_webview);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pages opened without a type are not tracked.
        if (!TextUtils.isEmpty(type)) {
            StatManager.getInstance().onPageEnd(mapTypeToStat(type));
        }
    }

    /**
     * Unknown types map to an empty string. For example, "extra_user_agreement" gives
     * "userProtocol", and any value outside the three gives "".
     */
    private String mapTypeToStat(String type) {
        if ("extra_health_test".equals(type)) {
            return "healthTest";
        } else if ("extra_private_agreement".equals(type)) {
            return "privateProtocol";
        } else if ("extra_user_agreement".equals(type)) {
            return "userProtocol";
        }
        return "";
    }


    @Override
    protected void onResume() {
        super.onResume();


        // With showFloating true the overlay is hidden while this page is in front. Otherwise the
        // overlay is shown; on API 23 and up that needs overlay permission, so without it the
        // permission is requested instead of the broadcast being sent.
        if (showFloating) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_dismiss_floating"));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    sendShowFloatingBroadcast();
                } else {
                    UserManager.getInstance().requestOverlayPermission();
                }
            } else {
                sendShowFloatingBroadcast();
            }
        }
        if (!TextUtils.isEmpty(type)) {
            StatManager.getInstance().onPageStart(mapTypeToStat(type));
        }
    }

    private void sendShowFloatingBroadcast() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_show_floating"));
    }


    @Override
    public void initListener() {

    }
}
