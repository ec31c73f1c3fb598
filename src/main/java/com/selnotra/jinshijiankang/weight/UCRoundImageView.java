/*
 * Image view that clips its drawing to a rectangle whose four corners are each rounded by their
 * own radius. The constructor reads a shared radius and four per-corner radii from XML, and any
 * corner left at 0 takes the shared value. onLayout caches the width and height, and onDraw builds
 * the clip path from them before the image view draws, then restores the canvas.
 */
package com.selnotra.jinshijiankang.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selnotra.jinshijiankang.R;

/**
 * @ClassName UCRoundImageView
 * @Description 支持四角不同圆角半径的ImageView
 */
public class UCRoundImageView extends AppCompatImageView {
    /**
     * Filled in onLayout; both are 0 before the first layout, and the strict height test in onDraw
     * then skips clipping.
     */
    private int height;
    private int width;
    private int defaultRadius = 0;
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    public UCRoundImageView(Context context) {
        this(context, null);
    }

    public UCRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UCRoundImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        //读取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.UCRoundImageView);
        // Pixel offsets are truncated to whole pixels.
        defaultRadius = a.getDimensionPixelOffset(R.styleable.UCRoundImageView_ucRadius, 0);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.UCRoundImageView_ucRadiusTopLeft, 0);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.UCRoundImageView_ucRadiusTopRight, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.UCRoundImageView_ucRadiusBottomLeft, 0);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.UCRoundImageView_ucRadiusBottomRight, 0);
        //未设置（为0）的角使用默认圆角半径
        if (topLeftRadius == 0) {
            topLeftRadius = defaultRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultRadius;
        }

        a.recycle();
    }

    private final int radiusMode = 0;
    //各角半径：top_left, top_right, bottom_right, bottom_left.
    private float[] cornerRadii = new float[]{24, 24, 24, 24, 0, 0, 0, 0};

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制剪切区
        canvas.save();
        //宽高的有效标准
        int wStandard = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int hStandard = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        //绘制的ImageView宽度不能小于两侧角的标准值，高度不能小于等于两侧角的标准值
        if (width >= wStandard && height > hStandard) {
            Path path = new Path();
            //从左上角开始，顺时针绘制四个角的弧线，弧线内为其他绘制内容的可显示范围
            path.moveTo(topLeftRadius, 0);
            path.lineTo(width - topRightRadius, 0);
            // Each corner is a quadratic curve with its control point at the corner itself, which
            // approximates a round arc.
            path.quadTo(width, 0, width, topRightRadius);
            path.lineTo(width, height - bottomRightRadius);
            path.quadTo(width, height, width - bottomRightRadius, height);
            path.lineTo(bottomLeftRadius, height);
            path.quadTo(0, height, 0, height - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        // Matches the earlier save, so the clip ends here and does not affect drawing after this
        // view.
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //计算出View最终的宽高
        height = getHeight();
        width = getWidth();
    }
}
