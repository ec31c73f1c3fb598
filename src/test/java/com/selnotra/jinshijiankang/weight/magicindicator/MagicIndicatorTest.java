/*
 * Builds a MagicIndicator with a CommonNavigator of three titles, gray when normal and red when
 * selected, and lays it out in an activity. It checks that the first title starts red and that
 * onPageSelected moves the red to the chosen title.
 */
package com.selnotra.jinshijiankang.weight.magicindicator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {

    @Test
    public void firstTitleStartsSelectedAndSelectionFollowsThePager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three titles, indices 0 to 2.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NewSimplePagerTitleView title = new NewSimplePagerTitleView(context, 20, 18);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                title.setText("tab" + index);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        indicator.setNavigator(navigator);
        // A fixed 600 by 100 px size gives the navigator room to lay out all three titles.
        activity.setContentView(indicator, new ViewGroup.LayoutParams(600, 100));
        // Runs the posted work so the titles exist and index 0 is selected before a colour is
        // read.
        ShadowLooper.idleMainLooper();
        LinearLayout titles = navigator.getTitleContainer();
        assertEquals(Color.RED, ((NewSimplePagerTitleView) titles.getChildAt(0)).getCurrentTextColor());

        // Called as a pager's page-change callback would be, with no ViewPager attached.
        indicator.onPageSelected(2);

        // Index 0 goes back to gray and index 2 turns red.
        assertEquals(Color.GRAY, ((NewSimplePagerTitleView) titles.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.RED, ((NewSimplePagerTitleView) titles.getChildAt(2)).getCurrentTextColor());
    }
}
