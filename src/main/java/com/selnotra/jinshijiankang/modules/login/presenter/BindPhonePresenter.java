/*
 * Drives the bind-phone screen. It requests a code for a number, keeps nothing itself, and passes
 * the server's data string to the view as a captcha token. bindPhone then sends the phone, code
 * and token back: success gives the view a LoginBean, while failure gives a toast and a re-enabled
 * submit button. enterApp comes afterwards, once the signed-in user is stored, and opens the home
 * page.
 */
package com.selnotra.jinshijiankang.modules.login.presenter;

import android.content.Context;

import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Binds a phone number with the code the server sends to it, by SMS or by a voice call. */
public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> {

    /**
     * The view is attached at construction, so callbacks reach it from the first request on.
     */
    public BindPhonePresenter(BindPhoneActivity view) {
        attachView(view);
    }

    public void sendCode(String phone) {
        requestCode("login/sendCode", phone);
    }

    public void requestVoiceCode(String phone) {
        requestCode("login/voiceCode", phone);
    }

    /**
     * SMS and voice codes differ only in the path. Each reply's data string goes to the view
     * through setCaptchaToken.
     */
    private void requestCode(String path, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // optString gives an empty string when data is missing, so the view then gets
                    // an empty token.
                    getView().setCaptchaToken(response.optString("data"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void bindPhone(String phone, String code, String captchaToken) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // captchaToken is sent as given, so it has to be the value the view received from a code
        // request.
        params.put("captchaToken", captchaToken);
        HttpManager.getInstance().post("login/bindPhone", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().onBindSuccess(JsonUtils.fromJson(response.optString("data"), LoginBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The submit button is enabled again only on failure; on success the view decides
                // what follows.
                ToastUtils.show(msg);
                if (getView() != null) {
                    getView().enableSubmit();
                }
            }
        });
    }

    /** The user is signed in: statistics count them from here, and the home page opens. */
    public void enterApp(Context context) {
        // The user id is read from UserManager, so the bound user must already be stored before
        // this call.
        StatManager.getInstance().setUserId(UserManager.getInstance().getUserId());
        if (getView() != null) {
            getView().navigateToHomepage();
        }
    }
}
