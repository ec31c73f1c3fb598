/*
 * Registers a page-change listener on the pager that forwards each of its three callbacks to the
 * indicator with the same arguments.
 */
package com.selnotra.jinshijiankang.weight.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Ties a MagicIndicator to a ViewPager, so the strip follows the pages. */
public class MagicIndicatorHelper {

    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        // The listener is never removed, so binding the same pair twice forwards every event
        // twice.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
