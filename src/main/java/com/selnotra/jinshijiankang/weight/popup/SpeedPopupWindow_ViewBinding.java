/*
 * Connects SpeedPopupWindow's @BindView fields to views of its inflated layout; ButterKnife.bind
 * runs it from the popup's onViewCreated.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotra.jinshijiankang.R;

/**
 * Fills the popup's five view fields from the inflated view, and nulls them again in unbind().
 */
public class SpeedPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind is detected.
     */
    private SpeedPopupWindow target;

    @UiThread
    public SpeedPopupWindow_ViewBinding(SpeedPopupWindow target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.cl_root = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
        target.tv_speed_075x = Utils.findRequiredViewAsType(view, R.id.tv_speed_075x, "field 'tv_speed_075x'", TextView.class);
        target.tv_speed_1x = Utils.findRequiredViewAsType(view, R.id.tv_speed_1x, "field 'tv_speed_1x'", TextView.class);
        target.tv_speed_1_25x = Utils.findRequiredViewAsType(view, R.id.tv_speed_1_25x, "field 'tv_speed_1_25x'", TextView.class);
        target.tv_speed_1_5x = Utils.findRequiredViewAsType(view, R.id.tv_speed_1_5x, "field 'tv_speed_1_5x'", TextView.class);
        target.tv_speed_2x = Utils.findRequiredViewAsType(view, R.id.tv_speed_2x, "field 'tv_speed_2x'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the popup's fields are still
        // reached through the copy.
        SpeedPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cl_root = null;
        target.tv_speed_075x = null;
        target.tv_speed_1x = null;
        target.tv_speed_1_25x = null;
        target.tv_speed_1_5x = null;
        target.tv_speed_2x = null;
    }
}
