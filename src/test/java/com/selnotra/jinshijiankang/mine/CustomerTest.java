/*
 * One Robolectric test of the customer screen. It checks that the hotline tap dials nothing until
 * the CALL_PHONE permission is granted and then starts a direct call intent. It also checks that
 * the course row opens the course screen, whose back button finishes it.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.CustomerActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.CustomerCourseActivity;
import org.junit.Test;

public class CustomerTest extends MineTestCase {

    @Test
    public void callsTheHotlineOnceAllowedAndOpensTheCourse() {
        CustomerActivity.start(host());
        CustomerActivity customer = started(CustomerActivity.class);
        assertEquals(customer.getString(R.string.mine_customer),
                ((TextView) customer.findViewById(R.id.base_tv_title)).getText().toString());

        customer.findViewById(R.id.rl_call_hotline).performClick();
        // Without the permission the tap starts no activity.
        assertNull(shadowOf(customer).getNextStartedActivity());

        shadowOf(customer.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The clock is moved on 600 ms so the second tap is apart from the first, as the shop
        // tests' click helper does for the double-click guard.
        SystemClock.sleep(600);
        customer.findViewById(R.id.rl_call_hotline).performClick();
        Intent call = shadowOf(customer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials the number at once instead of opening the dialer.
        assertEquals("tel:4001234567", call.getDataString());

        customer.findViewById(R.id.sacn_course).performClick();
        CustomerCourseActivity course = started(CustomerCourseActivity.class);
        assertEquals(course.getString(R.string.customer_title),
                ((TextView) course.findViewById(R.id.base_tv_title)).getText().toString());
        course.findViewById(R.id.base_iv_back).performClick();
        assertTrue(course.isFinishing());
    }
}
