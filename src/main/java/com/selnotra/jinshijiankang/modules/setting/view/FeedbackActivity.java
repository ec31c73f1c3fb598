/*
 * Lets the user tick one or more feedback problems from a list loaded by the presenter, type a
 * description and a phone number, and submit them. initView binds the views, attaches the
 * presenter and asks it to load problems. showProblems then adds one checkbox per problem, and
 * each toggle adds or removes that problem's id in selectedProblems. Submit joins the selected ids
 * into one comma-separated string and passes it to the presenter with the two text fields.
 * onSubmitSuccess shows a toast and goes back after one second, and the page is reported to
 * StatManager as started on resume and ended on pause.
 */
package com.selnotra.jinshijiankang.modules.setting.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotra.base.utils.DisplayUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FeedbackBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.setting.presenter.FeedbackPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backIcon;

	private LinearLayout problemContainer;
	private EditText feedbackInput;
	private TextView inputCountView;
	private EditText phoneInput;
	private TextView submitView;

	/**
	 * Created and attached to this activity in initView, before loadProblems is called.
	 */
	private FeedbackPresenter presenter;
	private String phoneText = "";
	private String contactText = "";

	/**
	 * Problem_Sid of each currently checked box, in the order they were checked; unchecking
	 * removes the first equal entry. While it is empty, submit only shows a toast.
	 */
	private List<String> selectedProblems;

	@Override
	public void initView() {
		// The presenter is attached and the list is created before any listener is set or any
		// checkbox exists, so callbacks never see them as null.
		this.presenter = new FeedbackPresenter();
		this.presenter.attachView(this);
		this.selectedProblems = new ArrayList<>();
		this.backIcon = this.findViewById(R.id.base_iv_back);
		this.titleView = this.findViewById(R.id.base_tv_title);
		this.problemContainer = this.findViewById(R.id.ll_container);
		this.submitView = this.findViewById(R.id.tv_submit);
		this.feedbackInput = this.findViewById(R.id.et_input_feedback);
		this.inputCountView = this.findViewById(R.id.tv_input_num);
		this.phoneInput = this.findViewById(R.id.et_input_phone);
		this.titleView.setText(R.string.str_feedback);
		this.titleView.setVisibility(View.VISIBLE);
		this.backIcon.setOnClickListener((view) -> {
			this.onBackIconClick(view);
		});
		this.submitView.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Nothing is sent when no problem is selected; the user only gets a prompt to
				// choose one.
				if (selectedProblems.size() == 0) {
					ToastUtils.show("请先选择需要反馈的问题");
				} else {
					// Joins the ids with a comma between each pair and none at the end:
					// "3","7","9" give "3,7,9", and a single "5" gives "5".
					StringBuilder problemIds = new StringBuilder();
					for (int i = 0, len = selectedProblems.size(); i < len; i++) {
						problemIds.append(selectedProblems.get(i));
						if (i != len - 1) {
							problemIds.append(",");
						}
					}
					// The description and phone are passed exactly as typed and may be empty;
					// nothing here checks them.
					presenter.submitFeedback(problemIds.toString(), feedbackInput.getText().toString(), phoneInput.getText().toString());
				}
			}
		});
		this.feedbackInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Shows the current length against 500, e.g. 12 characters give "12/500字"; this
				// watcher only displays the count and does not cut the text.
				FeedbackActivity.this.inputCountView.setText(s.length() + "/500字");
			}
		});
		// Loading starts last, once all views are bound and the listeners are in place.
		this.presenter.loadProblems();
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_feedback);
		StatusBarUtils.setStatusBar(this);
	}

	private void onBackIconClick(View v) {
		this.onBackPressed();
	}

	private void navigateBack() {
		this.onBackPressed();
	}

	/**
	 * Appends one checkbox per problem to the container without clearing it first; a null or empty
	 * list adds nothing.
	 */
	public void showProblems(List<FeedbackBean> problems) {
		if (problems != null && problems.size() != 0) {

			for(int i = 0; i < problems.size(); ++i) {
				FeedbackBean problem = problems.get(i);
				CheckBox checkbox = new CheckBox(this.getBaseContext());
				checkbox.setButtonDrawable(this.getDrawable(R.drawable.bg_selector_cb_feedback));
				checkbox.setText(problem.getProblem_Name());
				// In sp, so the label scales with the user's font size setting.
				checkbox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
				// Converts 6 dp of left padding and 4 dp of top and bottom padding to pixels;
				// right padding stays 0.
				checkbox.setPadding(DisplayUtils.densityHelper.toPx(this.getBaseContext(), 6.0F), DisplayUtils.densityHelper.toPx(this.getBaseContext(), 4.0F), 0, DisplayUtils.densityHelper.toPx(this.getBaseContext(), 4.0F));
				checkbox.setTextColor(this.getResources().getColor(R.color.color_333333));
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// problem is a fresh local on each loop pass, so every listener
							// records its own problem's id.
							selectedProblems.add(problem.getProblem_Sid());
						} else {
							selectedProblems.remove(problem.getProblem_Sid());
						}
					}
				});
				this.problemContainer.addView(checkbox);
			}
		}
	}

	/**
	 * Shows a success toast, then waits 1000 ms before going back so the toast is seen on this
	 * page first.
	 */
	public void onSubmitSuccess() {
		ToastUtils.show("提交成功");
		(new Handler()).postDelayed(() -> this.navigateBack(), 1000L);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onBackPressed() {
		// The keyboard is hidden after the default back handling, and only if it is reported open.
		super.onBackPressed();
		if (razerdp.util.KeyboardUtils.isOpen()) {
			KeyboardUtils.hideKeyboard(this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the "feedBack" page that onResume starts; both calls must use the same name.
		StatManager.getInstance().onPageEnd("feedBack");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatManager.getInstance().onPageStart("feedBack");
	}

}
