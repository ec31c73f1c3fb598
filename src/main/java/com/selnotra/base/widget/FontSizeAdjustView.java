/*
 * Draws four labelled steps on a horizontal line and turns touches into a step index. index holds
 * the selection, and choose updates it, redraws and notifies the listener. stepX puts drawing and
 * touch on the same grid. The start index 1 is scale 1.0, but the listener hears nothing until a
 * touch or setChooseInit.
 */
package com.selnotra.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A slider of text sizes: tap or drag to a step; the listener gets the step's scale and index. */
public class FontSizeAdjustView extends View {
    private static final float[] SCALES = {0.9f, 1.0f, 1.1f, 1.2f};
    private static final String[] LABELS = {"小", "标准", "大", "特大"};

    public interface OnScaleChooseListener {
        void onScaleChoose(float scale, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int index = 1;
    private OnScaleChooseListener onScaleChooseListener;

    public FontSizeAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        setClickable(true);
    }

    public void setOnScaleChooseListener(OnScaleChooseListener listener) {
        onScaleChooseListener = listener;
    }

    /** Selects a step without a touch, e.g. the saved one, and tells the listener. */
    public void setChooseInit(int index) {
        // Clamps into 0..3, so -2 selects 0 and 9 selects 3; unlike a touch, this notifies the
        // listener even when the index is unchanged.
        choose(Math.max(0, Math.min(SCALES.length - 1, index)));
    }

    private void choose(int newIndex) {
        index = newIndex;
        invalidate();
        if (onScaleChooseListener != null) {
            onScaleChooseListener.onScaleChoose(SCALES[index], index);
        }
    }

    private float margin() {
        return 30 * density;
    }

    private float stepX(int i) {
        // Spreads the steps evenly between the margins: at density 2 and width 600, the margin is
        // 60 and the gap is (600 - 120) / 3 = 160, which gives x = 60, 220, 380 and 540.
        return margin() + i * (getWidth() - 2 * margin()) / (SCALES.length - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height asks for 80 dp but yields to an exact spec or to
        // a smaller at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (80 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() * 0.6f;
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(stepX(0), lineY, stepX(SCALES.length - 1), lineY, paint);
        for (int i = 0; i < SCALES.length; i++) {
            paint.setColor(Color.parseColor(i == index ? "#D24247" : "#333333"));
            canvas.drawText(LABELS[i], stepX(i), lineY - 16 * density, paint);
            canvas.drawCircle(stepX(i), lineY, (i == index ? 10 : 4) * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = (getWidth() - 2 * margin()) / (SCALES.length - 1);
            // Rounds to the nearest step: on the grid above, x = 300 gives (300 - 60) / 160 = 1.5,
            // which rounds to step 2.
            int nearest = Math.round((event.getX() - margin()) / step);
            nearest = Math.max(0, Math.min(SCALES.length - 1, nearest));
            // Skipping an unchanged index keeps a drag within one step from notifying the listener
            // again on every move.
            if (nearest != index) {
                choose(nearest);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        // Returning true claims the gesture, so the move and up events keep arriving after the
        // down.
        return true;
    }
}
