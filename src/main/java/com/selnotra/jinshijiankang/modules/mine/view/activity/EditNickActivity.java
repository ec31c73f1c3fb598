/*
 * Lets the user edit their nickname. initView prefills the field from the "extra_setup_nick" extra
 * and limits input with NickLengthFilter. initData attaches a NickPresenter, and save passes the
 * non-empty text to presenter.updateNick. finishWithNick hides the keyboard, posts an
 * AvatarUpdateEvent with the new nick, and returns the nick to the caller under result code 1005
 * with the same extra key.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.NickPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.NickLengthFilter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import event.AvatarUpdateEvent;
import event.EventBusHelper;

public class EditNickActivity extends BaseActivity {
    private ImageView backButton;
    private TextView saveView;
    private EditText nickInput;
    private NickPresenter presenter;
    private String originalNick;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        // isEmpty rejects only zero-length input; a nick made of spaces is still submitted.
        if (TextUtils.isEmpty(nickInput.getText())) {
            ToastUtils.show(getResources().getString(R.string.str_toast_input_nick_not_null));
            return;
        }
        submitNick();
    }

    @Override
    public void initData() {
        presenter = new NickPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_editnick);
        StatusBarUtils.setStatusBar(this);
        originalNick = getIntent().getStringExtra("extra_setup_nick");
        backButton = findViewById(R.id.base_iv_back);
        saveView = findViewById(R.id.tv_save);
        nickInput = findViewById(R.id.et_input_nick);
        // The limit of 12 is enforced by NickLengthFilter, which decides how each character is
        // counted.
        nickInput.setFilters(new InputFilter[]{new NickLengthFilter(getBaseContext(), 12)});
        backButton.setOnClickListener(this::onBackClick);
        nickInput.setText(originalNick);
        nickInput.requestFocus();
        saveView.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initListener() {
    }

    private void submitNick() {
        presenter.updateNick(nickInput.getText().toString());
    }

    public void finishWithNick() {
        KeyboardUtils.hideKeyboard(EditNickActivity.this);
        AvatarUpdateEvent event = new AvatarUpdateEvent();
        event.setNick(nickInput.getText().toString());
        EventBusHelper.post(event);
        // The intent only carries the nick back through setResult; MyProfileActivity is not
        // started by it.
        Intent intent = new Intent(this, MyProfileActivity.class);
        intent.putExtra("extra_setup_nick", nickInput.getText().toString());
        setResult(1005, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has already finished the
        // activity.
        KeyboardUtils.hideKeyboard(EditNickActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatManager.getInstance().onPageEnd("nickSet");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("nickSet");
    }
}
