/*
 * Tests the live room with the test playing the anchor in the same IM group "302": before each
 * test it joins that group, logs the viewer in and sets the viewer's nick. Every message the group
 * delivers to the anchor is collected in anchorGot, while anchorSends pushes custom messages into
 * the room as the anchor. The tests cover the entry notice, chat in both directions, empty input,
 * staff titles, kicking, viewers barred in advance, coloured names, deletion by sequence number
 * and the end of the live. The @After method quits the group and finishes the room, so no listener
 * or screen carries over into the next test.
 */
package com.selnotra.jinshijiankang.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.common.CommentDialog;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveFinishActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LivingPullActivity;
import com.selnotra.jinshijiankang.modules.living.view.fragment.CommentFragment;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.tencent.imsdk.IMCloud;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The live room, with the test as the anchor's side in the same IM room. */
public class LiveRoomTest extends AppTestCase {

    private final List<IMCloud.Message> anchorGot = new ArrayList<>();
    /**
     * Every message the group delivers to the anchor is appended to anchorGot, in arrival order.
     */
    private final IMCloud.Member anchor = anchorGot::add;
    private LivingPullActivity activity;

    @Before
    public void joinAsAnchor() {
        // The anchor joins before the viewer logs in and enters, so even the viewer's first
        // message is caught.
        IMCloud.joinGroup("302", anchor);
        login();
        UserManager.getInstance().setNickname("小张");
    }

