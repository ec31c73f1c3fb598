package com.selnotra.jinshijiankang.manager;

import android.content.Context;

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
}
