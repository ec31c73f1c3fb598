/*
 * Builds its views only when attached to a MagicIndicator: a horizontal scroll view holding a
 * frame, in which the indicator row sits under the title row. Both rows sit at the frame's origin,
 * so the title bounds are also valid indicator coordinates. The adapter fills both rows when it is
 * set, when it changes, or when the navigator attaches, and whichever of these happens last does
 * the work. Each layout records the titles' bounds for the indicator, and pager events fan out to
 * the indicator and to every title, which must be a View that implements IPagerTitleView.
 */
package com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.weight.magicindicator.IPagerNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of titles from a CommonNavigatorAdapter, with the adapter's indicator drawn
 * behind them. The selected title is scrolled to the middle.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    /**
     * Cleared and refilled in place on every layout; the indicator receives this same list.
     */
    private final List<Rect> titleBounds = new ArrayList<>();
    /**
     * The last selected page, kept within the title count when the titles are rebuilt.
     */
    private int currentIndex;
    /**
     * Read only by onLayout, to tell whether a swipe is in progress.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Before attaching there are no containers to fill; onAttachToMagicIndicator fills
            // them then.
            if (titleContainer != null) {
                fillContainers();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Titles between the two pages a swipe moves across get no enter/leave calls (the library's
     * skim-over mode); this copy always works that way.
     */
    public void setSkimOver(boolean skimOver) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Detaching the old adapter keeps its later changes from rebuilding this navigator's
        // titles.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Fills at once instead of waiting for the adapter to report a change.
        observer.onChanged();
    }

    /** The row the titles sit in; null until the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Goes through the adapter's observable, so every registered observer rebuilds, this
     * navigator's included.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the frame to the scroll view's width when the titles are
        // narrower, so the indicator row still spans the full width.
        scrollView.setFillViewport(true);
        FrameLayout frame = new FrameLayout(getContext());
        indicatorContainer = new LinearLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        frame.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter != null) {
            fillContainers();
        }
    }

    private void fillContainers() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the old index into the new range: with 3 titles, an index of 5 becomes 2; with
        // none, min gives -1 and max turns it into 0.
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds are read after super has placed the titles, so they reflect the current layout.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds);
        }
        // When the pager is idle, this re-applies the current page, so a first layout or a rebuilt
        // title row shows the right title and line without waiting for a pager event. During a
        // swipe it is skipped so that the line is not snapped back.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !titleBounds.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            // Example with 4 titles, position 1 and offset 0.3: title 2 enters at 0.3, title 1
            // leaves at 0.3, and titles 0 and 3 are reported as fully left, at 1.
            if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                title.onLeave(i, count, i == position ? positionOffset : 1f, true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        currentIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Before the first layout there are no bounds, so nothing scrolls; the idle branch of
        // onLayout repeats the call afterwards.
        if (position < titleBounds.size()) {
            // Centres the title: a title centred at 500 px in a 360 px wide view scrolls to 320.
            // Values past either end are clamped by the scroll view.
            scrollView.smoothScrollTo(titleBounds.get(position).centerX() - scrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
