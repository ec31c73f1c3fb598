package com.selnotra.jinshijiankang.utils;

import android.content.Context;

public class UnitUtils {

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
