/* Stand-in for the Tencent X5 WebView's WebViewClient (the X5 SDK is not served). */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {

    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
