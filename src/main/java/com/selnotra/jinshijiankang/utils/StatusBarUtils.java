/*
 * Configures the status bar: a transparent bar with dark icons, plus a lookup of the bar's height.
 */
package com.selnotra.jinshijiankang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {

    /** A transparent status bar over the light window background, with dark icons. */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // The new flag is ORed into the existing flags, so flags set earlier, such as those from
        // DensityUtils.setFullScreen, survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's own dimension, and returns 0 when the device has no such resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
