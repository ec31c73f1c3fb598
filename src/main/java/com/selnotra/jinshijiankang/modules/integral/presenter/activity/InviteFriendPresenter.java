/*
 * Posts "integral/invite" and, while a view is attached, gives InviteFriendActivity the invite
 * count and the points earned as strings.
 */
package com.selnotra.jinshijiankang.modules.integral.presenter.activity;

import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.integral.view.InviteFriendActivity;

import org.json.JSONObject;

import java.util.HashMap;

/** How many friends the user invited and the points that earned. */
public class InviteFriendPresenter extends BasePresenter<InviteFriendActivity> {

    public void loadStats() {
        HttpManager.getInstance().post("integral/invite", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A missing data object or a detached view drops the reply; a missing field inside
                // data arrives as the empty string from optString.
                if (getView() != null && data != null) {
                    getView().showInviteStats(data.optString("inviteNum"), data.optString("inviteIntegral"));
                }
            }
        });
    }
}
