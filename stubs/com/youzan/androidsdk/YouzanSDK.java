/*
 * Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served), a sign-in service. init is
 * ready when it is given a client id and an app key; a login answers with a token made from the
 * user id it is given; sync puts the token's cookie into the web views' cookie store and
 * userLogout empties that store.
 */
package com.youzan.androidsdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

public class YouzanSDK {

    private static final String SHOP_URL = "https://youzan.com";

    private static boolean ready;

    public static void init(Context context, InitConfig config) {
        ready = !TextUtils.isEmpty(config.clientId) && !TextUtils.isEmpty(config.appkey);
        if (config.initCallBack != null) {
            config.initCallBack.readyCallBack(ready, ready ? "ready" : "clientId and appkey are required");
        }
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        if (!ready) {
            callback.onFail("the SDK is not initialized");
        } else if (TextUtils.isEmpty(openUserId)) {
            callback.onFail("openUserId is required");
        } else {
            // The token is built here from openUserId alone, unlike Youzan's SDK, which obtains it
            // from Youzan's servers.
            callback.onSuccess(new YouzanToken("access-" + openUserId, "yz_open_id", "yz-" + openUserId, "yz-" + openUserId));
        }
    }

    public static void sync(Context context, YouzanToken token) {
        CookieManager.getInstance().setCookie(SHOP_URL, token.getCookieKey() + "=" + token.getCookieValue());
    }

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
