/*
 * The navigator hands over the title bounds after each layout, then forwards the pager callbacks;
 * an indicator places itself from the two. The list it receives is the navigator's own, refilled
 * in place on every layout.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the selected title; it is told where the titles are and how the pager moves. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, in title order, in the indicator's own coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
