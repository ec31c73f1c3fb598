/* Stand-in for the Tencent X5 WebView's SslErrorHandler (the X5 SDK is not served). */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
