/*
 * Checks that FlowLayout places children left to right, wraps a child that does not fit to a new
 * row, and measures its height across the rows.
 */
package com.selnotra.jinshijiankang.weight;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childThatDoesNotFitStartsTheNextRow() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 40);
            params.rightMargin = 10;
            flow.addView(new View(flow.getContext()), params);
        }

        // Each child takes 100 px plus a 10 px right margin. Child 0 spans 0 to 110 and child 1
        // spans 110 to 220. Child 2 would end at 330, past 250, so it wraps to left 0, top 40, and
        // the two 40 px rows make height 80.
        flow.measure(MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());

        assertEquals(110, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
        assertEquals(80, flow.getMeasuredHeight());
    }
}
