/*
 * Draws a string one character at a time. It wraps onto new lines and ends with "..." when the
 * text would overflow the last allowed line. The constructor reads the text, colour, size and line
 * limit from XML, builds the paint, and splits the text into per-character segments with measured
 * widths; setText repeats the split and asks for a redraw. onSizeChanged records the width used
 * for wrapping, and onMeasure sets the non-exact height to the font's line height times the line
 * limit. onDraw walks the segments, using currentLine as a counter that is reset to 1 after each
 * pass.
 */
package com.selnotra.jinshijiankang.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName UCEllipsisTextView
 * @Description 自定义末尾显示省略号的TextView
 */
public class UCEllipsisTextView extends View {
    private String text;
    private int textColor;
    private int textSize;
    private Paint textPaint;
    private int maxLines ;

    /**
     * Stays null until a non-empty string is split; while it is null or empty, onDraw draws
     * nothing.
     */
    private List<TextSegment> segments;
    /**
     * Full view width including padding, set only in onSizeChanged, so it is 0 before the first
     * layout.
     */
    private float viewWidth;
    private float ellipsisWidth;
    /**
     * 1-based index of the line being drawn during onDraw; both onDraw and setText put it back to
     * 1.
     */
    private int currentLine = 1;
    private boolean dirty = false;

    public UCEllipsisTextView(Context context) {
        this(context, null);
    }

    public UCEllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCEllipsisTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the text size is 15 px (not scaled), there are 2 lines, and the
        // colour is black.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.UCEllipsisTextView);
        text = tp.getString(R.styleable.UCEllipsisTextView_ucText);
        textColor = tp.getColor(R.styleable.UCEllipsisTextView_ucTextColor, Color.BLACK);
        textSize = tp.getDimensionPixelSize(R.styleable.UCEllipsisTextView_ucTextSize, 15);
        maxLines = tp.getInt(R.styleable.UCEllipsisTextView_ucMaxLines, 2);
        tp.recycle();
        // The paint must exist before splitText, because every segment width is measured with it.
        initPaint();
        splitText(text);
    }

    private int measureHeight(int measureSpec) {
        int measuredHeight = 0;
        int heightSize = MeasureSpec.getSize(measureSpec);
        int heightMode = MeasureSpec.getMode(measureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            default:
                int top = getPaddingTop();
                int bottom = getPaddingBottom();
                // Uses bottom minus top of the font metrics, the same line step that onDraw adds
                // when wrapping.
                float lineHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;

                measuredHeight += top + bottom;
                // The cast applies to lineHeight before the multiplication, so the fraction is
                // dropped: 17.6 px and 2 lines give 34, not 35.
                measuredHeight += (int) lineHeight * maxLines;
                break;
        }
        return measuredHeight;
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        // Measured once at the current text size; this is the space held back for the ellipsis on
        // the last line.
        ellipsisWidth = textPaint.measureText("...");
    }

    private void splitText(String text) {
        // For empty input, segments keeps its earlier value, which is null when called from the
        // constructor.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        segments = new ArrayList<>();
        char[] chars = text.toCharArray();
        // Each char becomes its own segment, so x later advances by the sum of single-character
        // widths.
        for (int i = 0; i < chars.length; i++) {
            String c = String.valueOf(chars[i]);
            float width = textPaint.measureText(c);

            TextSegment segment = new TextSegment();
            segment.setText(c);
            segment.setWidth(width);
            segments.add(segment);
        }
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline;
        float x;
        float rightPadding;
        // fontMetrics.top is negative, so subtracting it places the tops of the first line's
        // glyphs at the top padding.
        baseline = getPaddingTop() - textPaint.getFontMetrics().top;
        x = getPaddingLeft();
        rightPadding = getPaddingRight();

        if (segments != null && segments.size() != 0) {
            Iterator<TextSegment> it = segments.iterator();
            // Stops when the characters run out or when currentLine passes maxLines after the
            // ellipsis is drawn.
            while (it.hasNext() && currentLine <= maxLines) {
                TextSegment seg = it.next();
                if (currentLine == maxLines) {
                    // On the last line each character must leave room for "...": with viewWidth
                    // 300, right padding 10, ellipsis 12, x 270 and a 9 px char, 301 > 300, so
                    // "..." is drawn at 270 and drawing ends. Text that fits gets no ellipsis.
                    if (x + seg.getWidth() + rightPadding + ellipsisWidth > viewWidth) {
                        canvas.drawText("...", (int) x, baseline, textPaint);
                        ++currentLine;
                        break;
                    } else {
                        canvas.drawText(seg.getText(), (int) x, baseline, textPaint);
                        x += seg.getWidth();
                        continue;
                    }
                }
                // On earlier lines, a char that would cross the right padding moves the baseline
                // down one line height and starts the new line at the left padding.
                if (x + seg.getWidth() + rightPadding > viewWidth) {
                    baseline += textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
                    x = getPaddingLeft();
                    ++currentLine;
                    canvas.drawText(seg.getText(), (int) x, baseline, textPaint);
                    x += seg.getWidth();
                    continue;
                }
                canvas.drawText(seg.getText(), (int) x, baseline, textPaint);
                x += seg.getWidth();
            }
            // Reset so the next draw starts again from the first line.
            currentLine = 1;

        } else {
            return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super supplies the measured width; only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    public void setText(String newText) {
        // text keeps the raw value, so getText can return null or empty while the placeholder
        // "暂无数据" is what gets drawn.
        this.text = newText;
        if (TextUtils.isEmpty(newText)) {
            newText = "暂无数据";
        }
        currentLine = 1;
        splitText(newText);
        invalidate();
    }

    /**
     * One character and its pixel width at the paint size in effect when the text was split.
     */
    class TextSegment {
        private String text;
        private float width;
        public String getText() {
            return text;
        }
        public float getWidth() {
            return width;
        }
        public void setText(String text) {
            this.text = text;
        }
        public void setWidth(float width) {
            this.width = width;
        }
    }
}
