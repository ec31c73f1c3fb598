package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.k0_2;

import com.selnotra.jinshijiankang.R;

import razerdp.basepopup.BasePopupWindow;

public class SubscribePopup extends BasePopupWindow {

    private TextView tvSubscribe;
    private TextView tvCancel;
    private OnSubscribeListener listener;

    public interface OnSubscribeListener {
        void onSubscribe();
    }

    public SubscribePopup(Context context) {
        super(context);
    }

    @Override
    public View e0() {
        return h(R.layout.popup_subscribe);
    }

    @Override
    public void v0(@k0_2 View view) {
        super.v0(view);
        // tvSubscribe takes the view with id tv_subscribe_cancel, and the separate cancel view is
        // tv_cancel.
        tvSubscribe = view.findViewById(R.id.tv_subscribe_cancel);
        tvCancel = view.findViewById(R.id.tv_cancel);
        z1(Gravity.BOTTOM);
        tvSubscribe.setOnClickListener(this::onSubscribeClick);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * With no listener, a subscribe tap does nothing and j() is not called. Cancel always calls
     * j().
     */
    private void onSubscribeClick(View view) {
        if (listener != null) {
            listener.onSubscribe();
            j();
        }
    }

    private void onCancelClick(View view) {
        j();
    }

    public OnSubscribeListener getListener() {
        return listener;
    }

    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }
}
