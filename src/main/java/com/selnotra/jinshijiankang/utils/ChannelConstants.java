/*
 * Installer package names that ChannelUtils.getChannel can return, plus CHANNEL_DEFAULT for when
 * no installer is recorded. Callers compare the result against these.
 */
package com.selnotra.jinshijiankang.utils;

/** The app stores the app was installed from, by package name (see ChannelUtils.getChannel). */
public class ChannelConstants {
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_YYB = "com.tencent.android.qqdownloader";
    public static final String CHANNEL_XM = "com.xiaomi.market";
    public static final String CHANNEL_HW = "com.huawei.appmarket";
    public static final String CHANNEL_OPPO = "com.oppo.market";
}
