/*
 * Keeps per-article scroll progress in the private preferences file read_progress, as one int
 * entry keyed by the article id, through one shared instance; a key never saved reads as 0.
 */
package com.selnotra.jinshijiankang.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotra.jinshijiankang.AppApplication;

/** How far the user has scrolled in each article, kept on the device; 0 means not read yet. */
public class ReadProgressManager {

    private static final ReadProgressManager INSTANCE = new ReadProgressManager();

    public static ReadProgressManager getInstance() {
        return INSTANCE;
    }

    public int getProgress(String articleId) {
        return preferences().getInt(articleId, 0);
    }

    public void saveProgress(String articleId, int progress) {
        // apply writes to disk in the background, so a save returns at once, and a later
        // getProgress in the same process already sees the new value.
        preferences().edit().putInt(articleId, progress).apply();
    }

    private SharedPreferences preferences() {
        return AppApplication.getInstance().getSharedPreferences("read_progress", Context.MODE_PRIVATE);
    }
}
