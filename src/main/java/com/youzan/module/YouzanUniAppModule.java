/*
 * Exposes the shared SDK wrapper to JavaScript as three bridge methods that run on the UI thread,
 * and turns each SDK result into a JSON object for the JS callback. Replies carry code 0 on
 * success and -1 on failure. A failure adds the SDK message, while a login success adds a data
 * object with the token fields. logout sends no reply at all.
 */
package com.youzan.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.youzan.androidsdk.InitCallBack;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class YouzanUniAppModule extends UniModule {

    /**
     * The context comes from the running uni instance, and ready maps to code 0 or -1 with the
     * message passed through in both cases; for example, ready=false gives {code:-1, message:...}.
     */
    @UniJSMethod(uiThread = true)
    public void initYouzan(String clientId, String appKey, final UniJSCallback callback) {
        Context context = mUniSDKInstance.getContext();
        YouzanModule.getInstance().init(context, clientId, appKey, new InitCallBack() {
            @Override
            public void readyCallBack(boolean ready, String message) {
                if (callback != null) {
                    callback.invoke(new JSONObject().fluentPut("code", ready ? 0 : -1).fluentPut("message", message));
                }
            }
        });
    }

    /**
     * On success the token is flattened into data under snake_case keys. The WebView sync has
     * already happened inside the wrapper before this callback runs.
     */
    @UniJSMethod(uiThread = true)
    public void login(String openUserId, String avatar, String extra, String nickName, String gender, final UniJSCallback callback) {
        YouzanModule.getInstance().login(mUniSDKInstance.getContext(), openUserId, avatar, extra, nickName, gender, new YzLoginCallback() {
            @Override
            public void onSuccess(YouzanToken token) {
                if (callback != null) {
                    callback.invoke(
                            new JSONObject()
                                    .fluentPut("code", 0)
                                    .fluentPut("data",
                                            new JSONObject()
                                            .fluentPut("access_token", token.getAccessToken())
                                            .fluentPut("cookie_key", token.getCookieKey())
                                            .fluentPut("cookie_value", token.getCookieValue())
                                            .fluentPut("yz_open_id", token.getYzOpenId())
                                    )
                    );
                }
            }

            @Override
            public void onFail(String msg) {
                // A null JS callback is tolerated on both paths, so the login and sync still
                // happen even if the script passes none.
                if (callback != null) {
                    callback.invoke(
                            new JSONObject()
                                    .fluentPut("code", -1)
                                    .fluentPut("message", msg)
                    );
                }
            }
        });
    }

    /**
     * Takes no callback, so the script gets no confirmation that the logout finished.
     */
    @UniJSMethod(uiThread = true)
    public void logout() {
        YouzanModule.getInstance().logout(mUniSDKInstance.getContext());
    }

}
