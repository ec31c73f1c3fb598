/*
 * Shows how many friends the user has invited and the integral they earned, and lets the user
 * share an invitation. initLayout sets the content view, binds the views, and sends clicks on the
 * back button and both invite images to onClick. initView then creates the presenter and asks it
 * for the invite statistics, which showInviteStats puts on screen. Both invite images open the
 * same share sheet through showShare.
 */
package com.selnotra.jinshijiankang.modules.integral.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.FontManager;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.integral.presenter.activity.InviteFriendPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import event.ShareParams;

public class InviteFriendActivity extends BaseActivity3 implements View.OnClickListener {


    private InviteFriendPresenter presenter;

    private ImageView backButton;
    private TextView titleView;

    private ImageView inviteOneView;
    private ImageView inviteTwoView;

    private TextView peopleCountView;

    private TextView integralView;

    @Override
    public void initView() {
        super.initView();
        presenter = new InviteFriendPresenter();
        // The view is attached before loadStats so the results have a target.
        presenter.attachView(this);
        presenter.loadStats();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setContentView(R.layout.activity_invite_friend);
        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        inviteOneView = findViewById(R.id.iv_invite_one);
        inviteTwoView = findViewById(R.id.iv_invite_two);
        integralView = findViewById(R.id.tv_invite_integral);
        peopleCountView = findViewById(R.id.tv_invite_people);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.str_title_invite));

        backButton.setOnClickListener(this);
        inviteOneView.setOnClickListener(this);
        inviteTwoView.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void showInviteStats(String inviterCount, String integralCount) {
        // Both numbers get the font loaded from app assets through FontManager before their text
        // is set.
        peopleCountView.setTypeface(FontManager.getInstance().getTypeface(getBaseContext(),
            "fonts/din1451alt G.ttf"));
        integralView.setTypeface(FontManager.getInstance().getTypeface(getBaseContext(),
            "fonts/din1451alt G.ttf"));
        peopleCountView.setText(inviterCount);
        integralView.setText(integralCount);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_invite_one || v.getId() == R.id.iv_invite_two) {
            ShareParams params = new ShareParams();
            params.setSource("inviteRegister");
            params.setUrl("");
            params.setTitle(getString(R.string.str_share_title_invite));
            params.setImageUrl("https://cdn.example/dev/invited_share.png");
            params.setDescription(getString(R.string.str_share_content_invite));
            showShare(params);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics timing for this page starts in onResume and ends in onPause under the same
        // name.
        StatManager.getInstance().onPageEnd("InviteRegister");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("InviteRegister");
    }
}
