/*
 * Shows the customer-service screen: a QR code image loaded from a fixed URL, a hotline row that
 * places a call once the CALL_PHONE permission is granted, and an entry to CustomerCourseActivity.
 * initView binds the views and clicks. initData uses titleView and qrCodeView from initView to set
 * the title and load the image. Page time is reported to StatManager as "customerService".
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class CustomerActivity extends BaseActivity {

    private static final String QR_CODE_URL = "https://cdn.example/dev/erweimakefu.jpg";
    /**
     * Digits only; callPhone adds the "tel:" prefix.
     */
    private static final String HOTLINE = "4001234567";
    private Context context;
    private ImageView backButton;
    private TextView titleView;
    private ImageView qrCodeView;
    private RelativeLayout hotlineLayout;
    private TextView courseView;

    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, CustomerActivity.class);
        context.startActivity(intent);
        ActivityTransitionUtils.applyTransition(context, true);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.mine_customer));
        titleView.setVisibility(View.VISIBLE);

        // Skips the image load when the layout has no view with that id.
        if (qrCodeView != null) {
            ImageLoader.load(context, QR_CODE_URL, qrCodeView);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer);

        context = this;

        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        qrCodeView = findViewById(R.id.iv_qr_code);
        courseView = findViewById(R.id.sacn_course);
        hotlineLayout = findViewById(R.id.rl_call_hotline);
        hotlineLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // requestEach emits one Permission per requested permission, here just CALL_PHONE.
                // Only a grant places the call; a denial does nothing and shows nothing.
                RxPermissions rxPermissions = new RxPermissions(CustomerActivity.this);
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    callPhone(HOTLINE);
                                }
                            }
                        });
            }
        });

        courseView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cast holds because context was set to this activity in initView.
                CustomerCourseActivity.start((BaseActivity) context);
            }
        });

        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CustomerActivity.this.finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * ACTION_CALL places the call at once and needs the CALL_PHONE permission, which is why the
     * hotline click requests it first.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no permission; the
     * user still presses call.
     */
    public void dialPhone(String phoneNum) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatManager.getInstance().onPageEnd("customerService");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("customerService");
    }
}
