/*
 * Offers five playback speed options in a popup sized to the screen and reports the chosen one as
 * an index from 0 to 4, in the order of tv_speed_075x, tv_speed_1x, tv_speed_1_25x, tv_speed_1_5x
 * and tv_speed_2x. ButterKnife fills the view fields in onViewCreated, and the click handlers and
 * speedViews are then set up. An option tap recolors the options through highlightSpeed, calls the
 * listener and dismisses. A tap on cl_root only dismisses. Callers can also call highlightSpeed
 * directly to show the current choice.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotra.base.utils.DisplayUtils;
import com.selnotra.jinshijiankang.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SpeedPopupWindow extends BasePopupWindow {

    @BindView(R.id.cl_root)
    public ConstraintLayout cl_root;
    @BindView(R.id.tv_speed_075x)
    public TextView tv_speed_075x;
    @BindView(R.id.tv_speed_1x)
    public TextView tv_speed_1x;
    @BindView(R.id.tv_speed_1_25x)
    public TextView tv_speed_1_25x;
    @BindView(R.id.tv_speed_1_5x)
    public TextView tv_speed_1_5x;
    @BindView(R.id.tv_speed_2x)
    public TextView tv_speed_2x;

    /**
     * Public and written only by highlightSpeed; the starting value 1 does not color any option by
     * itself.
     */
    public int selectedSpeedIndex = 1;
    private Context context;
    /**
     * A view's position in this list is the index highlightSpeed colors, so the add order below
     * must match the indices the five handlers pass.
     */
    public List<TextView> speedViews;

    public interface OnSpeedSelectListener {
        void onSpeedSelected(int speedIndex);
    }

    private OnSpeedSelectListener listener;

    public SpeedPopupWindow(Context context) {
        // The popup's width and height are the full screen width and height.
        super(context, DisplayUtils.densityHelper.getScreenWidth(context), DisplayUtils.densityHelper.getScreenHeight(context));
        this.context = context;
        setContentView(R.layout.popup_speed);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        this.speedViews = new ArrayList<>();
        // Fills the @BindView fields through SpeedPopupWindow_ViewBinding; the listeners below use
        // those fields, so they must come after this call.
        ButterKnife.bind(this, view);
        cl_root.setOnClickListener(this::onRootClick);
        tv_speed_075x.setOnClickListener(this::onSpeed075xClick);
        tv_speed_1x.setOnClickListener(this::onSpeed1xClick);
        tv_speed_1_25x.setOnClickListener(this::onSpeed125xClick);
        tv_speed_1_5x.setOnClickListener(this::onSpeed15xClick);
        tv_speed_2x.setOnClickListener(this::onSpeed2xClick);

        speedViews.add(tv_speed_075x);
        speedViews.add(tv_speed_1x);
        speedViews.add(tv_speed_1_25x);
        speedViews.add(tv_speed_1_5x);
        speedViews.add(tv_speed_2x);
        // Only the first option gets a 16 sp text size here; the other four keep the size from the
        // layout.
        tv_speed_075x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    private void onRootClick(View view) {
        // dismiss is called only while the popup is showing.
        if (isShowing()) {
            dismiss();
        }
    }

    private void onSpeed075xClick(View view) {
        // With no listener, a tap changes nothing: no highlight, no callback, no dismiss. The
        // other four handlers follow the same steps with their own index.
        if (listener != null) {
            highlightSpeed(0);
            listener.onSpeedSelected(0);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void onSpeed1xClick(View view) {
        if (listener != null) {
            highlightSpeed(1);
            listener.onSpeedSelected(1);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void onSpeed125xClick(View view) {
        if (listener != null) {
            highlightSpeed(2);
            listener.onSpeedSelected(2);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void onSpeed15xClick(View view) {
        if (listener != null) {
            highlightSpeed(3);
            listener.onSpeedSelected(3);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void onSpeed2xClick(View view) {
        if (listener != null) {
            highlightSpeed(4);
            listener.onSpeedSelected(4);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public OnSpeedSelectListener getListener() {
        return listener;
    }

    /**
     * Needs onViewCreated to have run so speedViews exists. An index outside 0 to 4 is still stored but
     * leaves every option white.
     */
    public void highlightSpeed(int index) {
        selectedSpeedIndex = index;
        for (int i = 0; i < speedViews.size(); i++) {
            if (i == index) {
                // For example, highlightSpeed(2) gives tv_speed_1_25x the color_1fcbff color
                // resource and sets the other four options to white.
                speedViews.get(i).setTextColor(context.getResources().getColor(R.color.color_1fcbff));
            } else {
                speedViews.get(i).setTextColor(Color.WHITE);
            }
        }
    }

    public void setListener(OnSpeedSelectListener listener) {
        this.listener = listener;
    }
}
