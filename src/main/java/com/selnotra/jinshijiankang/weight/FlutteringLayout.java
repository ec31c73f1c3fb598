/*
 * Each call adds a 24 dp like image and drives it with a 0-to-1 ValueAnimator over 2.5 s. Over
 * that time y moves linearly from the bottom edge to the top, alpha falls from 1 to 0, and x
 * swings sideways along half a sine wave. When the animation ends the view is removed, so finished
 * likes do not pile up as children.
 */
package com.selnotra.jinshijiankang.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnotra.jinshijiankang.R;

import java.util.Random;

/** The live room's likes: each one floats up from the bottom middle, swaying, and fades out. */
public class FlutteringLayout extends FrameLayout {

    private static final long DURATION = 2500;

    private final Random random = new Random();

    public FlutteringLayout(Context context) {
        super(context);
    }

    public FlutteringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFlutter() {
        final ImageView like = new ImageView(getContext());
        like.setImageResource(R.drawable.ic_flutter_like);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(like, new LayoutParams(size, size));
        // The start point and sway use the layout's size at the moment of the call; a later resize
        // does not move likes already in flight.
        final float startX = (getWidth() - size) / 2f;
        final float startY = getHeight() - size;
        // Sway lies in [-width/4, width/4): for a 400 px wide layout, up to 100 px to either side.
        // sin(fraction·π) is 0 at both ends and peaks halfway, so each like starts and ends on the
        // centre line.
        final float sway = (random.nextFloat() - 0.5f) * getWidth() / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            like.setX(startX + sway * (float) Math.sin(fraction * Math.PI));
            like.setY(startY * (1 - fraction));
            like.setAlpha(1 - fraction);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(like);
            }
        });
        animator.start();
    }
}
