/*
 * Opens two screens that need no server and checks what they show and that the shared back arrow
 * finishes them.
 */
package com.selnotra.jinshijiankang.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.NoNetSolutionActivity;
import com.selnotra.jinshijiankang.modules.common.EmptyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens of the base with no server behind them. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void emptyScreenShowsNoDataAndGoesBack() {
        Activity activity = Robolectric.setupActivity(EmptyActivity.class);
        TextView status = activity.findViewById(R.id.status_tv_text);
        assertEquals(activity.getString(R.string.str_status_nodata), status.getText().toString());
        // On the empty screen only the no-data text shows, and the reload button stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.status_tv_reload).getVisibility());

        // base_iv_back is the back arrow shared by the base screens, and a click finishes the
        // activity.
        activity.findViewById(R.id.base_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkPageShowsItsTitle() {
        Activity activity = Robolectric.setupActivity(NoNetSolutionActivity.class);
        TextView title = activity.findViewById(R.id.base_tv_title);
        // The screen must make the title view visible itself and fill it with the no-network title
        // string.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(activity.getString(R.string.str_title_no_net), title.getText().toString());

        activity.findViewById(R.id.base_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
