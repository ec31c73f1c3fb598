/*
 * Shows an integer as two digits in side-by-side white rounded boxes, with the tens on the left
 * and the ones on the right, in red centered text. setData splits the number into two strings and
 * requests a redraw. onDraw lays out the two boxes at fixed dp positions and centers each digit in
 * its box. The view is always 17 dp tall, and its default width of 26 dp exactly spans both boxes
 * and the 2 dp gap between them.
 */
package com.selnotra.jinshijiankang.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * : 自定义Text（带背景）
 */
public class UCBgTextView extends AppCompatTextView {

    private Paint textPaint;
    private Paint bgPaint;
    private float digitWidth;
    private float textHeight;
    private List<String> items;
    private String onesText = "0";
    private String tensText = "0";
    private int gravity;
    private int spacing;
    private String text;
    private float density;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public UCBgTextView(@NonNull Context context) {
        this(context,null);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 17 dp at density 2.75 is 46.75,
     * which becomes 47.25 and then 47.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void initPaints(){
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 14 sp size goes through scaledDensity, so the digits follow the user's font scale,
        // while the boxes, sized in dp, do not.
        textPaint.setTextSize(spToPx(getContext(),14f));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#fe6566"));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);

        digitWidth = textPaint.measureText("0");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;

    }

    /**
     * Uses the parent's size only under EXACTLY; otherwise it returns 26 dp, the distance from the
     * left edge of the tens box to the right edge of the ones box.
     */
    private int measureWidth(int widthMeasure){
        int defaultW = dpToPx(getContext(),26);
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
        return (int)Math.ceil(defaultW);
    }

    private static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Like dpToPx, this rounds to the nearest whole unit, but it divides by scaledDensity, so the
     * result depends on the font scale as well as the screen density.
     */
    private static int pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转px
     */
    private static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The real display density is read on every draw and is used only for the 3 dp corner
        // radius of both boxes.
        getDisplay().getRealMetrics(displayMetrics);
        density = displayMetrics.density;

        // The tens box spans 0–12 dp horizontally and the ones box spans 14–26 dp; both are 17 dp
        // tall, which matches the measured height.
        RectF tensRect = new RectF(0,0,dpToPx(getContext(),12),dpToPx(getContext(),17));
        canvas.drawRoundRect(tensRect,3 * density,3 * density,bgPaint);

        RectF onesRect = new RectF(dpToPx(getContext(),14),0,dpToPx(getContext(),26),dpToPx(getContext(),17));
        canvas.drawRoundRect(onesRect,3 * density,3 * density,bgPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the offset from a box's vertical center to the baseline that centers the font's
        // top-to-bottom extent. With top -20 and bottom 5, it is 25/2 - 5 = 7.5, so the text
        // reaches 12.5 px above and below the center.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom ;

        canvas.drawText(tensText,tensRect.centerX(),tensRect.centerY() + baseline,textPaint);
        canvas.drawText(onesText,onesRect.centerX(),onesRect.centerY() + baseline,textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureWidth(widthMeasureSpec);
        // The height is fixed at 17 dp whatever the parent's height spec is.
        setMeasuredDimension(measureWidth,dpToPx(getContext(),17));
    }

    public UCBgTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCBgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 分别显示十位和个位
     * @param value 要显示的数字
     */
    public void setData(int value){
        // Integer division produces the tens string, so 73 gives "7" and "3", while 123 puts "12"
        // in the tens box and "3" in the ones box.
        onesText = String.valueOf(value % 10);
        tensText = String.valueOf(value / 10);
        invalidate();
    }

}
