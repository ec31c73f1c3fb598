/*
 * Maps an action key kept in the fragment arguments to its question text and, on confirm, posts
 * that same key through EventBusHelper. It keeps no other state, so the dialog and the screen that
 * reacts are linked only by the key string.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import android.os.Bundle;

import com.selnotra.jinshijiankang.R;

import event.ActionEvent;
import event.EventBusHelper;

/**
 * Asks whether to go on with an action. Confirming posts ActionEvent(action) and closes; the
 * screen that opened the dialog does the action when the event comes.
 */
public class ConfirmDialog extends MessageDialog {

    private static final String KEY_ACTION = "action";

    /**
     * The empty constructor lets the system recreate the fragment; the action then comes back from
     * the saved arguments.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(String action) {
        Bundle args = new Bundle();
        args.putString(KEY_ACTION, action);
        setArguments(args);
    }

    private String getAction() {
        return requireArguments().getString(KEY_ACTION);
    }

    @Override
    protected CharSequence getMessage() {
        // Paired keys such as cancel_order and cancel_order_list share one message, but onConfirm
        // still posts the exact key, so the receiver can tell them apart. An unknown key shows an
        // empty message.
        switch (getAction()) {
            case "delete_account":
                return getString(R.string.str_confirm_delete_account);
            case "delete_msg":
                return getString(R.string.str_confirm_delete_msg);
            case "read_all":
                return getString(R.string.str_confirm_read_all);
            case "cancel_order":
            case "cancel_order_list":
                return getString(R.string.str_confirm_cancel_order);
            case "delete_order":
            case "delete_order_list":
                return getString(R.string.str_confirm_delete_order);
            case "delete_address":
                return getString(R.string.str_confirm_delete_address);
            case "edit_address":
                return getString(R.string.str_confirm_edit_address);
            default:
                return "";
        }
    }

    @Override
    protected void onConfirm() {
        EventBusHelper.post(new ActionEvent(getAction()));
    }
}
