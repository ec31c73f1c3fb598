/*
 * Builds the login form, attaches a LoginPresenter to this fragment and wires three clicks: back,
 * get code and login. Get code checks the phone, starts a 60 s countdown on its button and asks
 * the presenter to send the code. Login checks the phone and code, hides the keyboard and asks the
 * presenter to log in. The presenter calls back onLoginSuccess, which stores the user, posts an
 * event and closes the activity. Cleanup lives in releaseView, which this fragment does not call
 * itself.
 */
package com.selnotra.jinshijiankang.modules.login.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.LoginBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.login.presenter.LoginPresenter;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import event.EventBusHelper;
import event.MessageEvent;

/**
 * The login form: phone number, the SMS code the server sends to it, and the login button. With
 * the argument need_HIDE_back the screen has nothing behind it: no back button, and a login
 * enters the app from its start.
 */
public class LoginFragment extends BaseFragment {

    private LoginPresenter presenter;
    /**
     * Holds the running countdown so releaseView can cancel it.
     */
    private CountDownTimer countDownTimer;
    private EditText phoneEdit, codeEdit;
    private TextView getCodeView;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is created and attached here, after the inflated view exists, so its
        // callbacks find the fields already set.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        phoneEdit = view.findViewById(R.id.login_tv_phone);
        codeEdit = view.findViewById(R.id.login_tv_verify);
        getCodeView = view.findViewById(R.id.login_tv_get_code);
        View backView = view.findViewById(R.id.base_iv_back);
        // The back button is hidden when the arguments carry need_HIDE_back true; without
        // arguments it shows.
        backView.setVisibility(isBackHidden() ? View.GONE : View.VISIBLE);
        // The cast requires the host to be a LoginActivity, which handles back.
        backView.setOnClickListener(v -> ((LoginActivity) requireActivity()).handleBack());
        getCodeView.setOnClickListener(v -> onGetCodeClick());
        // The login button uses OnSingleClickListener, while get code relies on being disabled
        // during the countdown instead.
        view.findViewById(R.id.login_tv_start).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onLoginClick();
            }
        });
    }

    private boolean isBackHidden() {
        return getArguments() != null && getArguments().getBoolean("need_HIDE_back");
    }

    private void onGetCodeClick() {
        // The phone is only checked for being empty; anything else is left to the server.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.login_input_phone);
            return;
        }
        // The countdown starts before the request and is not stopped if the request fails, so a
        // new code can be asked for only after the wait ends.
        startCountdown();
        presenter.sendCode(phone);
    }

    private void onLoginClick() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // The phone is checked before the code, so with both empty only the phone toast shows.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.login_input_phone);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.login_input_code);
        } else {
            KeyboardUtils.hideKeyboard(requireActivity());
            presenter.login(phone, code);
        }
    }

    /** The resend button waits 60 s after each code. */
    private void startCountdown() {
        getCodeView.setEnabled(false);
        // The timer runs 60 s plus 50 ms, so the first tick reads 60 rather than 59: at 60050 ms
        // left, 60050 / 1000 = 60, and later ticks count down once a second.
        countDownTimer = new CountDownTimer(60 * 1000 + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated by integer division, fill the resend label.
                getCodeView.setText(getString(R.string.login_get_verify_code_again_tick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The button is enabled again once the wait ends.
                getCodeView.setEnabled(true);
                getCodeView.setText(R.string.login_get_verify_code_again);
            }
        }.start();
    }

    public void onLoginSuccess(LoginBean bean) {
        // Stores the returned user in UserManager. The phone comes from the field, not the reply,
        // so the stored phone is the number the user typed.
        UserManager.getInstance().setUserName(bean.getUserName());
        UserManager.getInstance().setToken(bean.getLoginToken());
        UserManager.getInstance().setUserId(bean.getId());
        UserManager.getInstance().setPhone(phoneEdit.getText().toString());
        UserManager.getInstance().setNickname(bean.getNickName());
        UserManager.getInstance().setAvatar(bean.getAvatarUrl());
        // The event is posted after the user is stored, so its receivers can read the new login.
        EventBusHelper.post(new MessageEvent(10, true));
        Activity activity = requireActivity();
        // With nothing behind the login, the package's launch intent starts the app again;
        // otherwise finishing returns to whatever screen opened the login.
        if (isBackHidden()) {
            // Nothing lies behind: the app starts again from its launcher, now signed in.
            startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
        }
        activity.finish();
    }

    public void releaseView() {
        // The timer is cancelled and cleared, so a second call skips it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Detaching makes late login replies fail the presenter's getView() check instead of
        // reaching this fragment.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
