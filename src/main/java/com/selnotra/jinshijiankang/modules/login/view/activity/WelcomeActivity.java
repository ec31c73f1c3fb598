/*
 * Reads two saved file paths. When both name existing files, it decodes them into the splash
 * layout and forwards after 2000 ms; otherwise it forwards at once with no layout set. forward
 * picks the next screen, starts it and finishes this one, so back never returns here.
 */
package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.UserManager;

import java.io.File;

/**
 * The launcher. It shows the splash pictures the home page saved, if any, for a moment. The first
 * launch then shows the guide; later ones go where the guide would send them: the home page when
 * signed in (with the push or link that opened the app), else the login.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void initData() {
        File background = new File(CacheUtils.SpHelper.getString("splash_bg"));
        File content = new File(CacheUtils.SpHelper.getString("splash_content"));
        // Both pictures are needed. If either file is missing, the splash is skipped entirely.
        if (background.isFile() && content.isFile()) {
            setContentView(R.layout.activity_welcome);
            ((ImageView) findViewById(R.id.iv_splash_bg)).setImageBitmap(BitmapFactory.decodeFile(background.getPath()));
            ((ImageView) findViewById(R.id.iv_splash_content)).setImageBitmap(BitmapFactory.decodeFile(content.getPath()));
            // Posted with a delay on the decor view, so the pictures stay up for two seconds
            // before forward runs.
            getWindow().getDecorView().postDelayed(this::forward, 2000);
        } else {
            forward();
        }
    }

    private void forward() {
        Intent intent;
        // The first-launch check comes before the sign-in check, so even a stored login goes
        // through the guide first.
        if (UserManager.getInstance().isFirstLaunch()) {
            intent = new Intent(this, GuideActivity.class);
        } else if (!TextUtils.isEmpty(UserManager.getInstance().getToken())
                && !TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            // Both a token and a user id must be non-empty to count as signed in; if either is
            // empty, the user is sent to the login.
            intent = new Intent(this, HomepageActivity.class);
            // A link that opened the app is passed on as the same VIEW action and data, and the
            // extras are copied, so the home page receives them.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
                intent.setAction(Intent.ACTION_VIEW).setData(getIntent().getData());
            }
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        } else {
            // need_HIDE_back tells the login that it has nothing behind it.
            intent = new Intent(this, LoginActivity.class).putExtra("need_HIDE_back", true);
        }
        startActivity(intent);
        // Finishing this activity keeps the launcher out of the back stack.
        finish();
    }
}
