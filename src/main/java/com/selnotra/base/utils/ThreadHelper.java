/*
 * Sends work to one cached thread pool that every instance shares. Delayed work goes to the main
 * looper through a handler that each instance owns.
 */
package com.selnotra.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a background thread, or later on the main thread. */
public class ThreadHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only what this instance's handler posted, so cancel through the same ThreadHelper
     * that posted the runnable.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
