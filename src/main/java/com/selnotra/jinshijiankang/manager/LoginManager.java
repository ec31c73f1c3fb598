/*
 * Ends the signed-in session and opens shop pages through one eagerly created shared instance.
 * logout clears the stored token and user info through UserManager, then calls the shop module's
 * logout with the caller's context; openUrl hands the page to AppRouter.openYouzan.
 */
package com.selnotra.jinshijiankang.manager;

import android.content.Context;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.youzan.module.YouzanModule;

/** The signed-in session: logging out ends it in the app and in the shop. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logout(Context context) {
        UserManager.clearToken();
        UserManager.clearUserInfo();
        YouzanModule.getInstance().logout(context);
    }

    /** Opens a page of the shop, where the session reaches through the shop's sign-in. */
    public void openUrl(Context context, String url, boolean withSession) {
        AppRouter.openYouzan(context, url);
    }
}
