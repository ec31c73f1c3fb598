/*
 * Shows a titled screen for the no-network case whose back button acts like the system back key;
 * initData uses the views found in initView, so it must run after it.
 */
package com.selnotra.jinshijiankang.modules.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

public class NoNetSolutionActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_nonet_solution);
        StatusBarUtils.setStatusBar(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
    }

    @Override
    public void initData() {

        // Sending the click through onBackPressed makes both back paths behave the same way.
        backButton.setOnClickListener(this::onBackClick);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_title_no_net));

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void releaseResources() {

    }
}
