/*
 * Screen measurements and an edge-to-edge window setup. dp2px hands the conversion to
 * DisplayUtils.densityHelper, and getScreenSize reads the current display metrics.
 */
package com.selnotra.jinshijiankang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnotra.base.utils.DisplayUtils;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.densityHelper.toPx(context, dp);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Lays the screen out edge to edge: under a transparent status bar and into a display cutout. */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the layout
        // insets from changing when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The cutout mode field only exists from API 28 (Build.VERSION_CODES.P), so older versions
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            // SHORT_EDGES lets the window extend into a cutout along the short edges of the
            // screen.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
