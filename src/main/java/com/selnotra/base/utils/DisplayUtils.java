package com.selnotra.base.utils;

import android.content.Context;

/** Screen size and dp conversion; Companion and densityHelper are the same object. */
public class DisplayUtils {
    public static final Companion Companion = new Companion();
    public static final Companion densityHelper = Companion;

    public static final class Companion {
        /** dp to px, rounded. */
        public int toPx(Context context, float dp) {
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
