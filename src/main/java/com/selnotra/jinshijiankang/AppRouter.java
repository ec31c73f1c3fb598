package com.selnotra.jinshijiankang;

import android.content.Context;
import android.content.Intent;

import com.selnotra.jinshijiankang.modules.common.BigPictureActivity;

/**
 * Opens the app's screens. Callers often pass getBaseContext(), so each intent starts with
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class AppRouter {

    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // base and common screens

    public static void openImagePreview(Context context, String url) {
        start(context, new Intent(context, BigPictureActivity.class).putExtra("cover_path", url));
    }

    // login and home

    // videos and clubs

    // details

    // shop

    // live

    // asks and search

    // mine

    // points and messages
    public static void openIntegralPage(Context context) {
        start(context, new Intent(context, com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity.class));
    }

    public static void openDetail(Context context) {
        start(context, new Intent(context, com.selnotra.jinshijiankang.modules.integral.view.IntegralDetailActivity.class));
    }
}
