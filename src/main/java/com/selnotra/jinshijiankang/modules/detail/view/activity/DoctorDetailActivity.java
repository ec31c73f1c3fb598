/*
 * Shows one doctor's profile. initView attaches a DoctorPresenter, reads the doctor id from the
 * Intent and requests that doctor. showDoctor then fills the avatar, the name line, the hospital
 * line, an optional title line and the introduction when the data arrives.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DoctorNewModel;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.detail.presenter.DoctorPresenter;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

public class DoctorDetailActivity extends BaseActivity {

    private DoctorPresenter presenter;
    private ImageView backButton;
    private TextView titleView;
    private ImageView avatarView;
    private TextView doctorNameView;
    private TextView doctorContentView;
    private TextView departmentView;
    private TextView introduceView;

    @Override
    public void initView() {
        presenter = new DoctorPresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        // The doctor id is read from the extra key named "extra_article_id", so callers must put
        // the id under that key.
        String doctorId = intent.getStringExtra("extra_article_id");
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        avatarView = findViewById(R.id.iv_avatar);
        doctorNameView = findViewById(R.id.tv_doctor_name);
        doctorContentView = findViewById(R.id.tv_doctor_content);
        departmentView = findViewById(R.id.tv_dapart);
        introduceView = findViewById(R.id.tv_content);

        backButton.setOnClickListener(v->onBackClick(v));
        titleView.setText(R.string.str_doctor_introduce);
        titleView.setVisibility(View.VISIBLE);
        presenter.loadDoctor(doctorId);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_doctor_detail);
        StatusBarUtils.setStatusBar(this);
    }

    public void showDoctor(DoctorNewModel doctorData) {
        ImageLoader.load(getBaseContext(),doctorData.getDoctorPortraintSmall(),avatarView,5);
        // The name and honor are joined with a space. Because Java concatenation prints a null
        // value as "null", a missing honor shows as "Name null".
        doctorNameView.setText(doctorData.getDoctorName() + " " +doctorData.getDoctorHonor());
        // The hospital and department are joined with no separator between them.
        doctorContentView.setText(doctorData.getDoctorHospital() + doctorData.getDoctorDept());
        // The line shows the social field when it is non-empty, otherwise the head title. The view
        // is hidden only when both are empty.
        if (!TextUtils.isEmpty(doctorData.getDoctorSocial())){
            departmentView.setVisibility(View.VISIBLE);
            departmentView.setText(doctorData.getDoctorSocial());
        }else{
            if (TextUtils.isEmpty(doctorData.getDoctorHeadtitle())){
                departmentView.setVisibility(View.GONE);
            }else {
                departmentView.setVisibility(View.VISIBLE);
                departmentView.setText(doctorData.getDoctorHeadtitle());
            }
        }
        introduceView.setText(doctorData.getDoctorIntroduce());

    }
}
