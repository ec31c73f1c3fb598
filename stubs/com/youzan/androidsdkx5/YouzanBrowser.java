/*
 * Stand-in for the Youzan SDK's shop browser (com.youzan.androidsdkx5, not served): a plain
 * X5 WebView that loads what it is given. Its pages raise no events, so subscribed listeners are
 * never called.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Object event) {
    }

    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
    }

    public void syncNot() {
    }

    public void receiveFile(int requestCode, Intent data) {
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }
}
