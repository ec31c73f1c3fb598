/*
 * Seek bar whose touch handling is gated by a flag that starts false, so it ignores touches until
 * setCanTouch(true) is called.
 */
package com.selnotra.jinshijiankang.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * @ClassName UCTouchableSeekBar
 * @Description 通过开关来控制手势的滑动事件是否生效
 */
public class UCTouchableSeekBar extends AppCompatSeekBar {
    private boolean canTouch = false;
    public UCTouchableSeekBar(Context context) {
        this(context, null);
    }

    public UCTouchableSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCTouchableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the event unconsumed and the base class never
        // starts a drag.
        if (canTouch) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
