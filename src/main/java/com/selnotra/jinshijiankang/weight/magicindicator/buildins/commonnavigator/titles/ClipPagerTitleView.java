/*
 * Sizes itself to the text at 16 dp, plus 10 dp of padding on each side, and draws the text twice.
 * The first pass draws it whole in textColor; the second draws it in clipColor through a clip
 * strip that is clipPercent of the width wide and anchored left or right. onEnter and onLeave set
 * that strip's side and width from the navigator's scroll offset.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title drawn in textColor, with the part the indicator covers drawn again in clipColor.
 * The covered part grows from the side the indicator comes in from.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private String text = "";
    private int textColor;
    private int clipColor;
    private boolean leftToRight;
    private float clipPercent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        int padding = (int) (10 * density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text;
        // The width depends on the text, so new text needs a fresh measure; the colour setters
        // only redraw.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        // The height is the font's full top-to-bottom extent: top -40 and bottom 10 give 50 px,
        // plus padding.
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        // Centres the glyph box vertically: height 60, top -40 and bottom 10 put the baseline at
        // 45, so the box spans 5 to 55.
        float y = (getHeight() - metrics.bottom - metrics.top) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        // save and restore keep the clip from outliving this draw.
        canvas.save();
        // Width 100 and clipPercent 0.3 highlight x 0 to 30 from the left, or x 70 to 100 from the
        // right.
        float clipWidth = getWidth() * clipPercent;
        if (leftToRight) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title's strip is anchored to the opposite side and shrinks. At offset 0.25
        // the leaving title keeps its right 75% highlighted while the entering title highlights
        // its left 25%, matching a line moving right. A leave at 1 clears the highlight.
        this.leftToRight = !leftToRight;
        clipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.leftToRight = leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }
}
