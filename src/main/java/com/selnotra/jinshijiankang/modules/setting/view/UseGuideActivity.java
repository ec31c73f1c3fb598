/*
 * Shows a user-guide menu of four entries. Each tap opens a guide detail screen through AppRouter
 * with a fixed pair of codes and a title; the last entry passes an empty second code. The back
 * icon goes back, and the page is reported to StatManager as started on resume and ended on pause.
 */
package com.selnotra.jinshijiankang.modules.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

public class UseGuideActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backIcon;
	private TextView homepageGuide;
	private TextView programGuide;
	private TextView clubGuide;
	private TextView otherGuide;

	@Override
	public void initView() {
		this.backIcon = this.findViewById(R.id.base_iv_back);
		this.titleView = this.findViewById(R.id.base_tv_title);
		this.homepageGuide = this.findViewById(R.id.tv_guide_homepage);
		this.programGuide = this.findViewById(R.id.tv_guide_program);
		this.clubGuide = this.findViewById(R.id.tv_guide_club);
		this.otherGuide = this.findViewById(R.id.tv_guide_other);
		this.backIcon.setOnClickListener((view) -> {
			this.onBackIconClick(view);
		});
		this.titleView.setText(R.string.str_guide_user);
		this.titleView.setVisibility(View.VISIBLE);
		this.homepageGuide.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Each entry passes its own fixed code pair and title; keep a new entry's codes in
				// step with whatever the detail screen expects.
				AppRouter.openGuideDetail(getBaseContext(), "4000", "BR00006", "首页");
			}
		});
		this.programGuide.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				AppRouter.openGuideDetail(getBaseContext(), "4001", "BR00007", "节目和节目笔记");
			}
		});
		this.clubGuide.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				AppRouter.openGuideDetail(getBaseContext(), "4002", "BR00008", "健康营");
			}
		});
		this.otherGuide.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				// Unlike the other three entries, this one passes an empty string as the second
				// code.
				AppRouter.openGuideDetail(getBaseContext(), "4003", "", "用户指南");
			}
		});
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_use_guide);
		StatusBarUtils.setStatusBar(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name "usereGuide" must be the same here and in onResume so the start and end
		// calls pair up.
		StatManager.getInstance().onPageEnd("usereGuide");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatManager.getInstance().onPageStart("usereGuide");
	}

	@Override
	public void initListener() {
	}

	private void onBackIconClick(View v) {
		this.onBackPressed();
	}
}
