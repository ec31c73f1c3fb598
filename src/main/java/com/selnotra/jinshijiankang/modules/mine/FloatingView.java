/*
 * Shows a draggable floating button as its own overlay window and keeps it docked to the nearer
 * side edge of the screen. show and hide add the view to the WindowManager and remove it, and
 * attachCount keeps addView and removeView calls paired. While a finger drags, onTouchEvent moves
 * the window by raw pointer deltas. On release it docks the window to the left or right edge and
 * sets hasMoved, so a click handler can tell a drag from a tap. The screen width is cached and
 * read again when the orientation changes.
 */
package com.selnotra.jinshijiankang.modules.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selnotra.jinshijiankang.R;

/**
 * des:悬浮按钮
 */
public class FloatingView extends View {

    private final String TAG = FloatingView.class.getSimpleName();

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * viewWidth and viewHeight are the 300 px default size used by measuring and by the first
     * placement in show; measuredWidth and measuredHeight keep the onMeasure result so onDraw can
     * center the icon.
     */
    private int viewWidth, viewHeight, measuredWidth, measuredHeight;
    /**
     * Raw pointer position of the previous touch event, so each ACTION_MOVE adds only the step
     * since the last event.
     */
    private int lastRawX, lastRawY;

    private Bitmap iconBitmap;
    private Paint paint;
    private PorterDuffXfermode xferMode;
    private int screenWidth, orientation;
    /**
     * Starting at right makes the first show place the button on the right edge; move marks a drag
     * in progress.
     */
    private DockSide dockSide = DockSide.right;
    private boolean attached, hasMoved = false;

    //吸附方向
    public enum DockSide {
        left, right, move
    }

    /**
     * Counts windows added; show only calls addView when it is zero or less and hide only calls
     * removeView when it is positive.
     */
    private int attachCount = 0;

    public FloatingView(Context context) {
        super(context);
        init();
    }

    /**
     * Pointer position at ACTION_DOWN, used at ACTION_UP to measure the whole drag distance.
     */
    private int downX;
    private int downY;

    public void setHasMove(boolean hasMove) {
        this.hasMoved = hasMove;
    }

    public boolean hasMove() {
        return hasMoved;
    }

    /**
     * Only x decides the side and y is ignored. With screenWidth 1080 and a width of 300, x 600 is
     * past 540 and gives right with layoutParams.x 780, while x 540 is not past the half and gives
     * left with x 0.
     */
    private void dock(int x, int y) {
        int width = screenWidth;
        if (x > width / 2) {
            dockSide = DockSide.right;
            layoutParams.x = width - getMeasuredWidth();
        } else {
            dockSide = DockSide.left;
            layoutParams.x = 0;
        }
    }

    private void init() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; earlier releases use
        // the phone window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable and not touch modal, so key input goes to the windows behind and touches
        // outside this small window pass through to them.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        paint = new Paint();
        paint.setAntiAlias(true);
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        //加载图片
        Drawable drawable = getResources().getDrawable(R.drawable.ic_helper);
        // The cast needs ic_helper to load as a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        iconBitmap = bitmapDrawable.getBitmap();
        viewHeight = 300;
        viewWidth = 300;
        updateScreenInfo();
    }

    /**
     * Standard MeasureSpec handling with defaultSize 300: EXACTLY 400 gives 400, AT_MOST 200 gives
     * min(300, 200) = 200, and UNSPECIFIED gives 300.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            //精确值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //内容
            result = Math.min(defaultSize, specSize);
        } else {
            //未指定
            result = defaultSize;
        }
        return result;
    }

    /**
     * Called at init and again from onTouchEvent when the orientation differs, so dock always uses
     * the width of the current orientation.
     */
    private void updateScreenInfo() {
        orientation = getResources().getConfiguration().orientation;
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }


    public void hide() {
        if (attached) {
            if (attachCount > 0) {
                windowManager.removeView(this);
                attachCount--;
            }
            attached = false;
        }
    }

    public void show() {
        if (!attached) {
            // A position still at 0,0 with right docking means the first show; the view isn't
            // measured yet, so viewWidth sets x, giving 780 on a 1080 px screen.
            if (layoutParams.x == 0 && layoutParams.y == 0 && dockSide == DockSide.right) {
                layoutParams.x = screenWidth - viewWidth;
                layoutParams.y = 960;
            }

            // A view hidden in the middle of a drag is docked before it is added again.
            if (dockSide == DockSide.move) {
                dock(layoutParams.x, layoutParams.y);
            }

            if (attachCount <= 0) {
                windowManager.addView(this, layoutParams);
            }
            attachCount++;
            attached = true;
        }
    }

    /**
     * Does nothing while detached; x comes from dock and y is taken as given.
     */
    public void updatePosition(int x, int y) {
        if (attached) {
            dock(x, y);
            invalidate();
            layoutParams.y = y;
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the icon in the measured box: a 300 px box and a 120 px bitmap give an offset of
        // (300 - 120) / 2 = 90.
        canvas.drawBitmap(iconBitmap,
                (measuredWidth - iconBitmap.getWidth()) / 2,
                (measuredHeight - iconBitmap.getHeight()) / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到宽高
        measuredWidth = measureDimension(viewWidth, widthMeasureSpec);
        measuredHeight = measureDimension(viewHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (windowManager != null) {
            // The width is refreshed before any case runs, so the docking on release uses the
            // current screen.
            int newOrientation = getResources().getConfiguration().orientation;
            if (newOrientation != orientation) {
                updateScreenInfo();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    int deltaX = currentX - lastRawX;
                    int deltaY = currentY - lastRawY;
                    lastRawX = currentX;
                    lastRawY = currentY;

                    layoutParams.x += deltaX;
                    layoutParams.y += deltaY;
                    // Clamped only at 0 on the left and top edges.
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    }
                    if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    }
                    // Switches to move once per drag; later moves skip the invalidate.
                    if (dockSide != DockSide.move) {
                        dockSide = DockSide.move;
                        invalidate();
                    }
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    int dragX = (int) event.getRawX() - downX;
                    int dragY = (int) event.getRawY() - downY;
                    // More than 5 px on either axis counts as a drag: a release 3 px right and 4
                    // px up is a tap, and 6 px on either axis sets hasMoved.
                    if (Math.abs(dragX) > 5 || Math.abs(dragY) > 5) {
                        hasMoved = true;
                    } else {
                        hasMoved = false;
                    }
                    // The side is picked from the pointer's release x, not from the window's left
                    // edge.
                    dock((int) event.getRawX(), (int) event.getRawY());
                    invalidate();
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
            }
        }
        // Passing the event to View lets its normal click handling run on release, which is how
        // the click listener set by FloatingService fires.
        return super.onTouchEvent(event);
    }
}
