/*
 * Shows a number in a popup with a short pulse animation, a button that opens the integral page
 * through AppRouter, and a close icon, and closes itself after a delay. Both constructors record a
 * context and a Handler and inflate the same layout, and onViewCreated finds the views that
 * showIntegral fills. The Handler and dismissRunnable are shared by showIntegral, which schedules
 * the close, and onDismiss, which cancels it.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;

import razerdp.basepopup.BasePopupWindow;

public class ShowIntegralPopupWindow extends BasePopupWindow {

    /**
     * Used for the router call; the Dialog constructor takes it from the dialog.
     */
    private Context context;
    private View contentView;
    private TextView tvIntegralNum;
    private TextView btnCheck;
    private ImageView ivClose;
    /**
     * The no-argument Handler uses the Looper of the thread running the constructor, so the
     * delayed close runs on that thread.
     */
    private Handler handler;

    public ShowIntegralPopupWindow(Context context) {
        super(context);
        this.context = context;
        handler = new Handler();
        setContentView(onCreateContentView());
    }

    public ShowIntegralPopupWindow(Dialog dialog) {
        super(dialog);
        context = dialog.getContext();
        handler = new Handler();
        setContentView(onCreateContentView());
    }

    private View onCreateContentView() {
        // Also kept in contentView, because startScaleAnimation scales this root view.
        contentView = createPopupById(R.layout.popup_show_integral);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Without this, a close posted by showIntegral could still fire after the popup was
        // already closed another way.
        handler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        tvIntegralNum = view.findViewById(R.id.tv_integral_num);
        btnCheck = view.findViewById(R.id.tv_btn_check);
        ivClose = view.findViewById(R.id.iv_close);
    }

    /**
     * Needs onViewCreated to have run first, since it uses the views found there. Every call posts
     * another delayed close, and dismissal removes all pending posts of that runnable.
     */
    public void showIntegral(String num) {
        tvIntegralNum.setText(num);
        // A new listener replaces the old one on every call; the button opens the page but does
        // not dismiss the popup.
        btnCheck.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppRouter.openIntegralPage(context);
            }
        });
        ivClose.setOnClickListener(this::onCloseClick);
        startScaleAnimation();
        // dismiss automatically after three seconds
        handler.postDelayed(dismissRunnable, 3000);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void startScaleAnimation() {
        // Each axis goes from 1.0 to 1.1 and back to 1.0 within the 500 ms set below, so the view
        // ends at its normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 1.0f, 1.1f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());

        animatorSet.start();
    }

    /**
     * One instance, created with the popup, is both posted in showIntegral and removed in
     * onDismiss; removeCallbacks matches by this same object.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
}
