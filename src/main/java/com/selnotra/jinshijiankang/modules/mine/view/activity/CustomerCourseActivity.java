/*
 * Shows a static customer-service guide page whose only logic is setting its title and closing it
 * from the header's back button.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

public class CustomerCourseActivity extends BaseActivity {

    private Context context;

    private ImageView backButton;

    private TextView titleView;

    /**
     * Launches the page and applies the shared open transition to the calling BaseActivity.
     */
    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, CustomerCourseActivity.class);
        context.startActivity(intent);
        ActivityTransitionUtils.applyTransition(context, true);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.customer_title));
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before initData, which writes to titleView assigned here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_course);

        context = this;

        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);

        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CustomerCourseActivity.this.finish();
            }
        });
    }

    @Override
    public void initListener() {

    }
}
