/*
 * Shows a shop web page, whose address comes from the "extra_url" intent extra, in an embedded
 * browser view and connects the page's events to the app. initView inflates the layout, wires the
 * back button and subscribes the page event handlers. initData installs a web client that refuses
 * pages with SSL errors and then loads the URL. Auth events log in with the app user's token and
 * push the result into the page. Chooser events start an activity whose result returns through
 * onActivityResult to receiveFile, and share events become ShareParams for showShare.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity.yz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import event.ShareParams;

public class YouzanWebviewActivity extends  BaseActivity3
{
    private YouzanBrowser browser;
    /**
     * Request code checked in onActivityResult: a non-OK result under this code calls syncNot. Any
     * other code is handled as a file-chooser result.
     */
    private static final int REQUEST_SYNC_NOT = 0x1000;
    private String url="";
    private ImageView backView;
    private ImageView closeView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_youzan);

        StatusBarUtils.setStatusBar(this);

        backView = findViewById(R.id.base_iv_back);
        closeView = findViewById(R.id.base_iv_close);

        browser = findViewById(R.id.web_youzan);

        // Goes through onBackPressed, so the page history is walked back before the screen closes.
        backView.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View view) {

                onBackPressed();
            }
        });
        initYouzanEvents();
    }



    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Every SSL error cancels the request, so a page with a certificate problem is not shown.
        browser.setWebViewClient( new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        // url is null when the extra is absent, and it is passed to loadUrl unchanged.
        url = getIntent().getStringExtra("extra_url");
        browser.loadUrl(url);
    }

    private void initYouzanEvents() {
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                // On the auth event, the app user's token is used to log in. A failed login tells the
                // page with syncNot, as a refused sign-in does.
                YouzanSDK.yzlogin(UserManager.getInstance().getToken(), "", "", "", "",
                        new YzLoginCallback() {
                            private void syncToken(final YouzanToken token) {
                                // Hands the token from a successful login to the page so its
                                // session matches the app user.
                                browser.sync(token);
                            }
                            @Override
                            public void onSuccess(final YouzanToken token) {
                                // View.post runs the sync on the browser view's UI thread.
                                browser.post(() -> syncToken(token));
                            }

                            @Override
                            public void onFail(String msg) {
                                browser.post(() -> browser.syncNot());
                            }
                        });
            }
        });

        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The page's own request code is reused, so onActivityResult gets it back and
                // passes it to receiveFile.
                startActivityForResult(intent, requestCode);
            }
        });

        browser.subscribe(new AbsShareEvent() {
            private void syncShare(GoodsShareModel goodsShareModel) {
                ShareParams params = new ShareParams();
                // Source "0" and flag true are fixed for every share raised by the page. The other
                // fields are copied from the page's share data.
                params.setSource("0");
                params.setTitle(goodsShareModel.getTitle());
                params.setDescription(goodsShareModel.getDesc());
                params.setImageUrl(goodsShareModel.getImgUrl());
                params.setFlag(true);
                params.setUrl(goodsShareModel.getLink());
                showShare(params);
            }

            @Override
            public void call(Context context, GoodsShareModel shareData) {
                Log.i("devtrace", "do this --->>> >>> >>>share ");
                // showShare is run on the browser view's UI thread through post.
                browser.post(() -> syncShare(shareData));
            }
        });

        // Subscribed with no methods overridden, so only the base event class's own behaviour
        // applies.
        browser.subscribe(new AbsCheckAuthMobileEvent() {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_SYNC_NOT == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                browser.syncNot();
            }
        }
        else if (Activity.RESULT_OK == resultCode)  {
            Log.i("devtrace", "do this --choose file  :  "+data);
            browser.receiveFile(requestCode, data);
        }

    }
    @Override
    public void onBackPressed() {
        // Page history is checked first. Only when the page cannot go back does the activity's own
        // back handling run.
        if (browser.pageCanGoBack()) {
            browser.pageGoBack();
        } else {
            super.onBackPressed();
        }
    }
}
