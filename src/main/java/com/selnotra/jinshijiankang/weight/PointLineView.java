/*
 * Draws a horizontal run of line segments along the vertical middle of the view, one segment for
 * each value in a list of x positions. The caller first sets a nonzero maximum with setMaxTime,
 * then passes the list to setArraysOfTime, which stores it and requests a redraw. onSizeChanged
 * records the view height that onDraw uses to center the segments. Measuring takes an exact size
 * from the parent, or falls back to fixed pixel defaults.
 */
package com.selnotra.jinshijiankang.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * : 直线自绘制
 */
public class PointLineView extends View {

    private Paint paint;
    private int width;
    private int height;
    private int maxTime;
    private List<Integer> arraysOfTime;
    /**
     * Start x of the next segment. It is updated to each value drawn and goes back to 0 at the
     * start of each onDraw.
     */
    private int lastX = 0;
    public PointLineView(Context context) {
        this(context,null);
    }

    /**
     * Returns the parent's size only under EXACTLY; under AT_MOST and UNSPECIFIED it returns 20
     * px, so a wrap_content height always gives a 20 px tall view.
     */
    private int measureHeight(int heightMeasure){
        int defaultH = 20;
        int heightSize = View.MeasureSpec.getSize(heightMeasure);
        int heightMode = View.MeasureSpec.getMode(heightMeasure);
        switch (heightMode){
            case View.MeasureSpec.EXACTLY:
                defaultH = heightSize; //确定的宽高
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        return defaultH;
    }

    /**
     * Follows the same rule as measureHeight with a 200 px fallback, so a wrap_content width gives
     * 200 px even when the parent's AT_MOST limit is 150.
     */
    private int measureWidth(int widthMeasure){
        int defaultW = 200;
        int widthSize = View.MeasureSpec.getSize(widthMeasure);
        int widthMode = View.MeasureSpec.getMode(widthMeasure);
        switch (widthMode){
            case View.MeasureSpec.EXACTLY:
                defaultW = widthSize; //确定的宽高
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        return defaultW;
    }

    /**
     * One paint serves every segment: anti-aliased, white, with a 15 px stroke width.
     */
    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(15f);
        paint.setStyle(Paint.Style.FILL);
    }

    public List<Integer> getArraysOfTime() {
        return arraysOfTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After this shift, each segment drawn at y = 0 lies on the center line, using the height
        // cached by onSizeChanged.
        canvas.translate(0,height / 2); //画布初始坐标移动到高的一半
        // maxTime only decides whether anything is drawn; it does not scale the values, which are
        // used directly as pixel x coordinates.
        if (maxTime != 0 && arraysOfTime.size() != 0){
            // Each value is the end x of a segment that starts where the previous one ended. For
            // [30, 80], this gives 0→30, then 30→80.
            lastX = 0;
            for (int i : arraysOfTime){
                Path path = new Path();
                path.moveTo(lastX,0);
                path.lineTo(i,0);
                canvas.drawPath(path,paint);
                lastX = i;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth,measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached here for onDraw, which centers the segments on height.
        this.width = w;
        this.height = h;
    }

    public void setArraysOfTime(List<Integer> arraysOfTime) {
        this.arraysOfTime = arraysOfTime;
        // setMaxTime must first be called with a nonzero value; otherwise this throws instead of
        // requesting a redraw.
        if (maxTime == 0){
            throw new NullPointerException("MaxTime is NULL!");
        }
        invalidate();
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public PointLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
