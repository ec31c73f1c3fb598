/*
 * A dialog about allowing installs, with two buttons wired straight to the listener. Neither
 * button dismisses the dialog here, so closing it is left to the listener.
 */
package com.selnotra.jinshijiankang.modules.mine;

import android.app.Activity;
import android.app.Dialog;

import com.selnotra.jinshijiankang.R;

/** Asks to allow installing the downloaded update: cancel or go to the setting. */
public class InstallPermissionDialog extends Dialog {

    public interface InstallDialogListener {
        void onCancel();

        void onConfirm();
    }

    public InstallPermissionDialog(Activity activity, InstallDialogListener listener) {
        super(activity);
        setContentView(R.layout.dialog_install_permission);
        // The layout is set before the lookups, since findViewById searches the content view.
        findViewById(R.id.tv_install_cancel).setOnClickListener(v -> listener.onCancel());
        findViewById(R.id.tv_install_confirm).setOnClickListener(v -> listener.onConfirm());
    }
}
