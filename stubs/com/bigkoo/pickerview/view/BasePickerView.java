/*
 * Stand-in for Android-PickerView's BasePickerView (the library is not served): a dialog with the
 * caller's custom layout above the picker's wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;

public class BasePickerView {

    protected final Context context;
    protected final LinearLayout content;
    protected final View customView;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        customView = LayoutInflater.from(context).inflate(layoutRes, content, false);
        content.addView(customView);
        if (customListener != null) {
            customListener.customLayout(customView);
        }
        // This is always a plain Dialog here, while the real picker is by default laid over the
        // activity's decor view.
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
