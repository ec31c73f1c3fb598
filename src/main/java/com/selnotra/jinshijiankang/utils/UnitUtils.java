package com.selnotra.jinshijiankang.utils;

import android.content.Context;

import com.selnotra.base.utils.DisplayUtils;

/**
 * Same conversion as DensityUtils.dp2px, with the dp given as a double and narrowed to float.
 */
public class UnitUtils {

    public static int dpToPx(Context context, double dp) {
        return DisplayUtils.densityHelper.toPx(context, (float) dp);
    }
}
