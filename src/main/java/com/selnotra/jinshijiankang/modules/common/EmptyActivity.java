/*
 * Shows a bare screen with a back button and a StatusLayout set to its no-data state.
 */
package com.selnotra.jinshijiankang.modules.common;

import android.view.View;
import android.widget.ImageView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

    private ImageView backButton;
    private StatusLayout statusLayout;

    @Override
    public void initView() {
        backButton.setOnClickListener(v -> onBackClicked(v));

        statusLayout.setStatus(StatusLayout.StatusType.NODATA);
    }

    private void onBackClicked(View v) {
        // Goes through onBackPressed, so any override of it also applies to the on-screen back
        // button.
        onBackPressed();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_empty);
        // initView dereferences these two fields, so this lookup must run before initView is
        // called.
        backButton = findViewById(R.id.base_iv_back);
        statusLayout = findViewById(R.id.view_status);
    }
}
