/*
 * Holds one process-wide list of activities so they can be finished from the top or all at once;
 * the list changes only through add, remove and the two finish methods.
 */
package com.selnotra.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities, oldest first: BaseActivity adds each in onCreate and removes it in onDestroy. */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void finishAll() {
        // Iterates a copy, so a remove reaching the list during the loop cannot break the
        // iteration; the clear below then empties the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes the activity on top. */
    public void finishCurrent() {
        if (!activities.isEmpty()) {
            // Removes before finishing, so the later remove from onDestroy finds nothing and does
            // nothing.
            activities.remove(activities.size() - 1).finish();
        }
    }
}
