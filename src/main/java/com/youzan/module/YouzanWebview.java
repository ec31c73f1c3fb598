/*
 * Provides a native browser component for uni pages that loads shop pages and logs the user in on
 * demand. show stores the user's profile fields and loads a URL. When the page later raises an
 * auth event, the stored openUserId drives a login through the shared wrapper. The token is then
 * synced into this browser and the page is reloaded. The profile fields are state shared between
 * show and the auth listener, so show must run before the auth event for any login to happen.
 */
package com.youzan.module;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

public class YouzanWebview extends UniComponent<YouzanBrowser> {

    public YouzanWebview(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected YouzanBrowser initComponentHostView(Context context) {
        YouzanBrowser browser = new YouzanBrowser(context);
        // The listener is subscribed as soon as the view is created, so auth events from any page
        // loaded later, whether through urlEx or show, reach it.
        browser.subscribe(absAuthEvent);
        return browser;
    }

    /**
     * An empty or null urlEx is ignored, and the current page stays loaded.
     */
    @UniComponentProp(name = "urlEx")
    public void setUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            getHostView().loadUrl(url);
        }
    }

    /**
     * These fields are cached by show and read by the auth listener; all of them stay null until
     * show runs.
     */
    private String openUserId;
    private String avatar;
    private String extra;
    private String nickName;
    private String gender;
    @UniJSMethod(uiThread = true)
    public void show(JSONObject options) {
        // Missing keys come back as null, and a null openUserId turns off the automatic login in
        // the auth listener.
        String url = options.getString("url");
        openUserId = options.getString("openUserId");
        avatar = options.getString("avatar");
        extra = options.getString("extra");
        nickName = options.getString("nickName");
        gender = options.getString("gender");
        getHostView().loadUrl(url);
    }

    private AbsAuthEvent absAuthEvent = new AbsAuthEvent() {
        @Override
        public void call(Context context, boolean needLogin) {
            // Without an openUserId the event is ignored and the page stays logged out; needLogin
            // is never consulted.
            if(!TextUtils.isEmpty(openUserId)) {
                YouzanModule.getInstance().login(context, openUserId, avatar, extra, nickName, gender, new YzLoginCallback() {
                    @Override
                    public void onSuccess(final YouzanToken token) {
                         // Both runnables go onto the view's own message queue rather than running
                         // inside the SDK callback. Because the sync is queued first and the
                         // reload follows later, the reload sees the new session.
                         getHostView().post(new Runnable() {
                             @Override
                             public void run() {
                                 getHostView().sync(token); //先同步登录信息
                             }
                         });

                        //延迟500ms，再刷新
                        getHostView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getHostView().reload();
                            }
                        }, 500);
                    }

                    // A failed login leaves the page as it is, with no retry and no report to the
                    // script.
                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        }
    };

    @Override
    public void onActivityDestroy() {
        // The browser is torn down before the parent's destroy hook runs.
        getHostView().destroy();
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResume() {
        getHostView().onResume();
        super.onActivityResume();
    }

}
