/*
 * Posts the new nickname to user/update. On success the edit screen finishes; on failure the
 * server message is toasted and the screen stays open, so the user can try again.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.EditNickActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Saves the user's nickname on the server. */
public class NickPresenter extends BasePresenter<EditNickActivity> {

    public void updateNick(String nick) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nick);
        HttpManager.getInstance().post("user/update", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The screen may already be closed when the reply arrives, in which case nothing
                // happens.
                if (getView() != null) {
                    getView().finishWithNick();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
