/*
 * A pager tab title that swaps its whole colour and text size at once on onSelected and
 * onDeselected, with no blend while pages are dragged, since onEnter and onLeave do nothing. The
 * sizes are fixed in the constructor. The colours are set later and only take effect at the next
 * onSelected or onDeselected call, so both setters must run before the title is first selected or
 * deselected.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title: selected it takes the selected colour and size (sp), otherwise the normal ones. */
public class NewSimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private final int selectedSize;
    private final int normalSize;
    private int normalColor;
    private int selectedColor;

    /**
     * selectedSize and normalSize are whole sp values; setTextSize receives them as floats in sp.
     */
    public NewSimplePagerTitleView(Context context, int selectedSize, int normalSize) {
        super(context);
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
        // 10 dp in pixels, cut toward zero: at density 2.75 this gives 27.5, which becomes 27 px
        // on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // One line with an end ellipsis, so a title wider than its tab ends in "…" instead of
        // wrapping or being clipped.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Until this is called normalColor is 0, which is fully transparent, so a deselected title
     * would not be visible.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Colour and size are applied together, so a title never shows the selected colour at the
        // normal size.
        setTextColor(selectedColor);
        setTextSize(selectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(normalSize);
    }

    /**
     * Left empty, so while a page is dragged the title keeps its last state until the next
     * onSelected or onDeselected.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
