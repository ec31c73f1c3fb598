package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.UserManager;

/**
 * The launcher. The first launch shows the guide; later ones go where the guide would send them:
 * the home page when signed in (with the push or link that opened the app), else the login.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void initData() {
        Intent intent;
        if (UserManager.getInstance().isFirstLaunch()) {
            intent = new Intent(this, GuideActivity.class);
        } else if (!TextUtils.isEmpty(UserManager.getInstance().getToken())
                && !TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            intent = new Intent(this, HomepageActivity.class);
            if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
                intent.setAction(Intent.ACTION_VIEW).setData(getIntent().getData());
            }
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        } else {
            intent = new Intent(this, LoginActivity.class).putExtra("need_HIDE_back", true);
        }
        startActivity(intent);
        finish();
    }
}
