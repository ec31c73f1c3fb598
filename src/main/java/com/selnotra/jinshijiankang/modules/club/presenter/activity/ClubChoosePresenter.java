/*
 * Requests the club list and the subscription through HttpManager and hands each result to
 * ClubChooseActivity only while it is still attached. loadClubs delivers the parsed list through
 * showClubs. uploadClubs sends the joined ids and, on success, passes the caller's count back
 * through finishWithSelection. A failure in either only shows the server's message as a toast.
 */
package com.selnotra.jinshijiankang.modules.club.presenter.activity;

import com.selnotra.jinshijiankang.bean.club.ClubChooseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubChooseActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The clubs to choose from, and the subscription to the chosen ones. */
public class ClubChoosePresenter extends BasePresenter<ClubChooseActivity> {

    public void loadClubs() {
        HttpManager.getInstance().post("club/list", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The "data" array is turned back into text and parsed as a ClubChooseBean array.
                // Arrays.asList wraps it in a fixed-size list, so the screen can't add to it or
                // remove from it.
                ClubChooseBean[] clubs = JsonUtils.fromJson(String.valueOf(response.optJSONArray("data")), ClubChooseBean[].class);
                // The screen may be gone when the reply arrives; then the list is dropped.
                if (getView() != null) {
                    getView().showClubs(Arrays.asList(clubs));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** Subscribes to the clubs (ids joined by commas); count goes on to the screen. */
    public void uploadClubs(String ids, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceAccountIds", ids);
        HttpManager.getInstance().post("club/subscribe", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // count is not sent to the server; it is the caller's value captured by this
                    // callback, e.g. ids "a,b,c" with count 3 gives 3 here.
                    getView().finishWithSelection(count);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
