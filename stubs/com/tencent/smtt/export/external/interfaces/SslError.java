/* Stand-in for the Tencent X5 WebView's SslError (the X5 SDK is not served). */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
