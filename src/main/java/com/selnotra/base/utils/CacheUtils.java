/*
 * Stores and reads flags and strings in one private preferences file named "cache". Every call
 * reaches that file through the application object, so AppApplication.onCreate must have set that
 * object first.
 */
package com.selnotra.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotra.jinshijiankang.AppApplication;

/** Key-value cache in SharedPreferences. */
public class CacheUtils {
    public static final CacheUtils SpHelper = new CacheUtils();

    private SharedPreferences prefs() {
        return AppApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }
}
