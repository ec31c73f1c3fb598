/*
 * Stand-in for the Youzan SDK's shop browser (com.youzan.androidsdkx5, not served): a plain
 * X5 WebView that loads what it is given. It keeps the listeners subscribed to it; a page loaded
 * before a session is synced asks for sign-in (the auth event), as the shop's pages do. Its pages
 * raise no other events.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<Object> events = new ArrayList<>();
    private boolean synced;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Object event) {
        events.add(event);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        for (Object event : events) {
            if (!synced && event instanceof AbsAuthEvent) {
                ((AbsAuthEvent) event).call(getContext(), true);
            }
        }
    }

    public void sync(YouzanToken token) {
        synced = true;
        YouzanSDK.sync(getContext(), token);
    }

    public void syncNot() {
    }

    /**
     * The chosen file is dropped here, where the Youzan SDK's browser hands the result back to the
     * page's file input.
     */
    public void receiveFile(int requestCode, Intent data) {
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }
}
