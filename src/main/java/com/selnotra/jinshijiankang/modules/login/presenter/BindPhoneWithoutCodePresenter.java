/*
 * Posts only the phone number to login/bindNoCode and gives the view the LoginBean parsed from the
 * reply's data string; failures are toasted. enterApp then hands the stored user id to statistics
 * and, unlike the code-based bind, leaves navigation to the view.
 */
package com.selnotra.jinshijiankang.modules.login.presenter;

import android.content.Context;

import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneWithoutCodeActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Binds the phone's own number, which needs no code. */
public class BindPhoneWithoutCodePresenter extends BasePresenter<BindPhoneWithoutCodeActivity> {

    public void bindPhone(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpManager.getInstance().post("login/bindNoCode", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // A reply that arrives after the view was detached is dropped.
                    getView().onBindSuccess(JsonUtils.fromJson(response.optString("data"), LoginBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only toasted, and the view gets no call.
                ToastUtils.show(msg);
            }
        });
    }

    /** The user is signed in: statistics count them from here. */
    public void enterApp(Context context) {
        // The user id is read from UserManager, so the view must have stored the bound user before
        // calling this.
        StatManager.getInstance().setUserId(UserManager.getInstance().getUserId());
    }
}
