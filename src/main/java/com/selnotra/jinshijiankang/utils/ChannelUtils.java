/*
 * Reports where the app came from in two independent ways. One is the installer package the system
 * recorded; the other is a channel code set in the manifest at build time.
 */
package com.selnotra.jinshijiankang.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtils {

    /** The package of the store that installed the app, or ChannelConstants.CHANNEL_DEFAULT. */
    public static String getChannel(Context context) {
        // The installer is null or empty for apps installed without a store, for example through
        // adb. Both cases map to the default.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return TextUtils.isEmpty(installer) ? ChannelConstants.CHANNEL_DEFAULT : installer;
    }

    /** The build's channel code, the manifest meta-data "CHANNEL"; "" when there is none. */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get is used rather than getString because a numeric meta-data value is stored
            // as an Integer. String.valueOf turns either kind into text.
            Object code = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return code == null ? "" : String.valueOf(code);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name also gives "".
            return "";
        }
    }
}
