/*
 * Declares an activity that inherits all behavior from AbsWXCallbackActivity unchanged.
 */
package com.selnotra.jinshijiankang.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
