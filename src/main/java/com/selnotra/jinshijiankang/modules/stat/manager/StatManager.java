/*
 * Puts the analytics SDK's static MobclickAgent calls behind one shared instance, so pages and
 * events are reported in one place. onPageStart and onPageEnd must be paired with the same page
 * name.
 */
package com.selnotra.jinshijiankang.modules.stat.manager;

import com.selnotra.jinshijiankang.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

/** Page and event statistics, through the analytics SDK. */
public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** Ends a page about one item (e.g. a programme), counting the item under the page's name. */
    public void onPageEnd(String page, String id) {
        // The item id is sent as an event named after the page, under the key id, before the page
        // is closed.
        onEvent(page, "id", id);
        onPageEnd(page);
    }

    public void onEvent(String eventId, String key, String value) {
        // Uses the application context, so any screen can call this without passing an activity.
        MobclickAgent.onEvent(AppApplication.getInstance(), eventId, Collections.singletonMap(key, value));
    }

    public void setUserId(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
}
