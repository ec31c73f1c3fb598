/*
 * Clicks each of the four rows on the use-guide screen and checks the ShowGuideActivity intent
 * each row starts. Its path, number and name extras are compared with a table kept in row order.
 */
package com.selnotra.jinshijiankang.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.ShowGuideActivity;
import com.selnotra.jinshijiankang.modules.setting.view.UseGuideActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseGuideTest {

    @Test
    public void eachRowOpensItsGuide() {
        Activity activity = Robolectric.setupActivity(UseGuideActivity.class);
        // rows and expected are parallel arrays: entry i of expected holds the path, number and
        // name for row i.
        int[] rows = {R.id.tv_guide_homepage, R.id.tv_guide_program, R.id.tv_guide_club, R.id.tv_guide_other};
        // The last row carries an empty extra_no, so it is compared with an empty string.
        String[][] expected = {{"4000", "BR00006", "首页"}, {"4001", "BR00007", "节目和节目笔记"},
                {"4002", "BR00008", "健康营"}, {"4003", "", "用户指南"}};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(ShowGuideActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(expected[i][0], started.getStringExtra("bundle_from_path"));
            assertEquals(expected[i][1], started.getStringExtra("extra_no"));
            assertEquals(expected[i][2], started.getStringExtra("extra_name"));
        }
    }
}
