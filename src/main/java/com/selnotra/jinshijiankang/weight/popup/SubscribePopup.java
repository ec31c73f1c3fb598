/*
 * Shows a popup at the bottom of the screen with a subscribe action and a cancel action.
 * onViewCreated finds both text views, sets the gravity and attaches their handlers. A subscribe
 * tap calls the listener and then closes the popup, while cancel only closes it.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.jinshijiankang.R;

import razerdp.basepopup.BasePopupWindow;

public class SubscribePopup extends BasePopupWindow {

    private TextView tvSubscribe;
    private TextView tvCancel;
    /**
     * Read at tap time, so it may be set before or after the popup is shown.
     */
    private OnSubscribeListener listener;

    public interface OnSubscribeListener {
        void onSubscribe();
    }

    public SubscribePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_subscribe);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // The subscribe handler is attached to the view with id tv_subscribe_cancel.
        tvSubscribe = view.findViewById(R.id.tv_subscribe_cancel);
        tvCancel = view.findViewById(R.id.tv_cancel);
        setPopupGravity(Gravity.BOTTOM);
        tvSubscribe.setOnClickListener(this::onSubscribeClick);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * With no listener, a subscribe tap does nothing and dismiss() is not called. Cancel always
     * calls dismiss().
     */
    private void onSubscribeClick(View view) {
        if (listener != null) {
            listener.onSubscribe();
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public OnSubscribeListener getListener() {
        return listener;
    }

    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }
}
