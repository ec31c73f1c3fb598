/*
 * Seek bar that paints its own horizontal track. The track is split at given marks with a small
 * gap after each one, the part up to the thumb is filled in a progress colour, and a bitmap thumb
 * is drawn over it. setMarkPoints takes marks in progress units, and both it and onSizeChanged
 * convert them to pixel positions using maxValue and the padded width. onDraw finds which segment
 * holds the thumb's left edge, draws every segment in the track colour, then fills the earlier
 * segments fully and the current one up to the thumb.
 */
package com.selnotra.jinshijiankang.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName UCSeekBar
 * @Description 自定义SeekBar带分割符
 */
public class UCSeekBar extends AppCompatSeekBar {
    Paint progressPaint;
    Paint markPaint;
    Paint fillPaint;
    Paint trackPaint;
    int tickHeight = 12;
    /**
     * Gap in pixels after each mark; initPaints replaces the initial 5 with 3 dp.
     */
    private int markGap = 5;
    private int offset = 0;
    private int spacing = 0;
    /**
     * Index of the segment holding the thumb, from 0 to markPositions.size(); onDraw resets it to
     * 0 at the end of each pass.
     */
    private int currentSegment = 0;
    private int viewWidth;
    private int viewHeight;
    private int maxValue;
    private int lastX = 0;
    private int lastWidth = 0;
    private int lastHeight = 0;
    private float scale;
    /**
     * Pixel x positions of the marks, compared directly with the thumb's bounds.
     */
    private List<Integer> markPositions;
    /**
     * Marks in progress units, kept so they can be rescaled when the size changes.
     */
    private List<Integer> rawMarkPoints;
    private Rect boundsRect;
    private boolean markReady = false;
    /**
     * Stays 0 until onSizeChanged sets it to 4 dp, so the track rectangles have no height before
     * then.
     */
    private int trackHeight = 0;
    private int startX = 0;
    private Bitmap thumbIcon;
    private Drawable thumb;
    private Region clipRegion;

    public UCSeekBar(Context context) {
        this(context, null);
    }

