/*
 * Lets the user toggle message push and night mode, open the text size screen, and grant the
 * overlay permission for the floating window. initView copies the stored push and night-mode
 * values from UserManager into the switch icons and the pushOn and nightOn fields, and each switch
 * click flips its field, swaps the icon and writes the value back. The floating-window entry opens
 * the system overlay permission screen with request code 10000, and onActivityResult checks that
 * result before broadcasting "action_show_floating" locally. onResume and onPause bracket the
 * "personSet" page for StatManager.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.setting.TextsizeAdjustActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backButton;//返回按钮
    private TextView titleView;//页面标题
    private ImageView pushSwitch;//消息推送开关
    private Group settingGroup;//其他设置item组

    private TextView scaleText;//字体大小设置
    private ConstraintLayout nightModeLayout;//夜间模式
    private ImageView nightSwitch;//夜间模式开关
    private TextView floatSettingText;//设置悬浮窗

    /**
     * These flags mirror the switch icons. initView reads them from UserManager, and each click
     * flips one and writes it back.
     */
    private boolean pushOn;//消息推送开关状态
    private boolean nightOn;//夜间模式开关状态

    /**
     * 返回点击处理事件
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 消息推送开关点击事件
     */
    private void onPushSwitchClicked(View v) {
        if (pushOn) {
            pushSwitch.setImageDrawable(getDrawable(R.drawable.switch_off_gray));
            pushOn = false;
        } else {
            pushSwitch.setImageDrawable(getDrawable(R.drawable.switch_on_red));
            pushOn = true;
        }
        // The new value is stored only after the icon and the field have changed, so the stored
        // setting matches what the switch shows.
        UserManager.getInstance().setPushEnabled(pushOn);
    }

    /**
     * 夜间模式开关点击事件
     */
    private void onNightSwitchClicked(View v) {
        if (nightOn) {
            nightSwitch.setImageDrawable(getDrawable(R.drawable.switch_off_gray));
            nightOn = false;
            //关闭夜间模式
            exitNightMode();
        } else {
            nightSwitch.setImageDrawable(getDrawable(R.drawable.switch_on_red));
            nightOn = true;
            //开启夜间模式
            enterNightMode();
        }
        // Stored after the mode has been entered or exited above, so UserManager holds the state
        // that was just applied.
        UserManager.getInstance().setNightMode(nightOn);
    }

    /**
     * 发出显示悬浮窗广播
     */
    private void sendFloatingBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered with it inside this app
        // process receive the intent.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_show_floating"));
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        pushSwitch = findViewById(R.id.iv_switch_push);
        settingGroup = findViewById(R.id.test_group);
        scaleText = findViewById(R.id.tv_scale_text);
        nightModeLayout = findViewById(R.id.cl_mode_night);
        nightSwitch = findViewById(R.id.iv_switch_night);
        floatSettingText = findViewById(R.id.tv_goto_set_float);

        backButton.setOnClickListener(this::onBackClicked);
        titleView.setText(getString(R.string.str_setting));
        titleView.setVisibility(View.VISIBLE);

        // The icon and the field are set together from the stored value, so the first click flips
        // from the correct state.
        if (UserManager.getInstance().isPushEnabled()) {
            pushSwitch.setImageDrawable(getDrawable(R.drawable.switch_on_red));
            pushOn = true;
        } else {
            pushSwitch.setImageDrawable(getDrawable(R.drawable.switch_off_gray));
            pushOn = false;
        }

        if (UserManager.getInstance().isNightMode()) {
            nightSwitch.setImageDrawable(getDrawable(R.drawable.switch_on_red));
            nightOn = true;
        } else {
            nightSwitch.setImageDrawable(getDrawable(R.drawable.switch_off_gray));
            nightOn = false;
        }

        pushSwitch.setOnClickListener(this::onPushSwitchClicked);
        nightSwitch.setOnClickListener(this::onNightSwitchClicked);
        scaleText.setOnClickListener(this);
        floatSettingText.setOnClickListener(this);

        settingGroup.setVisibility(View.VISIBLE);
    }



    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in onClick when the overlay permission screen is opened.
        if (requestCode == 10000) {
            // Settings.canDrawOverlays exists from Android M. From M up, a refusal shows a retry
            // toast, and a grant sends the broadcast and records the permission. Below M no check
            // is made and the broadcast is sent directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtils.show("健康助手开启失败，请重新授权");
                } else {
                    sendFloatingBroadcast();
                    UserManager.getInstance().setOverlayPermissionGranted(true);
                }
            } else {
                sendFloatingBroadcast();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the text size and floating-window items use this listener. The switches and the
        // back button have their own method references.
        if (v.getId() == R.id.tv_scale_text) {
            startActivity(new Intent(this, TextsizeAdjustActivity.class));
        } else if (v.getId() == R.id.tv_goto_set_float) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI opens the overlay permission page for this app rather than the list
            // of all apps.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatManager.getInstance().onPageEnd("personSet");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("personSet");
    }

    @Override
    public void releaseResources() {

    }

}
