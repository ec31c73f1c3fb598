/*
 * Registers itself for activity lifecycle callbacks and keeps a list that grows on each create and
 * shrinks on each destroy, so getTopActivity can give other code the newest living activity. It
 * also starts the popup library by hand. init must run once, from Application.onCreate, before any
 * activity is created, or earlier activities are never recorded.
 */
package com.selnotra.jinshijiankang.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupInitializer;

/** Keeps the app's live activities in the order they were created; the last one is on top. */
public class AppInitManager implements Application.ActivityLifecycleCallbacks {

    private static final AppInitManager INSTANCE = new AppInitManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppInitManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        // BasePopup starts from its library manifest's provider, which this build does not merge.
        new BasePopupInitializer().attachInfo(application, null);
    }

    /** The most recently created activity that is not destroyed yet, or null. */
    public Activity getTopActivity() {
        // Newest by creation, not by focus: if an older activity comes back to the front, this
        // still returns the newer one.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
