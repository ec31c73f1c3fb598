/*
 * Inflates its image, text and reload views into itself and shows one of three notices that
 * setStatus picks, starting with the no-data one. The reload view is shown only for no network,
 * and it passes taps to whatever listener is set when the tap happens.
 */
package com.selnotra.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;

/** Full-area notice for no network (with a reload button), no data or no goods. */
public class StatusLayout extends LinearLayout {

    public enum StatusType {
        NONET, NODATA, NOGOODS
    }

    public interface OnReloadClickListener {
        void onReload();
    }

    private final ImageView imageView;
    private final TextView textView;
    private final TextView reloadView;
    private OnReloadClickListener onReloadClickListener;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, it takes the taps over its area so they do not reach views behind it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_status_layout, this, true);
        imageView = findViewById(R.id.status_iv_image);
        textView = findViewById(R.id.status_tv_text);
        reloadView = findViewById(R.id.status_tv_reload);
        // The listener is read when the tap happens, so it may be set before or after
        // construction; with no listener set, a tap does nothing.
        reloadView.setOnClickListener(v -> {
            if (onReloadClickListener != null) {
                onReloadClickListener.onReload();
            }
        });
        setStatus(StatusType.NODATA);
    }

    public void setStatus(StatusType status) {
        switch (status) {
            case NONET:
                imageView.setImageResource(R.drawable.ic_status_nonet_base);
                textView.setText(R.string.str_status_nonet);
                break;
            case NOGOODS:
                imageView.setImageResource(R.drawable.ic_status_nogoods_base);
                textView.setText(R.string.str_status_nogoods);
                break;
            // Covers NODATA; a null status throws NullPointerException at the switch.
            default:
                imageView.setImageResource(R.drawable.ic_status_nodata_base);
                textView.setText(R.string.str_status_nodata);
        }
        reloadView.setVisibility(status == StatusType.NONET ? View.VISIBLE : View.GONE);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        onReloadClickListener = listener;
    }
}
