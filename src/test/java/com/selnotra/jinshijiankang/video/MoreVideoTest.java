/*
 * Drives two paged list screens against the test server: the programme article list opened by
 * programme id, and a club's programme list opened with club extras. Tests wait for the adapters
 * to reach known counts and page on with loadMore. loadMore forces a load and runs the main looper
 * past the screen's delay. To reach the empty cases, a test changes the server's store or routes
 * before opening the screen. Comment and share on a club row are checked through records that
 * appear in the server store.
 */
package com.selnotra.jinshijiankang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubMoreProgramActivity;
import com.selnotra.jinshijiankang.modules.main.view.activity.MoreVideoActicity;
import apiserver.ApiServer;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The paged lists of programme articles and of a club's programmes. */
public class MoreVideoTest extends AppTestCase {

    /** Pulls the list up for its next page (the screen waits a second before it asks). */
    static void loadMore(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.srf_layout)).autoLoadMore();
        // Idling two seconds covers the one-second delay, so the next page request goes out before
        // the caller starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void moreVideosShowTheNewestMonthAndPageOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVideoActicity.class)
                .putExtra("extra_program_id", 1);
        Activity activity = Robolectric.buildActivity(MoreVideoActicity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // The first page holds 10 rows, and the second page adds 3 more, for 13.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The date header shows the newest year in the data, 2023.
        assertEquals("2023", ((TextView) activity.findViewById(R.id.tv_showdate)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_down_more).getVisibility());

        loadMore(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Row 12 is the last of the 13 and must carry view type 150.
        assertEquals(150, list.getAdapter().getItemViewType(12));
    }

    @Test
    public void liveLookBacksListTheServersSeasons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVideoActicity.class)
                .putExtra("extra_program_id", 4);
        Activity activity = Robolectric.buildActivity(MoreVideoActicity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        RecyclerView seasons = activity.findViewById(R.id.rcv_date);
        // Waits until both the article list and the season picker hold 2 rows each.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && seasons.getAdapter().getItemCount() == 2);
        assertEquals("直播回看", ((TextView) activity.findViewById(R.id.tv_showdate)).getText().toString());
        // Before any season is picked, the first row on screen is the 夏季防暑 article.
        assertEquals("直播回看：夏季防暑", title(list));

        // Picking the first season reloads the list, whose first row then becomes the 春季养生
        // article.
        seasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "直播回看：春季养生".equals(title(list)));
    }

    @Test
    public void liveLookBacksWithNoSeasonsShowNoData() {
        // Removing every article of programme 4 leaves the server with no seasons to offer.
        server.store.list("programArticles").asList()
                .removeIf(article -> "4".equals(article.getAsJsonObject().get("programId").getAsString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVideoActicity.class)
                .putExtra("extra_program_id", 4);
        Activity activity = Robolectric.buildActivity(MoreVideoActicity.class, intent).setup().get();
        // settle is used rather than waitFor because zero rows is already true before any reply,
        // so polling for it would prove nothing.
        settle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_date)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_status).getVisibility());
        assertEquals(activity.getString(R.string.str_status_nodata),
                ((TextView) activity.findViewById(R.id.status_tv_text)).getText().toString());
    }

    @Test
    public void aReplyWithoutRowsShowsNoData() {
        // ok(null) answers success with no rows in the reply.
        server.route("program/articles", request -> ApiServer.ok(null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVideoActicity.class)
                .putExtra("extra_program_id", 1);
        Activity activity = Robolectric.buildActivity(MoreVideoActicity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // Waits for a single item while the status view shows no data.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_status).getVisibility());
        assertEquals(activity.getString(R.string.str_status_nodata),
                ((TextView) activity.findViewById(R.id.status_tv_text)).getText().toString());
    }

    private static String title(RecyclerView list) {
        // Reads the first laid-out child, so the value reflects what is on screen rather than the
        // adapter's data.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_flow_title)).getText().toString();
    }

    private ActivityController<ClubMoreProgramActivity> openClubPrograms() {
        // The title extra has spaces on both ends, and clubProgramsLoadAndPageOn checks that the
        // screen shows it without them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubMoreProgramActivity.class)
                .putExtra("extra_club_service_id", "11")
                .putExtra("extra_club_content_type", "2")
                .putExtra("extra_club_category_id", "5")
                .putExtra("extra_club_display_model", "1")
                .putExtra("extra_club_title", " 心脑健康课 ");
        // Returns the controller so a caller can recreate the activity. The first page of 10 has
        // loaded before it returns.
        ActivityController<ClubMoreProgramActivity> controller = Robolectric.buildActivity(ClubMoreProgramActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return controller;
    }

    @Test
    public void aClubRowsCommentAndShareGoToItsArticle() {
        // Logged in before the screen opens, so the comment and share requests go out for a user.
        login();
        Activity activity = openClubPrograms().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // Row 1 holds article c02, and the store lookups below wait for that id.
        list.getChildAt(1).findViewById(R.id.tv_flow_comment).performClick();
        // Lets the click show the comment dialog fragment, which is tagged comment.
        settle();
        DialogFragment input = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) input.getDialog().findViewById(R.id.et_comment)).setText("讲得清楚");
        input.getDialog().findViewById(R.id.tv_send).performClick();
        // The comment counts as sent once the server store holds a comment for c02.
        waitFor(() -> server.store.find("comments", "articleId", "c02") != null);

        list.getChildAt(1).findViewById(R.id.tv_flow_share).performClick();
        // Item 0 of the share dialog is chosen, and the server then records a share for the
        // article.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> server.store.find("shares", "articleId", "c02") != null);
    }

    @Test
    public void clubProgramsLoadAndPageOn() {
        Activity activity = openClubPrograms().get();
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        // The title extra comes back without its surrounding spaces.
        assertEquals("心脑健康课", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());

        loadMore(activity);
        // The club list pages on like the programme list: 10 rows become 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void aRotatedClubListOpensOneCommentInput() {
        login();
        ActivityController<ClubMoreProgramActivity> controller = openClubPrograms();
        // recreate destroys the activity and builds a new one from the same intent, so the list
        // must load again before a row can be clicked.
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.getChildAt(1).findViewById(R.id.tv_flow_comment).performClick();
        settle();
        // After recreation, the comment fragment must be found on the new activity's fragment
        // manager.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("comment"));
    }
}
