/*
 * On each scroll step, interpolates the line's left and right edges between the current title and
 * the next one by the scroll offset, sets the colour and redraws. onDraw only paints the last
 * computed rectangle. Title positions come from onPositionDataProvide, and scrolls are ignored
 * until they arrive.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom, yOffset above the edge, that slides from title to title. In
 * MODE_MATCH_EDGE it is as wide as the title, in MODE_EXACTLY lineWidth wide and centred on it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * Any mode other than MODE_EXACTLY uses the title's own edges.
     */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    /**
     * Used only in MODE_EXACTLY.
     */
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors;
    private List<Rect> titleBounds;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleBounds == null || titleBounds.isEmpty()) {
            return;
        }
        Rect current = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        // At the last title the next bound is the title itself, so the line stays put.
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        // MODE_MATCH_EDGE, from title [0,100] to [100,260] at offset 0.5: left 50, right 180. In
        // MODE_EXACTLY with lineWidth 20 and centres 50 and 180, the lines are [40,60] and
        // [170,190], giving [105,125].
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        // With height 48, lineHeight 6 and yOffset 4, the line spans y 38 to 44.
        line.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        if (colors != null && !colors.isEmpty()) {
            // The colour follows the left page of the move: with 3 colours, position 4 uses
            // colours.get(1). Without colours, the paint keeps its previous or default colour.
            paint.setColor(colors.get(position % colors.size()));
        }
        invalidate();
    }

    private float lineLeft(Rect title) {
        return mode == MODE_EXACTLY ? title.centerX() - lineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mode == MODE_EXACTLY ? title.centerX() + lineWidth / 2 : title.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
    }
}