    public UCSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        thumbIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_seek_bar);
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.color_1fcbff));
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(10f);
        trackPaint.setColor(getResources().getColor(R.color.color_999999));
        markPaint = new Paint();
        markPaint.setColor(getResources().getColor(R.color.white));
        fillPaint = new Paint();
        markGap = DensityUtils.dp2px(getContext(), 3.0F);
        markPositions = new ArrayList<>();
        rawMarkPoints = new ArrayList<>();
    }

    /**
     * Maps each mark to p / max × padded width: with max 100, width 500 and 20 px padding on each
     * side, mark 30 becomes 30/100 × 460 = 138. Empty input or a zero max returns the given list
     * unscaled.
     */
    private List<Integer> scaleMarkPoints(List<Integer> rawMarkPoints) {
        List<Integer> marks = new ArrayList<>();
        if (rawMarkPoints == null || rawMarkPoints.size() == 0) {
            return rawMarkPoints;
        }
        if (maxValue == 0) {
            return rawMarkPoints;
        }

        for (Integer p: rawMarkPoints) {
            marks.add((int) ((p / (float) maxValue * (viewWidth-getPaddingRight()-getPaddingLeft()))));
        }

        return marks;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (lastWidth != 0 && lastWidth != getWidth()) {
            scale = getWidth() / (float) lastWidth;
        }
        lastWidth = getWidth();
        lastHeight = getHeight();
        // Only the framework thumb's bounds are used, as its position; super.onDraw is not called,
        // so only what this method paints appears.
        thumb = getThumb();
        startX = thumb.getBounds().right - thumb.getBounds().left;
        startX /= 2;
        // startX ends up as the left padding; the half-thumb width computed just before is
        // replaced.
        startX = getPaddingLeft();
        canvas.save();
        // 将画布平移到View的垂直中心绘制进度条
        canvas.translate(0, viewHeight/2);

        lastX = getPaddingLeft();
        // Picks the first mark at or to the right of the thumb: with marks at 138 and 276 and the
        // thumb's left edge at 200, the segment is 1.
        for (int i = 0; i < markPositions.size(); i++) {
            if (thumb.getBounds().left <= markPositions.get(i)) {
                currentSegment = i;
                break;
            }
        }

        if (markPositions.size() != 0) {
            if (markPositions.get(markPositions.size() - 1) <= viewWidth) {
                // A thumb past the last mark is in the segment after it: with 3 marks this gives
                // 3. This is checked only when the last mark lies within the view width.
                if (thumb.getBounds().left > markPositions.get(markPositions.size() - 1)) {
                    currentSegment = markPositions.size();
                }
            }
        }

        //绘制未走过的进度，分辨是否有分割点
        if (markPositions.size() != 0) {
            //绘制分割后各段轨道
            for (int i = 0; i < markPositions.size(); i++) {
                // The first segment starts at the left padding; each later one starts markGap
                // after the previous mark, which leaves a visible break.
                if (i == 0) {
                    canvas.drawRect(new Rect(lastX, -trackHeight / 2, markPositions.get(i), trackHeight / 2), trackPaint);
                } else {
                    canvas.drawRect(new Rect(lastX+ markGap, -trackHeight / 2, markPositions.get(i), trackHeight / 2), trackPaint);
                }

                lastX = markPositions.get(i);
            }
            //绘制最后一个分割点之后的轨道
            if (markPositions.get(markPositions.size() - 1) < viewWidth) {
                canvas.drawRect(new Rect(markPositions.get(markPositions.size() - 1) + markGap, -trackHeight / 2, viewWidth-getPaddingRight(), trackHeight / 2), trackPaint);
            }
            // Reset so the next pass over the segments starts again from the left padding.
            lastX = getPaddingLeft();
        } else {//绘制无分割的轨道
            canvas.drawRect(new Rect(getPaddingLeft(), -trackHeight / 2, viewWidth-getPaddingRight(), trackHeight / 2), trackPaint);
        }

        //进度条尾部相对Thumb左边界的偏移
        int progressTailLeftOffset = (thumb.getBounds().right - thumb.getBounds().left) / 8;
        //绘制当前分段走过的进度，分辨是否有分割点
        if (markPositions.size() != 0) {
            // Loops up to and including currentSegment; for the after-last-mark segment, i - 1 is
            // the last mark, so the fill starts just past it.
            for (int i = 0; i <= currentSegment; i++) {
                if (currentSegment == i) {
                    //第一段从左内边距开始；否则起点为上一分割点加分割间隔
                    if (currentSegment == 0) {
                        canvas.drawRect(new Rect(getPaddingLeft(), -trackHeight / 2, thumb.getBounds().left + progressTailLeftOffset, trackHeight / 2), progressPaint);
                    } else {
                        canvas.drawRect(new Rect(markPositions.get(i-1) + markGap, -trackHeight / 2, thumb.getBounds().left + progressTailLeftOffset, trackHeight / 2), progressPaint);
                    }

                } else {
                    if (i == 0) {
                        canvas.drawRect(new Rect(getPaddingLeft(), -trackHeight / 2, markPositions.get(0), trackHeight / 2), progressPaint);
                    } else {

                        canvas.drawRect(new Rect(markPositions.get(i-1) + markGap, -trackHeight / 2, markPositions.get(i), trackHeight / 2), progressPaint);
                    }

                }
            }
        } else {//绘制无分割点的进度
            //这里以进度条尾部末端进行计算
            canvas.drawRect(new Rect(startX, -trackHeight / 2, thumb.getBounds().left + progressTailLeftOffset, trackHeight / 2), progressPaint);
        }

        //绘制完进度后绘制进度条尾部Thumb
        canvas.drawBitmap(thumbIcon, thumb.getBounds().left, -thumbIcon.getHeight() / 2, null);
        // The thumb bitmap above has its top at minus half its height, which centres it on the
        // translated mid-line.
        canvas.restore();

        // Reset so a later frame in which neither search step sets a segment starts from 0, not
        // from this frame's value.
        currentSegment = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int measuredWidth = 0;
        int widthSize = MeasureSpec.getSize(measureSpec);
        int widthMode = MeasureSpec.getMode(measureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            default:
                //非精确模式时使用默认宽度100
                measuredWidth = 100;
                break;
        }
        return measuredWidth;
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
                // A non-exact height is 4 dp, the same as the track height.
                measuredHeight = DensityUtils.dp2px(getContext(), 4.0F);
                break;
        }
        return measuredHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Marks are converted to pixels here and again whenever new marks are set.
        markPositions.clear();
        markPositions.addAll(scaleMarkPoints(rawMarkPoints));
        markReady = true;
        // Set here rather than in initPaints, so the track and progress have no height until the
        // first size change.
        trackHeight = DensityUtils.dp2px(getContext(), 4.0F);
    }

    /**
     * The marks are scaled against the current max and width, so set the max first.
     */
    public void setMarkPoints(List<Integer> marks) {
        rawMarkPoints.clear();
        // Before the first layout viewWidth is 0, so these scale to left-of-padding positions
        // until onSizeChanged rescales them.
        rawMarkPoints.addAll(marks);
        markPositions.clear();
        markPositions.addAll(scaleMarkPoints(rawMarkPoints));
        invalidate();
    }

    @Override
    public void setMax(int max) {
        // Only records maxValue for mark scaling and does not pass it to the base seek bar; marks
        // already set are rescaled only by the next setMarkPoints or size change.
        maxValue = max;
    }
}
