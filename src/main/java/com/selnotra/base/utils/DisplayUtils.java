/*
 * Reads the display metrics through the shared DensityHelper on each call; nothing is cached, so
 * each call reflects what the context reports at that moment.
 */
package com.selnotra.base.utils;

import android.content.Context;

/** Screen size and dp conversion, through densityHelper. */
public class DisplayUtils {
    public static final DensityHelper densityHelper = new DensityHelper();

    public static final class DensityHelper {
        /** dp to px, rounded. */
        public int toPx(Context context, float dp) {
            // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }

        public int getScreenWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public int getScreenHeight(Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }
}