    @After
    public void leave() {
        IMCloud.quitGroup("302", anchor);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void enterRoom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPullActivity.class)
                .putExtra("extra_article_id", "302");
        activity = Robolectric.buildActivity(LivingPullActivity.class, intent).setup().get();
        // Waits until the placeholder image is hidden before any step reads the room's views.
        waitFor(() -> activity.findViewById(R.id.iv_live_holder).getVisibility() == View.GONE);
    }

    /** The message's sequence number. */
    private long anchorSends(String data) {
        // Wraps data in the custom-element envelope; Data is spliced in as raw JSON, so callers
        // pass an object literal, not a quoted string.
        String message = "{\"MsgType\":\"TIMCustomElem\",\"MsgContent\":{\"Data\":" + data + "}}";
        return IMCloud.sendGroupMessage(anchor, "302", "anchor", "王医生", null, message.getBytes(StandardCharsets.UTF_8));
    }

    /** The Data of each custom message the anchor got. */
    private List<JsonObject> anchorGotData() {
        List<JsonObject> data = new ArrayList<>();
        for (IMCloud.Message message : anchorGot) {
            // Undoes anchorSends' envelope: it parses each message's custom bytes as UTF-8 JSON
            // and keeps MsgContent.Data.
            JsonObject bean = JsonParser.parseString(new String(message.customData, StandardCharsets.UTF_8)).getAsJsonObject();
            data.add(bean.getAsJsonObject("MsgContent").getAsJsonObject("Data"));
        }
        return data;
    }

    private RecyclerView landList() {
        return activity.findViewById(R.id.rcv_comment_land);
    }

    private RecyclerView chatPage() {
        // The chat page is the CommentFragment whose root view is the list; the test fails if that
        // fragment isn't attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentFragment) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no chat page");
    }

    /** The text row i of a chat list shows. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int i) {
        // Creating a view-type-0 holder and binding position i reads any row, laid out or not;
        // this relies on the row's itemView being a TextView.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, i);
        return ((TextView) holder.itemView).getText().toString();
    }

    private CommentDialog openInput() {
        activity.findViewById(R.id.tv_un_input).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The input dialog is looked up under an empty tag.
        return (CommentDialog) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void streamStartsAndChatGoesBothWays() {
        enterRoom();
        assertEquals("http://127.0.0.1/live/302.flv", ((TXCloudVideoView) activity.findViewById(R.id.anchor_video_view)).getPlayUrl());
        // The viewer's first message to the group is the entry notice, cmd "7", carrying the
        // viewer's nick.
        waitFor(() -> !anchorGot.isEmpty());
        assertEquals("7", anchorGotData().get(0).get("cmd").getAsString());
        assertEquals("小张", anchorGotData().get(0).get("fromAccountNick").getAsString());

        CommentDialog dialog = openInput();
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("医生好");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        // The landscape list already holds one row after entering, so the comment becomes its row
        // 1, while the chat page gets its first row.
        waitFor(() -> landList().getAdapter().getItemCount() == 2 && chatPage().getAdapter().getItemCount() == 1);
        assertEquals("小张：医生好", row(landList(), 1));
        assertFalse(dialog.isAdded());
        waitFor(() -> anchorGot.size() == 2);
        assertEquals("common", anchorGotData().get(1).get("cmd").getAsString());
        assertEquals("医生好", anchorGotData().get(1).get("content").getAsString());
        // An ordinary viewer sends identityCode "0", and the input dialog closes after a send.
        assertEquals("0", anchorGotData().get(1).get("identityCode").getAsString());

        anchorSends("{\"cmd\":\"common\",\"content\":\"大家好\",\"fromAccountNick\":\"王医生\",\"identityCode\":\"1\",\"worker\":\"主任医师\"}");
        waitFor(() -> chatPage().getAdapter().getItemCount() == 2);
        // An anchor message with identityCode "1" shows the worker title before the name.
        assertEquals("主任医师 王医生：大家好", row(chatPage(), 1));
    }

    @Test
    public void emptyMessageIsRefused() {
        enterRoom();
        CommentDialog dialog = openInput();
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("   ");
        // Text made only of spaces counts as empty: a toast is shown, the dialog stays open, and
        // nothing is added or sent beyond the entry notice.
        dialog.getView().findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(activity.getString(R.string.str_comment_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(1, landList().getAdapter().getItemCount());
        assertEquals(1, anchorGot.size());
    }

    @Test
    public void staffSendUnderTheirTitle() {
        // The live's server record is changed before entering, so the room picks up identity type
        // "2" and that title for the viewer.
        JsonObject live = server.store.find("lives", "articleId", "302");
        live.addProperty("identityType", "2");
        live.addProperty("identityName", "健康管理师");
        enterRoom();
        activity.sendComment("请按时服药");
        waitFor(() -> landList().getAdapter().getItemCount() == 2);
        assertEquals("健康管理师 小张：请按时服药", row(landList(), 1));
    }

    @Test
    public void kickLeavesTheRoomOnlyForItsTarget() {
        enterRoom();
        // A kick (cmd "4") aimed at account "2" is ignored; the one aimed at "1", the signed-in
        // viewer, closes the room with a toast.
        anchorSends("{\"cmd\":\"4\",\"toAccount\":\"2\"}");
        settle();
        assertFalse(activity.isFinishing());

        anchorSends("{\"cmd\":\"4\",\"toAccount\":\"1\"}");
        waitFor(() -> activity.isFinishing());
        assertEquals("您已被主播移出直播间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerPutOutBeforeIsTurnedAwayAtTheDoor() {
        // Account "1" is placed on the live's goout list, so entering finishes the room before any
        // entry notice reaches the anchor.
        server.store.find("lives", "articleId", "302").getAsJsonArray("goout").add("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPullActivity.class)
                .putExtra("extra_article_id", "302");
        activity = Robolectric.buildActivity(LivingPullActivity.class, intent).setup().get();
        waitFor(() -> activity.isFinishing());
        settle();
        assertTrue(anchorGot.isEmpty());
    }

    @Test
    public void enterNoticeColoursTheNameOnly() {
        enterRoom();
        anchorSends("{\"cmd\":\"7\",\"fromAccountNick\":\"小李\",\"content\":\"\"}");
        TextView banner = activity.findViewById(R.id.tv_common_message_land);
        waitFor(() -> banner.getText().length() > 0);
        assertEquals("欢迎 小李 进入直播间", banner.getText().toString());
        Spanned text = (Spanned) banner.getText();
        // Only the nick carries a colour span; the first span found must cover exactly the name.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("小李", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertEquals("11", ((TextView) activity.findViewById(R.id.tv_audience_num_port)).getText().toString());
        assertEquals("欢迎 小李 进入直播间", row(chatPage(), 0));
    }

    @Test
    public void deletedMessageLeavesBothLists() {
        enterRoom();
        anchorSends("{\"cmd\":\"7\",\"fromAccountNick\":\"小李\",\"content\":\"\"}");
        // The returned sequence number identifies the message; cmd "3" with that msgSeq removes it
        // from both lists and leaves the entry notice.
        long seq = anchorSends("{\"cmd\":\"common\",\"content\":\"广告\",\"fromAccountNick\":\"小李\",\"identityCode\":\"0\"}");
        waitFor(() -> chatPage().getAdapter().getItemCount() == 2 && landList().getAdapter().getItemCount() == 2);

        anchorSends("{\"cmd\":\"3\",\"msgSeq\":\"" + seq + "\"}");
        waitFor(() -> chatPage().getAdapter().getItemCount() == 1);
        assertEquals(1, landList().getAdapter().getItemCount());
        assertEquals("欢迎 小李 进入直播间", row(chatPage(), 0));
    }

    @Test
    public void endOfTheLiveOpensTheFinishPage() {
        enterRoom();
        // Cmd "9" finishes the room and starts the finish page for the same article.
        anchorSends("{\"cmd\":\"9\"}");
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("extra_article_id"));
    }
}
