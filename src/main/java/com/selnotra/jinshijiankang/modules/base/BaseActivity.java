package com.selnotra.jinshijiankang.modules.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.utils.UserManager;

/**
 * Base of every screen. Its hooks run inside onCreate in this order: initLayout, initView,
 * initListener, initData; releaseResources runs in onDestroy. The text size the user chose
 * applies to every screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Context mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = UserManager.getInstance().getFontScale();
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        ActivityStack.getInstance().add(this);
        initLayout();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void releaseResources() {
    }

    protected void enterNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    protected void exitNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
