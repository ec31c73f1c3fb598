/*
 * Runs the phone-binding screen, which offers two ways to bind. The first reads the device's own
 * number once READ_PHONE_NUMBERS is granted and shows it masked; tapping the bind icon asks the
 * presenter for a voice code to that number. Otherwise the user types a number, requests a code,
 * and submits the number, code and captchaToken through BindPhonePresenter. Two text watchers and
 * a 60-second CountDownTimer share countdownSeconds to decide when the get-code and submit buttons
 * are enabled. initView must run before initData, because initData uses the views it binds.
 */
package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.login.presenter.BindPhonePresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import event.EventBusHelper;
import event.MessageEvent;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * The phone field must be exactly this long (an equality test), while the code field only
     * needs at least MIN_CODE_LENGTH characters.
     */
    private static final int MAX_PHONE_LENGTH = 11;
    private static final int MIN_CODE_LENGTH = 4;

    private BindPhonePresenter presenter;
    private CountDownTimer countDownTimer;
    /**
     * Zero means no countdown is running. The timer rewrites this on every tick, and the phone
     * watcher reads it to keep get-code disabled while a countdown is live.
     */
    private long countdownSeconds = 0;
    private boolean hasPhonePermission = false;
    /**
     * phoneNumber is set only by the permission path from the device's line number, and
     * captchaToken only through setCaptchaToken.
     */
    private String phoneNumber, captchaToken, cachedPhone;

    private ImageView backIcon;
    private ImageView backgroundImage;
    private EditText phoneEdit, verifyCodeEdit;
    private TextView getCodeView, submitView;
    private RelativeLayout getCodeLayout, noPhoneLayout;
    private Group phoneGroup;
    private TextView titleView, phoneView;
    private ImageView bindIcon;
    private TextView changePhoneView;

    @Override
    public void initData() {
        // 初始化禁用提交按钮
        setSubmitEnabled(false);
        // The presenter receives this activity both in its constructor and through attachView, and
        // releaseResources detaches it.
        presenter = new BindPhonePresenter(this);
        presenter.attachView(this);

        // 请求手机号权限
        requestPhonePermission();

        // 设置获取验证码按钮监听器
        getCodeView.setOnClickListener(this::onGetCodeClick);
        // 设置提交绑定按钮监听器
        submitView.setOnClickListener(this::onSubmitClick);
        // 设置返回按钮点击监听器
        backIcon.setOnClickListener(this::onBackClick);
        // 设置切换手机号点击监听器
        changePhoneView.setOnClickListener(this::onChangePhoneClick);

        // 手机号输入框文本变化监听器，控制验证码按钮和提交按钮状态
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 11 digits, no countdown and the code "1234", both buttons are
                // enabled. With 10 digits, both are disabled whatever the code holds.
                long phoneLength = phoneEdit.getText().toString().length();
                int codeLength = verifyCodeEdit.getText().toString().length();

                if (phoneLength == MAX_PHONE_LENGTH) {
                    // While a countdown is running, editing the number must not re-enable
                    // get-code, or a second code could be requested early.
                    if (countdownSeconds == 0) {
                        setGetCodeEnabled(true);
                    } else {
                        setGetCodeEnabled(false);
                    }

                    if (codeLength >= MIN_CODE_LENGTH) {
                        setSubmitEnabled(true);
                    } else {
                        setSubmitEnabled(false);
                    }
                } else {
                    setSubmitEnabled(false);
                    setGetCodeEnabled(false);
                }
            }
        });

        // 验证码输入框文本变化监听器，控制提交按钮状态
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                long phoneLength = phoneEdit.getText().toString().length();
                int codeLength = verifyCodeEdit.getText().toString().length();

                // Submit needs both a full-length phone and a long-enough code, so this watcher
                // repeats the phone check instead of trusting the other watcher.
                if (phoneLength == MAX_PHONE_LENGTH && codeLength >= MIN_CODE_LENGTH) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });

        // 设置绑定点击事件
        bindIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // phoneNumber stays null unless the permission path read a line number, so the
                // toast covers the denied and unreadable cases.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    presenter.requestVoiceCode(phoneNumber);
                } else {
                    ToastUtils.show("手机号获取失败，请切换其他方式");
                }
            }
        });
    }

    /**
     * 绑定手机提交
     */
    private void submitBind() {
        // Without a network, the method returns before disabling the button, so the user can tap
        // again once connected.
        if (!HttpManager.getInstance().isNetworkAvailable()) {
            ToastUtils.show(R.string.s_no_available_network);
            return;
        }
        // Disabling submit before the request blocks repeat taps; enableSubmit is the public way
        // to turn it back on.
        setSubmitEnabled(false);

        KeyboardUtils.hideKeyboard(this);
        // The bind uses the typed number, not the device number, and captchaToken may still be
        // null if setCaptchaToken has not been called.
        presenter.bindPhone(phoneEdit.getText().toString(), verifyCodeEdit.getText().toString(), captchaToken);
    }

    /**
     * 更新手机号显示界面
     */
    private void updatePhoneUi(boolean isShowPhone) {
        // The masked number shows only when requested and a number was actually read. An empty
        // read falls back to the manual-entry layout even after permission is granted.
        if (isShowPhone && !TextUtils.isEmpty(phoneNumber)) {
            titleView.setText(getResources().getString(R.string.str_bind_phone));
            titleView.setVisibility(View.VISIBLE);
            phoneGroup.setVisibility(View.VISIBLE);
            noPhoneLayout.setVisibility(View.GONE);
            String phone = maskPhone(phoneNumber);
            phoneView.setText(phone);
            backIcon.setImageResource(R.drawable.ic_back);
        } else {
            titleView.setVisibility(View.GONE);
            phoneGroup.setVisibility(View.GONE);
            noPhoneLayout.setVisibility(View.VISIBLE);
            // The back icon drawable is switched along with the layout.
            backIcon.setImageResource(R.drawable.ic_back_white);
        }
    }

    /**
     * 权限请求
     */
    private void requestPhonePermission() {
        // requestEach emits one Permission result per requested permission, here a single one, and
        // each result goes to onPermissionResult.
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_NUMBERS)
                .subscribe(this::onPermissionResult);
    }

    /**
     * 展示中间位隐藏的手机号
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return "****";
        // Example: "12345678901" becomes "1234" + "****" + "8901", which keeps the first four and
        // last four characters.
        return phone.substring(0, 4) + "****" + phone.substring(7, phone.length());
    }

    /**
     * 处理权限检验结果
     */
    private void onPermissionResult(Permission permission) throws Exception {
        // There are three outcomes: granted reads the number, denied-but-askable falls back, and
        // denied without a rationale also opens system settings before falling back.
        if (permission.granted) {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number needs one of these permissions, so it is checked again before the
            // call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // The assignment happens inside the condition. When the number contains "+", the
                // first three characters are dropped, so a 14-character value becomes 11
                // characters.
                if (!TextUtils.isEmpty(phoneNumber = manager.getLine1Number()) && (phoneNumber.indexOf("+") != -1)) {
                    phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                }
                hasPhonePermission = true;
                updatePhoneUi(true);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            hasPhonePermission = false;
            updatePhoneUi(false);
        } else {
            // When no rationale can be shown, this opens the system's application management
            // settings; the screen still falls back to manual entry.
            Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(permissionIntent);
            hasPhonePermission = false;
            updatePhoneUi(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page key must match the one in onResume so the stat manager can pair the start and
        // end.
        StatManager.getInstance().onPageEnd("bindPhonePage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("bindPhonePage");
    }

    @Override
    public void initView() {
        // Every view that initData uses is bound here.
        setContentView(R.layout.activity_bindphone);

        backIcon = findViewById(R.id.base_iv_back);
        backgroundImage = findViewById(R.id.iv_bg);
        phoneEdit = findViewById(R.id.login_tv_phone);
        verifyCodeEdit = findViewById(R.id.login_tv_verify);
        getCodeView = findViewById(R.id.login_tv_get_code);
        submitView = findViewById(R.id.login_tv_start);
        getCodeLayout = findViewById(R.id.rl_get_code);
        noPhoneLayout = findViewById(R.id.rl_get_no_phone);
        phoneGroup = findViewById(R.id.group_get_phone);

        titleView = findViewById(R.id.base_tv_title);
        phoneView = findViewById(R.id.tv_phone);
        bindIcon = findViewById(R.id.iv_bind);
        changePhoneView = findViewById(R.id.tv_change_phone);
        StatusBarUtils.setStatusBar(this);

        // The screen starts with the white back icon of the fallback layout until the permission
        // result switches the layout.
        backIcon.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void releaseResources() {
        if (presenter != null) {
            // Detaching the presenter, and cancelling the timer below, stops callbacks from
            // reaching this activity's views after teardown.
            presenter.detachView();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 绑定手机号成功后，跳转主页
     */
    public void navigateToHomepage() {
        // Posts the event first, then opens the homepage with the shared forward transition.
        EventBusHelper.post(new MessageEvent(10, true));
        Intent intent = new Intent(context, HomepageActivity.class);
        context.startActivity(intent);
        ActivityTransitionUtils.applyTransition(context, true);
    }

    /**
     * 处理获取验证码点击
     */
    private void onGetCodeClick(View view) {
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            return;
        } else {
            // The 60-second countdown starts before the code request is sent, whatever the
            // request's result. Tapping with an empty field does nothing.
            startCountdown(60);
            if (presenter != null) {
                String phone = phoneEdit.getText().toString();
                presenter.sendCode(phone);
            }
        }
    }

    /**
     * 提交绑定按钮点击监听
     */
    private void onSubmitClick(View view) {
        submitBind();
    }

    /**
     * 处理返回按钮点击
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onChangePhoneClick(View view) {
        updatePhoneUi(false);
    }

    /**
     * 设置获取验证码按钮状态
     *
     * @param enabled 是否可点击
     */
    private void setGetCodeEnabled(boolean enabled) {
        // Returns without action when the view is not yet bound.
        if (getCodeView == null) return;

        getCodeView.setBackgroundResource(enabled
                ? R.drawable.bg_login_get_verify_code
                : R.drawable.bg_login_unable_verify_code
        );

        // Both flags are set here, and onCountdownFinished sets both back on.
        getCodeView.setClickable(enabled);
        getCodeView.setEnabled(enabled);
    }

    /**
     * 恢复提交按钮可点击
     */
    public void enableSubmit() {
        setSubmitEnabled(true);
    }

    /**
     * Stores the returned user name, token and id in UserManager, then hands off to the
     * presenter's enterApp with the base context.
     */
    public void onBindSuccess(LoginBean bean) {
        UserManager.getInstance().setUserName(bean.getUserName());
        UserManager.getInstance().setToken(bean.getLoginToken());
        UserManager.getInstance().setUserId(bean.getId());
        presenter.enterApp(BindPhoneActivity.this.getBaseContext());
    }

    /**
     * 保存绑定请求附带的令牌
     */
    public void setCaptchaToken(String token) {
        captchaToken = token;
    }

    /**
     * 倒计时结束
     */
    public void onCountdownFinished() {
        // Restores the button to clickable and relabels it for a resend; countdownSeconds has
        // already been reset to zero.
        if (getCodeView != null) {
            getCodeView.setEnabled(true);
            getCodeView.setClickable(true);
            getCodeView.setBackgroundResource(R.drawable.bg_login_get_verify_code);
            getCodeView.setText(R.string.login_get_verify_code_again);
        }
    }

    /**
     * 倒计时
     */
    public void onCountdownTick(long seconds) {
        if (getCodeView != null) {
            // The seconds value is formatted into the resend label.
            getCodeView.setText(getString(R.string.login_get_verify_code_again_tick, seconds));
            getCodeView.setBackgroundResource(R.drawable.bg_login_unable_verify_code);
            getCodeView.setEnabled(false);
        }
    }

    /**
     * 设置提交绑定按钮状态
     *
     * @param enabled 是否可点击
     */
    public void setSubmitEnabled(boolean enabled) {
        // initData calls this as its first step, so the guard covers views that are not yet bound.
        if (submitView == null) return;

        submitView.setBackgroundResource(enabled
                ? R.drawable.bg_login_get_verify_code
                : R.drawable.bg_login_unable_verify_code
        );

        submitView.setClickable(enabled);
        submitView.setEnabled(enabled);
    }

    /**
     * 开始倒计时
     *
     * @param seconds 倒计时秒数
     */
    public void startCountdown(long seconds) {
        // Cancelling any earlier timer keeps a single countdown driving the button, so two timers
        // never overwrite countdownSeconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countdownSeconds = seconds;

        // Example: 60 seconds gives 60050 ms. The extra 50 ms keeps the integer division at 60 on
        // the first tick, instead of 59 after a few milliseconds have passed.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000 + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, shared with the phone watcher.
                countdownSeconds = millisUntilFinished / 1000;
                onCountdownTick(countdownSeconds);
            }

            @Override
            public void onFinish() {
                // Resetting to zero lets the phone watcher enable get-code again.
                countdownSeconds = 0;
                onCountdownFinished();
            }
        }.start();
    }
}
