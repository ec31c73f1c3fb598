/*
 * Sends a code request to login/sendCode and a login with phone and code to login/login. Only the
 * login result reaches the LoginFragment, as a LoginBean parsed from the reply's data string. Both
 * report failures by toast, and nothing is stored here.
 */
package com.selnotra.jinshijiankang.modules.login.presenter;

import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.login.view.fragment.LoginFragment;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Login by phone number and the SMS code the server sends to it. */
public class LoginPresenter extends BasePresenter<LoginFragment> {

    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only failure is overridden, since a sent code needs no change to the view, whose
        // countdown started before this request.
        HttpManager.getInstance().post("login/sendCode", params, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void login(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpManager.getInstance().post("login/login", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // Storing the user is left to the view, and a reply that arrives after the
                    // view was detached is dropped.
                    getView().onLoginSuccess(JsonUtils.fromJson(response.optString("data"), LoginBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
