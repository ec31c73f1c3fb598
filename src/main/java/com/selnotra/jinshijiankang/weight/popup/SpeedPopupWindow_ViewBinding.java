package com.selnotra.jinshijiankang.weight.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.z0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import com.selnotra.jinshijiankang.R;

/**
 * Fills the popup's five view fields from the inflated view, and nulls them again in a().
 */
public class SpeedPopupWindow_ViewBinding implements Unbinder {
    private SpeedPopupWindow target;

    @z0_2
    public SpeedPopupWindow_ViewBinding(SpeedPopupWindow target, View view) {
        this.target = target;

        target.cl_root = g_2.f(view, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
        target.tv_speed_075x = g_2.f(view, R.id.tv_speed_075x, "field 'tv_speed_075x'", TextView.class);
        target.tv_speed_1x = g_2.f(view, R.id.tv_speed_1x, "field 'tv_speed_1x'", TextView.class);
        target.tv_speed_1_25x = g_2.f(view, R.id.tv_speed_1_25x, "field 'tv_speed_1_25x'", TextView.class);
        target.tv_speed_1_5x = g_2.f(view, R.id.tv_speed_1_5x, "field 'tv_speed_1_5x'", TextView.class);
        target.tv_speed_2x = g_2.f(view, R.id.tv_speed_2x, "field 'tv_speed_2x'", TextView.class);
    }

    @Override
    @i_2
    public void a() {
        // A second call throws, because target is set to null on the first call before the fields
        // are cleared.
        SpeedPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // speedViews keeps its own references, so highlightSpeed still reaches the views after
        // these fields are nulled.
        target.cl_root = null;
        target.tv_speed_075x = null;
        target.tv_speed_1x = null;
        target.tv_speed_1_25x = null;
        target.tv_speed_1_5x = null;
        target.tv_speed_2x = null;
    }
}
