/*
 * Selection calls come once per page change, for every title. Enter and leave calls come on every
 * scroll step, and titles outside the move are reported as fully left.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. While the pager moves from a page to the next, the first title leaves and the
 * second enters, each with the fraction moved so far.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
