/*
 * Hosts the login flow, which places a LoginFragment in the login_content container with its
 * back-control flag passed as an argument. hideBack comes from the "need_HIDE_back" extra that
 * start() sets, and it is read in initView, so initView must run before initData. A touch-down
 * outside the focused EditText hides the keyboard. The back key and handleBack decide between
 * finishing the activity and popping the fragment back stack.
 */
package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.login.view.fragment.LoginFragment;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

/**
 * 登录/注册界面
 */
public class LoginActivity extends BaseActivity {
    private FragmentTransaction transaction;
    private LoginFragment loginFragment;
    private Context activityContext;
    /**
     * Read from the intent in initView and forwarded to the fragment's arguments in initData.
     */
    private boolean hideBack = false;

    public static void start(Activity activity, boolean hideBack) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("need_HIDE_back", hideBack);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, true);
    }

    @Override
    public void initData() {
        // The fragment is added only when no fragment tagged "RegistVerifyPhoneFragment" is
        // present in the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag("RegistVerifyPhoneFragment") == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            loginFragment = LoginFragment.newInstance();
            Bundle args = new Bundle();
            // Uses the same key as the intent extra.
            args.putBoolean("need_HIDE_back", hideBack);
            loginFragment.setArguments(args);
            ActivityTransitionUtils.setFragmentAnimation(transaction, true);
            transaction.replace(R.id.login_content, loginFragment, "LoginFragment");
            // Adds the transaction to the back stack, so handleBack's popBackStack can undo later
            // fragment changes.
            transaction.addToBackStack("LoginFragment");
            transaction.commit();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // 在输入框获取焦点时调整屏幕
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activityContext = this;
        StatusBarUtils.setStatusBar(this);

        // Must run before initData, which copies this value into the fragment's arguments.
        hideBack = getIntent().getBooleanExtra("need_HIDE_back", false);
    }

    @Override
    public void releaseResources() {
        if (loginFragment != null) {
            loginFragment.releaseView();
            loginFragment = null;
        }
    }

    public void handleBack() {
        // When the LoginFragment itself is showing, back closes the activity; any other fragment
        // in the container is popped.
        if (getSupportFragmentManager().findFragmentById(R.id.login_content) instanceof LoginFragment) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Only an EditText can count as touched outside; null or any other view returns false. The
     * focused field's cursor is made visible as a side effect.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v instanceof EditText) {
            ((TextView) v).setCursorVisible(true);
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The bounds are exclusive. Example: with left 100 and width 200, x must satisfy 100 <
            // x < 300, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击输入框以外区域时收起键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus may be null, and isTouchOutside then returns false.
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                KeyboardUtils.hideKeyboard(this);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Events other than down go to the window first and fall back to onTouchEvent when nothing
        // there consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not run and
            // ActivityStack decides what closes.
            ActivityStack.getInstance().finishCurrent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
