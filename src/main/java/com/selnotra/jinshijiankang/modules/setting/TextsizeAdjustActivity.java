/*
 * Lets the user choose a text size on a FontSizeAdjustView while a sample title and author preview
 * it live. initData reads the saved size index, uses it as the baseline and preselects it in the
 * view. Each choice stores scale and index, turns the confirm button red when the choice differs
 * from the baseline (grey when it matches), and rescales the preview. Confirm saves scale and
 * index through UserManager, closes every tracked activity and opens HomepageActivity.
 */
package com.selnotra.jinshijiankang.modules.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.base.widget.FontSizeAdjustView;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

public class TextsizeAdjustActivity extends BaseActivity {
    private TextView authorView;
    private ImageView backButton;
    private TextView confirmButton;
    private float fontScale = 1.0f;
    private FontSizeAdjustView fontSizeView;
    private int initialIndex = 1;
    private int selectedIndex = 1;
    private TextView titleView;

    private void onFontSizeChanged(float scale, int index) {
        this.fontScale = scale;
        this.selectedIndex = index;
        // Grey means the choice is the saved one; red means there is a change to confirm.
        if (this.initialIndex == index) {
            this.confirmButton.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            this.confirmButton.setTextColor(getResources().getColor(R.color.color_D24247));
        }
        applyFontSize(scale);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        UserManager.getInstance().saveFontScale(this.fontScale);
        UserManager.getInstance().saveFontIndex(this.selectedIndex);
        // Every activity tracked by ActivityStack is closed, and HomepageActivity is started new.
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, HomepageActivity.class));
    }

    private void applyFontSize(float scale) {
        // Dimensions come back in pixels; dividing by scaledDensity turns them back into sp before
        // the scale is applied.
        int titleSizePx = getResources().getDimensionPixelSize(R.dimen.sp_20);
        int authorSizePx = getResources().getDimensionPixelSize(R.dimen.sp_16);
        // setTextSize(float) takes sp. A base of 20 sp with a scale of 1.2 gives 24.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        this.titleView.setTextSize(titleSizePx / scaledDensity * scale);
        this.authorView.setTextSize(authorSizePx / scaledDensity * scale);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Views are looked up here, so initView must already have set the content view.
        this.backButton = findViewById(R.id.base_iv_back);
        this.confirmButton = findViewById(R.id.base_tv_confirm);
        this.titleView = findViewById(R.id.tv_title);
        this.authorView = findViewById(R.id.tv_author);
        this.fontSizeView = findViewById(R.id.view_fontsize);
        this.fontSizeView.setOnScaleChooseListener((scale, index) -> onFontSizeChanged(scale, index));
        this.backButton.setOnClickListener((view) -> onBackClick(view));
        this.confirmButton.setOnClickListener((view) -> onConfirmClick(view));
        // The saved index becomes the baseline that onFontSizeChanged compares against to colour
        // the confirm button.
        int savedIndex = UserManager.getInstance().getFontIndex();
        this.initialIndex = savedIndex;
        this.fontSizeView.setChooseInit(savedIndex);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_textsize_adjust);
        StatusBarUtils.setStatusBar(this);
    }
}
