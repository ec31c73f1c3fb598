/*
 * Binds a phone number passed in by the launching screen without asking for a verification code.
 * The number is shown masked, and the bind icon sends it through BindPhoneWithoutCodePresenter. On
 * success, onBindSuccess stores the user, posts an event and opens the homepage. The change link
 * opens the code-based BindPhoneActivity instead.
 */
package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.login.presenter.BindPhoneWithoutCodePresenter;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import event.EventBusHelper;
import event.MessageEvent;

public class BindPhoneWithoutCodeActivity extends BaseActivity {
    private ImageView backIcon;
    private TextView titleView, phoneView;
    private ImageView bindIcon;
    private TextView changePhoneView;
    /**
     * Taken from the "bind_no_code" intent extra; null when the extra is absent.
     */
    private String phoneNumber;
    private BindPhoneWithoutCodePresenter presenter;

    /**
     * 处理返回按钮点击
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onChangePhoneClick(View view) {
        // This screen stays on the back stack underneath the code-based screen.
        Intent intent = new Intent(BindPhoneWithoutCodeActivity.this, BindPhoneActivity.class);
        BindPhoneWithoutCodeActivity.this.startActivity(intent);
    }

    /**
     * 展示中间位隐藏的手机号
     */
    private String maskPhone(String phone) {
        // Example: "12345678901" becomes "1234****8901". A null or empty value shows only "****".
        if (TextUtils.isEmpty(phone)) return "****";
        return phone.substring(0, 4) + "****" + phone.substring(7, phone.length());
    }

    @Override
    public void initData() {
        presenter = new BindPhoneWithoutCodePresenter();
        presenter.attachView(this);

        // The views are bound in initData, so initView's setContentView must already have run.
        phoneNumber = getIntent().getStringExtra("bind_no_code");

        backIcon = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        phoneView = findViewById(R.id.tv_phone);
        bindIcon = findViewById(R.id.iv_bind);
        changePhoneView = findViewById(R.id.tv_change_phone);

        phoneView.setText(maskPhone(phoneNumber));
        titleView.setText(R.string.bind_title);
        titleView.setVisibility(View.VISIBLE);

        backIcon.setOnClickListener(this::onBackClick);
        bindIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sends the number exactly as received, with no code.
                presenter.bindPhone(phoneNumber);
            }
        });
        changePhoneView.setOnClickListener(this::onChangePhoneClick);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bindphone_withoutcode);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Stores the name, token and id before calling enterApp, then posts the event and opens the
     * homepage with the forward transition.
     */
    public void onBindSuccess(LoginBean bean) {
        UserManager.getInstance().setUserName(bean.getUserName());
        UserManager.getInstance().setToken(bean.getLoginToken());
        UserManager.getInstance().setUserId(bean.getId());
        presenter.enterApp(BindPhoneWithoutCodeActivity.this.getBaseContext());
        EventBusHelper.post(new MessageEvent(10, true));
        Intent intent = new Intent(context, HomepageActivity.class);
        context.startActivity(intent);
        ActivityTransitionUtils.applyTransition(context, true);
    }
}
