/*
 * Wraps onClick so that subclasses get only clicks at least MIN_INTERVAL milliseconds apart,
 * measured per listener instance on the uptime clock.
 */
package com.selnotra.base.utils;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops clicks coming within half a second of the last one it passed on. */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at -500 lets the first click pass even at uptime 300 ms: 300 - (-500) = 800, which
     * is at least 500.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
