/*
 * Wraps the share SDK's ShareAction for the screens. openShareBoard shows a board with two
 * platforms and hands the tapped one to the listener, and share then builds one web card for that
 * platform. Both take the activity as a WeakReference and do nothing once it has been collected.
 */
package com.selnotra.jinshijiankang.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/** The share board and the share to the chosen platform, through the share SDK. */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    public void openShareBoard(WeakReference<Activity> activity, ShareBoardlistener listener) {
        // The activity may be gone by the time this runs; the board then never opens and the
        // listener is never called.
        if (activity.get() == null) {
            return;
        }
        new ShareAction(activity.get())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(listener)
                .open();
    }

    /** Shares the page at webUrl, or else the video, or else the picture itself. */
    public void share(WeakReference<Activity> activity, SHARE_MEDIA media, String title, String description,
                      String webUrl, String imageUrl, String articleId, String videoUrl, UMShareListener listener) {
        if (activity.get() == null) {
            return;
        }
        // Takes the first non-empty link in the order webUrl, videoUrl, imageUrl; for example
        // webUrl "" and videoUrl "v.mp4" give "v.mp4".
        String link = !TextUtils.isEmpty(webUrl) ? webUrl : !TextUtils.isEmpty(videoUrl) ? videoUrl : imageUrl;
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail is imageUrl in every case, even when the card's link is that same picture.
        web.setThumb(imageUrl);
        new ShareAction(activity.get()).setPlatform(media).withMedia(web).setCallback(listener).share();
    }
}
