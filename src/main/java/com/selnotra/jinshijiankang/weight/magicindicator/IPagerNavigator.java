/*
 * A MagicIndicator calls onAttachToMagicIndicator once when the navigator is set, then forwards
 * each pager callback unchanged.
 */
package com.selnotra.jinshijiankang.weight.magicindicator;

/** What a MagicIndicator shows: it is attached once and then told of every pager move. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
