/*
 * Shows short toasts through the application context, so no Activity reference is held while a
 * toast is visible.
 */
package com.selnotra.jinshijiankang.utils;

import android.widget.Toast;

import com.selnotra.jinshijiankang.AppApplication;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppApplication.getInstance().getString(resId));
    }
}
