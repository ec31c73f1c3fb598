/*
 * Drives the guide screen the way the app opens it, through AppRouter.openGuideDetail, then runs
 * the activity from the intent that call started. The first test waits for two pages, pages
 * forward once, and expects the next button's label to change and the previous button to appear on
 * the last page; a second click on next must finish the screen. The second test passes an empty
 * second code, expects the pager hidden and the other panel shown, and checks that the QR image
 * opens the web screen with a URL extra.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.ShowGuideActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GuideTest extends MineTestCase {

    @Test
    public void stepsThroughTheGuidePagesAndClosesAfterTheLast() {
        AppRouter.openGuideDetail(RuntimeEnvironment.getApplication(), "4000", "BR00006", "首页");
        ShowGuideActivity guide = started(ShowGuideActivity.class);
        assertEquals("首页", ((TextView) guide.findViewById(R.id.base_tv_title)).getText().toString());
        ViewPager2 pages = guide.findViewById(R.id.vp2_guide);
        // The pager's adapter fills after the screen starts, so clicking before both pages exist
        // would leave nothing to page to.
        waitFor(() -> pages.getAdapter().getItemCount() == 2);

        TextView next = guide.findViewById(R.id.tv_next);
        next.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals("学会了~", next.getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_prev).getVisibility());
        // Advances the clock 600 ms so the two clicks on the same next button are far enough apart
        // for the second one to finish the screen.
        SystemClock.sleep(600);
        next.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWithoutPagesShowsTheCustomerServiceCode() {
        AppRouter.openGuideDetail(RuntimeEnvironment.getApplication(), "4003", "", "用户指南");
        ShowGuideActivity guide = started(ShowGuideActivity.class);
        assertEquals(View.GONE, guide.findViewById(R.id.vp2_guide).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.cl_other).getVisibility());
        guide.findViewById(R.id.iv_qr_code).performClick();
        assertEquals("https://assets.example/dev/erweimakefu.jpg", nextStarted(WebviewActivity.class).getStringExtra("extra_url"));
    }
}
