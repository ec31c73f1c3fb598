/*
 * A screen of buttons that change the app's server address and open several other screens. The
 * set-URL button writes the typed text into the global ApiUrls.baseUrl, closes every activity and
 * starts again at WelcomeActivity. The other buttons fill in a default host, open this app's store
 * page, open page "16" through AppRouter, or start BindPhoneActivity. initView looks up views from
 * the layout that initLayout sets, so that layout must already be in place when it runs.
 */
package com.selnotra.jinshijiankang.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.WelcomeActivity;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import java.util.List;

public class HiddenActivity extends BaseActivity {
    private ImageView backButton;
    private EditText urlEdit;
    private TextView resetButton, setUrlButton, marketButton, healthTagButton, finishButton;

    /**
     * Tries the market: scheme first and falls back to the web store page; if neither intent
     * resolves, the click does nothing.
     */
    private void openMarketPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //方法一:
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            //方法二:
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                //有浏览器
                startActivity(intent);
            }
        }
    }

    /**
     * True when the package manager finds no activity for the intent, whether the query returns
     * null or an empty list.
     */
    public static boolean cannotResolve(Context c, Intent i) {
        List<ResolveInfo> infos = c.getPackageManager().queryIntentActivities(i, PackageManager.GET_RESOLVED_FILTER);
        return (infos == null || 0 >= infos.size());
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.base_iv_back);
        urlEdit = findViewById(R.id.et_url);
        resetButton = findViewById(R.id.tv_reset);
        setUrlButton = findViewById(R.id.tv_set_url);
        marketButton = findViewById(R.id.tv_market);
        healthTagButton = findViewById(R.id.tv_health_tag);
        finishButton = findViewById(R.id.tv_goto_finish);

        backButton.setOnClickListener(this::onBackClick);
        resetButton.setOnClickListener(this::fillDefaultUrl);
        setUrlButton.setOnClickListener(this::applyUrl);
        marketButton.setOnClickListener(this::onMarketClick);
        healthTagButton.setOnClickListener(this::onHealthTagClick);
        finishButton.setOnClickListener(this::onFinishClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Only fills the field; nothing changes until the set-URL button is pressed.
     */
    private void fillDefaultUrl(View view) {
        String mainHost = "https://app.appserver.example/";
        urlEdit.setText(mainHost);
    }

    private void applyUrl(View view) {
        // Empty text is ignored, so the current base URL stays.
        if (!TextUtils.isEmpty(urlEdit.getText().toString())) {
            ApiUrls.baseUrl = urlEdit.getText().toString();
            // Every activity in ActivityStack is finished before WelcomeActivity starts, so it
            // becomes the only screen and runs with the new base URL.
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent(getBaseContext(), WelcomeActivity.class);
            startActivity(intent);
        }

    }

    private void onMarketClick(View view) {
        openMarketPage();
    }

    private void onHealthTagClick(View view) {
        // The application context is passed, together with the page key "16", unchanged.
        AppRouter.openPage(getBaseContext(), "16");
    }

    private void onFinishClick(View view) {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hidden);
        StatusBarUtils.setStatusBar(this);
    }
}
