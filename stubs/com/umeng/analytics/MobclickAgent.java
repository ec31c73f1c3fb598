/*
 * Stands in for Umeng analytics (com.umeng.analytics.MobclickAgent), which is not served: it sends
 * nothing and only records each call in memory, as "kind:name[:detail]".
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /**
     * Calls are only kept in this list and never sent, unlike Umeng, which reports them to its
     * analytics service.
     */
    public static final List<String> RECORDS = new ArrayList<>();

    public static void onPageStart(String page) {
        RECORDS.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        RECORDS.add("pageEnd:" + page);
    }

    public static void onEvent(Context context, String eventId) {
        RECORDS.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        RECORDS.add("event:" + eventId + ":" + map);
    }

    public static void onProfileSignIn(String userId) {
        RECORDS.add("signIn:" + userId);
    }
}
