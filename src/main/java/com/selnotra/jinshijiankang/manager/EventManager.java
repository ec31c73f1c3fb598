/*
 * Posts a rule id and a count to "integral/task" and, when the reply reports points, shows them in
 * a popup over the newest living activity from AppInitManager. recordEvent is the form with a
 * count of one.
 */
package com.selnotra.jinshijiankang.manager;

import android.app.Activity;

import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.weight.popup.ShowIntegralPopupWindow;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the points tasks the user does (the codes are integral rule ids, e.g. "1007" a share)
 * to the server, which adds their points to the user's; the points a task earned show in a popup
 * over the screen on top.
 */
public class EventManager {

    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    public void recordEvent(String code) {
        postWithArg(code, 1);
    }

    /** A task done count times at once, e.g. "1001" for each club chosen. */
    public void postWithArg(String code, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("ruleId", code);
        params.put("count", String.valueOf(count));
        HttpManager.getInstance().post("integral/task", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A reply without a data object counts as zero points, so no popup shows:
                // {"data":{"integral":5}} shows 5, while {"data":{}} shows nothing.
                int integral = data == null ? 0 : data.optInt("integral");
                Activity top = AppInitManager.getInstance().getTopActivity();
                // A popup needs a living window, so it is skipped when no activity is tracked or
                // the top one is finishing.
                if (integral > 0 && top != null && !top.isFinishing()) {
                    ShowIntegralPopupWindow popup = new ShowIntegralPopupWindow(top);
                    // The popup is shown first and then filled with the number.
                    popup.showPopupWindow();
                    popup.showIntegral(String.valueOf(integral));
                }
            }
        });
    }
}
