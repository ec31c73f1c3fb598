/*
 * Shows the floating-permission text and hands the confirm click to a listener that the caller
 * sets.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import com.selnotra.jinshijiankang.R;

/** Asks the user to allow the floating button; confirming runs the listener (the screen opens the setting). */
public class FloatPermissionDialog extends MessageDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The listener is held in a field, not in the arguments, so a dialog recreated by the system
     * has none and confirming then only closes it.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.str_float_permission_content);
    }

    @Override
    protected void onConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}
