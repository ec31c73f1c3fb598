/*
 * Sends debug-level messages to Logcat under the given tag.
 */
package com.selnotra.jinshijiankang.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
