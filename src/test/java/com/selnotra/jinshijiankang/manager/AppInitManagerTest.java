/*
 * Checks that AppInitManager reports the most recently created activity that is still alive as the
 * top one, and falls back to the earlier activity once the later one is destroyed.
 */
package com.selnotra.jinshijiankang.manager;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppInitManagerTest {

    @Test
    public void topActivityIsTheLatestOneNotYetDestroyed() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), AppInitManager.getInstance().getTopActivity());

        // The first activity is never resumed again, so the fallback depends only on the second
        // being destroyed.
        second.pause().stop().destroy();
        assertSame(first, AppInitManager.getInstance().getTopActivity());
    }
}
