/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (the library is not served): turns the activity
 * to landscape and back for full screen. There is no orientation sensor here, so the screen turns
 * only on resolveByClick and backToProtVideo.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        // The player argument is ignored in this stub, while GSYVideoPlayer's OrientationUtils
        // keeps the player and works on it as the screen turns.
        this.activity = activity;
    }

    /** Landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        screenType = getIsLand() == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    /** Back to portrait; returns how long the turn takes (0 when it was portrait). */
    public int backToProtVideo() {
        if (getIsLand() == 0) {
            return 0;
        }
        resolveByClick();
        return 500;
    }

    /** 1 in landscape, else 0. */
    public int getIsLand() {
        return screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or _PORTRAIT (1). */
    public int getScreenType() {
        return screenType;
    }

    /** Would switch the sensor on or off; there is none here. */
    public void setEnable(boolean enable) {
    }

    /** Would stop listening to the sensor; there is none here. */
    public void releaseListener() {
    }
}
