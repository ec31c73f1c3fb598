/*
 * Exposed to page scripts through @JavascriptInterface; each call opens the image preview for the
 * given src, using the application context.
 */
package com.selnotra.jinshijiankang.modules.h5;

import android.webkit.JavascriptInterface;

import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.AppRouter;

/** The web pages' "imagelistner": a tapped picture opens in the full-screen preview. */
public class ImageJsInterface {

    @JavascriptInterface
    public void openPicturePreview(String src, int pos) {
        AppRouter.openImagePreview(AppApplication.getInstance(), src);
    }
}
