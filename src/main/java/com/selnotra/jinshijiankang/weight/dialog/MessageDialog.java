/*
 * Subclasses supply the text through getMessage and may turn off the cancel button or add a
 * confirm action. onCreateView asks for both while it inflates the layout, so any arguments a
 * subclass reads must be set before the dialog is shown.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseDialog;

/** What the app's small dialogs share: a message, a confirm button and, if asked, a cancel button. */
abstract class MessageDialog extends BaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(getMessage());
        TextView confirm = view.findViewById(R.id.tv_dialog_confirm);
        // Hiding cancel also hides the divider beside it and relabels confirm, leaving a single
        // button.
        if (!hasCancel()) {
            view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
            confirm.setText(R.string.str_dialog_known);
        }
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // The subclass action runs first, and the dialog closes once that action returns.
            onConfirm();
            dismiss();
        });
        return view;
    }

    protected abstract CharSequence getMessage();

    protected boolean hasCancel() {
        return true;
    }

    /**
     * By default, confirming just closes the dialog.
     */
    protected void onConfirm() {
    }
}
