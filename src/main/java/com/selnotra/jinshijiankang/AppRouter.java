package com.selnotra.jinshijiankang;

import android.content.Context;
import android.content.Intent;

import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;

/**
 * Opens the app's screens. Callers often pass getBaseContext(), so each intent starts with
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class AppRouter {

    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // base and common screens

    // login and home

    /** hideBack: nothing lies behind the login screen (no back button; a login enters the app anew). */
    public static void toLogin(Context context, boolean hideBack) {
        start(context, new Intent(context, LoginActivity.class).putExtra("need_HIDE_back", hideBack));
    }

    // videos and clubs

    // details

    // shop

    // live

    // asks and search

    // mine

    // points and messages
}
