/*
 * Switches the ViewPager's drag handling on and off with one flag that both touch hooks read.
 * While the flag is set, neither hook reaches the ViewPager code, so touches go to the pages'
 * children and the pager never starts a drag.
 */
package com.selnotra.jinshijiankang.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (pages then change only through setCurrentItem). */
public class CustomViewPager extends ViewPager {
    private boolean swipeDisabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && skips the super call entirely, so a disabled pager also stops tracking any drag
        // already under way.
        return !swipeDisabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeDisabled && super.onTouchEvent(event);
    }
}
