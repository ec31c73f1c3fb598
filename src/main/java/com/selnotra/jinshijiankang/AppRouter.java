package com.selnotra.jinshijiankang;

import android.content.Context;
import android.content.Intent;

import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorDetailActivity;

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

    // videos and clubs

    // details

    public static void openDoctorDetail(Context context, String doctorId) {
        start(context, new Intent(context, DoctorDetailActivity.class).putExtra("extra_article_id", doctorId));
    }

    // shop

    // live

    // asks and search

    // mine

    // points and messages
}
