/*
 * Checks club subscriptions. After login, the home screen starts the club chooser, and clubs
 * confirmed there list on the my-subscriptions screen. Confirming in a recreated chooser must
 * record the 1001 rule's points once. The subscriptions screen shows its status view with a reload
 * button when the server cannot be reached or the network drops, and a reload shows the current
 * list. Tests seed or edit the test server's store directly to set up each case.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubChooseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MySubscribeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SubscribeTest extends MineTestCase {

    @Test
    public void theTwoClubsChosenListUnderMySubscriptions() {
        login();
        HomepageActivity home = (HomepageActivity) launch(new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        // Home starts the chooser on its own after login; the intent is kept so the chooser's
        // result can be delivered back to home.
        Intent choose = waitForStarted(ClubChooseActivity.class);
        ClubChooseActivity chooser = (ClubChooseActivity) launch(choose);
        RecyclerView clubs = chooser.findViewById(R.id.rcv_club);
        waitFor(() -> clubs.getChildCount() > 2);
        // The rows at children 1 and 2 are picked; the subscriptions list later shows them as
        // 糖友健康营 and 骨骼健康营, in that order.
        clubs.getChildAt(1).performClick();
        clubs.getChildAt(2).performClick();
        // Idling lets the selection updates run before the confirm button, found in the last
        // child, is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        clubs.getChildAt(clubs.getChildCount() - 1).findViewById(R.id.tv_club_confirm).performClick();
        waitFor(chooser::isFinishing);
        // Only the chooser's result code is passed back to home, with no data intent.
        shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), null);

        MySubscribeActivity activity = (MySubscribeActivity) launch(openMineRow(home, R.string.home_mine_subscribe));
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("糖友健康营", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subscribe_name)).getText().toString());
        assertEquals("骨骼健康营", ((TextView) list.getChildAt(1).findViewById(R.id.tv_subscribe_name)).getText().toString());
        assertEquals(activity.getString(R.string.str_subscribed_mine),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_subscribe_state)).getText().toString());
        // With subscriptions loaded, the status view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.view_status).getVisibility());
    }

    @Test
    public void aClubChosenAfterARotationEarnsItsPointsOnce() {
        login();
        launch(new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        ActivityController<ClubChooseActivity> controller =
                Robolectric.buildActivity(ClubChooseActivity.class, waitForStarted(ClubChooseActivity.class)).setup();
        // The chooser is destroyed and rebuilt, as on a rotation, before any club is chosen; the
        // count below still expects a single 1001 record.
        controller.recreate();
        ClubChooseActivity chooser = controller.get();
        RecyclerView clubs = chooser.findViewById(R.id.rcv_club);
        waitFor(() -> clubs.getChildCount() > 2);
        clubs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clubs.getChildAt(clubs.getChildCount() - 1).findViewById(R.id.tv_club_confirm).performClick();
        waitFor(chooser::isFinishing);
        // settle lets any late requests from either chooser instance finish before the store is
        // counted, so a second grant would show up.
        settle();
        assertEquals(1, server.store.list("integralRecords").asList().stream()
                .filter(row -> "1001".equals(row.getAsJsonObject().get("ruleId").getAsString())).count());
    }

    @Test
    public void unreachableServerShowsNoNetworkAndReloads() {
        login();
        // One subscription is seeded for user 1 so that a successful reload has exactly one row to
        // show.
        server.store.list("clubSubscribes").add(JsonParser.parseString("{\"userId\": \"1\", \"service_Account_Id\": \"11\"}"));
        // The working base URL is kept so it can be restored; meanwhile requests go to an address
        // the test expects to refuse connections, so the first load fails.
        String reachable = ApiUrls.baseUrl;
        ApiUrls.baseUrl = "http://127.0.0.1:1/";
        MySubscribeActivity activity = Robolectric.setupActivity(MySubscribeActivity.class);
        View reload = activity.findViewById(R.id.status_tv_reload);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);

        // The server is reachable again before reload is clicked, so the reload must request
        // afresh, show the one seeded row and hide the status view.
        ApiUrls.baseUrl = reachable;
        reload.performClick();
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.view_status).getVisibility());
    }

    @Test
    public void aReloadThatFindsNoSubscriptionsEmptiesTheList() {
        login();
        JsonArray subscribes = server.store.list("clubSubscribes");
        subscribes.add(JsonParser.parseString("{\"userId\": \"1\", \"service_Account_Id\": \"11\"}"));
        MySubscribeActivity activity = Robolectric.setupActivity(MySubscribeActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        waitFor(() -> list.getChildCount() == 1);

        // the network drops, the club is left elsewhere, the network is back and the user reloads
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network alone notifies nobody; the CONNECTIVITY_ACTION broadcast is
        // what makes the screen show its reload view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View reload = activity.findViewById(R.id.status_tv_reload);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
        // The seeded subscription is removed from the store while offline, so the reload's
        // response holds none.
        subscribes.remove(subscribes.size() - 1);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        reload.performClick();
        // The list must empty rather than keep showing the row loaded earlier.
        waitFor(() -> list.getChildCount() == 0);
    }
}
