/*
 * Drives the settings screen. The push and night switches write through UserManager, and the
 * text-size row opens its own screen. The floating row sends the user to the system
 * overlay-permission page. On return, the app shows a failure toast while overlays cannot be
 * drawn. Once they can, it sends the action_show_floating local broadcast and marks the permission
 * as asked. Night mode changes the process-wide AppCompatDelegate default, which dayMode resets
 * after every test.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.SettingActivity;
import com.selnotra.jinshijiankang.modules.setting.TextsizeAdjustActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends MineTestCase {

    @After
    public void dayMode() {
        // The default night mode is static, so without this reset one test's switch would carry
        // into the tests after it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void savesTheSwitchesAndOpensTextSizeAndFloatingPermission() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.iv_switch_push).performClick();
        assertFalse(UserManager.getInstance().isPushEnabled());

        setting.findViewById(R.id.tv_scale_text).performClick();
        nextStarted(TextsizeAdjustActivity.class);

        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered with LocalBroadcastManager, the channel on which the test
        // expects the floating broadcast to arrive.
        LocalBroadcastManager.getInstance(setting).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("action_show_floating"));
        setting.findViewById(R.id.tv_goto_set_float).performClick();
        Intent overlay = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + setting.getPackageName(), overlay.getDataString());

        // Result code 0 is passed both times, so only the overlay permission set through
        // ShadowSettings decides between the toast and the broadcast.
        shadowOf(setting).receiveResult(overlay, 0, null);
        assertEquals("健康助手开启失败，请重新授权", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcasts.isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(setting).receiveResult(overlay, 0, null);
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // collected actions are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_show_floating"), broadcasts);
        assertTrue(UserManager.getInstance().isOverlayPermissionAsked());

        // Last: night mode recreates the screen once the looper runs.
        setting.findViewById(R.id.iv_switch_night).performClick();
        assertTrue(UserManager.getInstance().isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void switchesShowWhatWasSaved() {
        // Push is saved as off first, so one click must turn it on; a switch that ignored the
        // saved value would start on and turn off instead.
        UserManager.getInstance().setPushEnabled(false);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.iv_switch_push).performClick();
        assertTrue(UserManager.getInstance().isPushEnabled());
    }
}
