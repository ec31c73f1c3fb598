/*
 * Robolectric tests of the message list, run against the fake server's twelve messages for user 1.
 * The list first loads the newest ten with the newest at the bottom, and pulling down pages in the
 * two older ones. Tapping a message marks it read and opens its target, and read-all and delete
 * both go through tagged confirm dialogs. The row helper scrolls a position into view before
 * returning it. Each test ends by pressing back so the screen finishes.
 */
package com.selnotra.jinshijiankang.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.home.HomeTestCase;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveReplayActivity;
import com.selnotra.jinshijiankang.modules.message.view.activity.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MessageListTest extends HomeTestCase {

    @Test
    public void loadsTheNewestAtTheBottomAndPullingDownPagesOlderOnes() {
        login();
        MessageListActivity activity = Robolectric.setupActivity(MessageListActivity.class);
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Position 9 is the bottom row, which holds the newest message.
        assertEquals("睡眠与健康", text(list, 9, R.id.tv_msg_content));

        ((SmartRefreshLayout) activity.findViewById(R.id.srf_layout)).autoRefresh();
        // Two seconds of main-looper time let the refresh animation run far enough to trigger the
        // load of older messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The two older messages go in at the top, so the oldest one is now at position 0.
        assertEquals("今天还没有签到哦", text(list, 0, R.id.tv_msg_content));
        activity.onBackPressed();
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndOpensItsTarget() {
        login();
        MessageListActivity activity = Robolectric.setupActivity(MessageListActivity.class);
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // m10, a sign-in reminder
        row(list, 7).findViewById(R.id.ll_msg_card).performClick();
        // The target screen is started only after the read call, so the test peeks until an intent
        // appears before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", server.store.find("messages", "mESSAGE_SID", "m10").get("mESSAGE_STATUS").getAsString());
        activity.onBackPressed();
    }

    @Test
    public void readAllAndDeleteGoThroughTheConfirmDialog() {
        login();
        MessageListActivity activity = Robolectric.setupActivity(MessageListActivity.class);
        RecyclerView list = activity.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.base_tv_clear).performClick();
        confirm(activity, "read all");
        // Read-all is done on the server, so the test waits until every stored message has status
        // 1.
        waitFor(() -> {
            for (JsonElement message : server.store.list("messages")) {
                if (!"1".equals(message.getAsJsonObject().get("mESSAGE_STATUS").getAsString())) {
                    return false;
                }
            }
            return true;
        });

        row(list, 9).findViewById(R.id.ll_msg_card).performLongClick();
        confirm(activity, "delete");
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // Twelve messages less one leaves eleven, and the deleted one is m12, the bottom row.
        assertEquals(11, server.store.list("messages").size());
        assertNull(server.store.find("messages", "mESSAGE_SID", "m12"));
        activity.onBackPressed();
    }

    @Test
    public void aRecreatedListDeletesOnlyTheMessageChosenInIt() {
        login();
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView before = controller.get().findViewById(R.id.srcv_list);
        waitFor(() -> before.getAdapter().getItemCount() == 10);
        // a delete asked for and cancelled, then a rotation
        row(before, 8).findViewById(R.id.ll_msg_card).performLongClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("delete")).getView()
                .findViewById(R.id.tv_dialog_cancel).performClick();
        // recreate rebuilds the screen the way a rotation does, after a message was chosen in the
        // old one.
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        row(list, 9).findViewById(R.id.ll_msg_card).performLongClick();
        confirm(controller.get(), "delete");
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // settle lets any second delete reach the server, so a count of eleven proves that only
        // m12, chosen in the new screen, was removed.
        settle();
        assertEquals(11, server.store.list("messages").size());
        controller.get().onBackPressed();
    }

    @Test
    public void aMessageAboutAnEndedLiveOpensItsReplay() {
        // the home page opens the live rooms (its dictionary) before the mine tab's messages
        HomepageActivity home = openHome(new Intent());
        // Message targets for live rooms depend on the live flag, so the list is opened only once
        // that flag is on.
        waitFor(() -> AppApplication.getInstance().isLiveEnabled());
        RecyclerView list = launch(openMineRow(home, R.string.home_mine_message)).findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // m9, about live room 303, which is over
        row(list, 6).findViewById(R.id.ll_msg_card).performClick();
        assertEquals("303", waitForStarted(LiveReplayActivity.class).getStringExtra("extra_article_id"));
    }

    private static void confirm(MessageListActivity activity, String tag) {
        // Dialogs are shown as fragments, so pending transactions are run first; otherwise
        // findFragmentByTag would not find the dialog yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only for a laid-out row, so the list is scrolled to the position and the
        // layout is settled first.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
