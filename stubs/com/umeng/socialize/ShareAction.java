/*
 * Stand-in for the Umeng share SDK (not served): the share board is a plain list dialog of the
 * platforms, and a share to a platform, which has no app here to hand the link to, completes at
 * once through the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toString();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]))
                .show();
    }

    /**
     * Reports success right after onStart, unlike Umeng, which hands the content to the platform's
     * app and reports when that app answers.
     */
    public void share() {
        if (web == null || web.getUrl() == null) {
            callback.onError(platform, new IllegalArgumentException("nothing to share"));
            return;
        }
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
