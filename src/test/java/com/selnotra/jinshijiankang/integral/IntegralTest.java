/*
 * Checks the points screens against the test server: the points list with its total, tasks and
 * rules, signing in for the day (also on a recreated screen), the detail list grouped by month
 * with paging, the invite statistics and sharing, and task events that earn points capped per day
 * and shown in a popup. The text helper reads a view from the holder bound at a position and
 * returns null when that position isn't laid out, so waitFor conditions keep polling instead of
 * failing with an exception.
 */
package com.selnotra.jinshijiankang.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.common.EmptyActivity;
import com.selnotra.jinshijiankang.modules.integral.view.IntegralDetailActivity;
import com.selnotra.jinshijiankang.modules.integral.view.InviteFriendActivity;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class IntegralTest extends AppTestCase {

    @Test
    public void myPointsShowTheTotalAndRulesAndSigningInAddsTheDaysPoints() {
        login();
        MyIntegralActivity activity = Robolectric.setupActivity(MyIntegralActivity.class);
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // header, task title and 6 tasks (live is off), score title and 2 rules
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 0 is the header holding the total, position 1 the task title, and position 2
        // the first task.
        assertEquals("134", text(list, 0, R.id.tv_integral_total));
        assertEquals(activity.getString(R.string.str_title_do_job), text(list, 1, R.id.tv_integral_title));
        assertEquals("选择健康营", text(list, 2, R.id.tv_rule_name));

        // Signing in raises the total from 134 to 139, a gain of 5; the button switches to its
        // signed text, and the sign-in dialog is added under the tag "sigin".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign_in).performClick();
        waitFor(() -> "139".equals(text(list, 0, R.id.tv_integral_total)));
        assertEquals(activity.getString(R.string.str_integral_signed), text(list, 0, R.id.tv_sign_in));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sigin"));
        activity.onBackPressed();
    }

    @Test
    public void aRecreatedPointsScreenAloneSignsIn() {
        login();
        ActivityController<MyIntegralActivity> controller = Robolectric.buildActivity(MyIntegralActivity.class).setup();
        // a rotation: the old screen is destroyed without a back press
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // After recreate only the new instance is alive, so the sign-in it sends must still update
        // that instance's own list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign_in).performClick();
        waitFor(() -> "139".equals(text(list, 0, R.id.tv_integral_total)));
        controller.get().onBackPressed();
    }

    @Test
    public void pointsDetailListsRecordsUnderTheirMonthAndPages() {
        login();
        MyIntegralActivity points = Robolectric.setupActivity(MyIntegralActivity.class);
        points.findViewById(R.id.tv_detail).performClick();
        // The intent the detail button started is captured before the back press and rebuilt
        // separately, so the detail screen gets the same extras.
        Intent intent = shadowOf(points).getNextStartedActivity();
        points.onBackPressed();
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // total, May, 7 records, April, 3 records
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("134", text(list, 0, R.id.tv_record_total));
        assertEquals("2024年05月", text(list, 1, R.id.tv_record_date));

        ((SmartRefreshLayout) activity.findViewById(R.id.srf_layout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the last two April records join April, then the end of the list
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Position 15 has to be scrolled into view first, because text returns null for rows that
        // aren't bound.
        list.scrollToPosition(15);
        settle();
        assertEquals(activity.getString(R.string.str_integral_no_more), text(list, 15, R.id.tv_record_date));
    }

    @Test
    public void inviteShowsTheStatsAndSharesThroughTheShareBoard() {
        login();
        InviteFriendActivity activity = Robolectric.setupActivity(InviteFriendActivity.class);
        TextView people = activity.findViewById(R.id.tv_invite_people);
        waitFor(() -> "2".equals(people.getText().toString()));
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_invite_integral)).getText().toString());

        // The first share icon opens a list dialog; clicking its item 0 shares, and the server
        // records exactly one share.
        activity.findViewById(R.id.iv_invite_one).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        waitFor(() -> server.store.list("shares").size() == 1);
    }

    @Test
    public void taskEventsEarnPointsUpToTheDailyLimitAndShowThem() {
        login();
        Activity activity = Robolectric.setupActivity(EmptyActivity.class);
        EventManager.getInstance().postWithArg("1007", 5);
        waitFor(() -> latestPopup() != null);
        // 5 shares at 3 points, but 9 a day at most
        assertEquals("9", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_integral_num)).getText().toString());
        latestPopup().dismiss();

        // After the day's cap is reached, the same event raises no new popup, so the latest popup
        // is still the dismissed one and isn't showing.
        EventManager.getInstance().recordEvent("1007");
        settle();
        assertFalse(latestPopup().isShowing());
        activity.finish();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
