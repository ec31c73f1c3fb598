/*
 * Exercises the doctor-ask screens against the server store: the list (paging, a footer row,
 * question-status events), the ask flow on the detail screen, and the answers screen with its
 * voice replies. List rows are read through the activity's private list field by row, since the
 * asked state is checked on the row beans rather than on a view. Voice tests first register a
 * media length for each path with ShadowMediaPlayer, then tap a voice row to start or stop it and
 * read its label back.
 */
package com.selnotra.jinshijiankang.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskListActivity;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskPublishActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import event.EventBusHelper;
import event.QuestionStatusEvent;

public class DoctorAskTest extends AppTestCase {

    @Test
    public void aQuestionToTheDoctorIsRefusedWhenEmptyAndThenShowsInTheAskLists() {
        login();
        DoctorAskListActivity list = Robolectric.setupActivity(DoctorAskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.srcv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Position 1 holds ask-2, whose answers are read later; it starts as not yet asked.
        assertEquals("0", row(list, 1).getIsQuestions());

        // the second row opens its doctor-ask
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only queues the start, so the detail screen is built from that queued intent.
        DoctorAskDetailActivity ask = Robolectric.buildActivity(DoctorAskDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) ask.findViewById(R.id.tv_content)).getText().length() > 0);
        ask.findViewById(R.id.cl_doctor_ask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the input still empty, the submit is refused with the empty-ask toast.
        ask.findViewById(R.id.tv_submit).performClick();
        assertEquals(ask.getString(R.string.str_ask_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) ask.findViewById(R.id.et_content)).setText("饭后头晕是血压低吗？");
        ask.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The subscribe popup sits in its own window, so it is looked up across windows.
        // Dismissing it lets the question go out, and the list's row then flips to "1" when the
        // status event reaches it.
        findInWindows(R.id.tv_subscribe_cancel).performClick();
        waitFor(() -> "1".equals(row(list, 1).getIsQuestions()));

        DoctorAskPublishActivity answers = Robolectric.buildActivity(DoctorAskPublishActivity.class,
                new Intent().putExtra("extra_article_id", "ask-2")).setup().get();
        RecyclerView questions = answers.findViewById(R.id.srcv_list);
        waitFor(() -> questions.getAdapter().getItemCount() == 1);
        TextView question = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        // The answers screen shows the question wrapped in the str_detail_question format.
        assertEquals(answers.getString(R.string.str_detail_question, "饭后头晕是血压低吗？"), question.getText().toString());
    }

    @Test
    public void theAskListPagesByTenAndEndsWithAFooter() {
        DoctorAskListActivity list = Robolectric.setupActivity(DoctorAskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.srcv_list);
        SmartRefreshLayout refresh = list.findViewById(R.id.srf_layout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The first page brings ten rows and no footer, so tv_state stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_state).getVisibility());

        refresh.autoLoadMore();
        // Two seconds let the load-more animation run and the second page request answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        // 13 rows are the twelve data rows plus the footer at index 12, whose view type is 150.
        assertEquals(150, rows.getAdapter().getItemViewType(12));

        // a status change finds its row past the footer-free rows and skips the footer
        EventBusHelper.post(new QuestionStatusEvent("ask-12", "1"));
        // An id with no row is posted too, so the lookup must get past a miss without touching the
        // list; ask-12 sits at position 11.
        EventBusHelper.post(new QuestionStatusEvent("no-such-ask", "1"));
        assertEquals("1", row(list, 11).getIsQuestions());
    }

    @Test
    public void aVoiceReplyShowsItPlaysUntilItIsStopped() {
        // Gives the shadow player a five-second length for this path, which is where the 5 in the
        // labels comes from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/v1.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The ask-1 answers show four rows, and row 2 is the voice reply for v1.
        DoctorAskPublishActivity answers = openAnswers(4);
        RecyclerView rows = answers.findViewById(R.id.srcv_list);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle, the playing label shows second 1 of 5.
        assertEquals(answers.getString(R.string.str_detail_voice_playing, 1, 5), voiceText(rows));

        // A second tap on the same row stops playback, and the label falls back to 0 of 5.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers.getString(R.string.str_detail_voice, 0, 5), voiceText(rows));
    }

    @Test
    public void aRefreshWhileAVoiceReplyPlaysShowsTheRowsLeft() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/v1.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        DoctorAskPublishActivity answers = openAnswers(4);
        RecyclerView rows = answers.findViewById(R.id.srcv_list);
        // Playback is started but the looper is not idled, so the refresh below meets a player
        // still in progress.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();

        // the answered question is taken down before the pull
        server.store.list("askQuestions").remove(0);
        ((SmartRefreshLayout) answers.findViewById(R.id.srf_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Taking the first question away removes its question row and its voice row, leaving two.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Further idling lets any pending playback updates run against the shorter list; the count
        // must still be two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anotherVoiceReplyPlaysAfterARefreshLeavesFewerRows() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/v3.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A second question, q3, with one voice reply (v3) is added to ask-1, bringing the rows to
        // six with v3 at position 5.
        server.store.list("askQuestions").add(JsonParser.parseString("{\"course_commnet_id\": \"q3\", \"articleId\": \"ask-1\","
                + " \"commnet_content\": \"头晕要查什么？\", \"hcrlist\": [{\"course_commnet_id\": \"r3\", \"ringlist\":"
                + " [{\"commnet_Ring_Id\": \"v3\", \"ring_Url\": \"voice/v3.mp3\", \"ring_Duration\": \"5\"}]}]}"));
        DoctorAskPublishActivity answers = openAnswers(6);
        RecyclerView rows = answers.findViewById(R.id.srcv_list);
        // v3 is played and then stopped before the refresh.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        server.store.list("askQuestions").remove(0);
        ((SmartRefreshLayout) answers.findViewById(R.id.srf_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the first question gone, the rows drop to four and v3 moves to position 3.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapped at its new position after the refresh, v3 must play rather than show the stopped
        // 0 of 5 label.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // it shows as playing (its count starts within a second of the last one's)
        assertNotEquals(answers.getString(R.string.str_detail_voice, 0, 5), ((TextView) rows
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_content)).getText().toString());
    }

    private static String voiceText(RecyclerView rows) {
        // Always reads row 2, the voice row of the first question on ask-1.
        return ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    private static InformationFlowBean.RowsBean row(DoctorAskListActivity list, int position) {
        try {
            // Reads the activity's private list field by name. A rename turns into an
            // AssertionError here, and a position past the end throws IndexOutOfBoundsException.
            java.lang.reflect.Field field = DoctorAskListActivity.class.getDeclaredField("list");
            field.setAccessible(true);
            return (InformationFlowBean.RowsBean) ((List<?>) field.get(list)).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens ask-1's answers and waits for its rows. */
    private static DoctorAskPublishActivity openAnswers(int rowCount) {
        // Idled after the rows arrive so findViewHolderForAdapterPosition finds bound holders.
        DoctorAskPublishActivity answers = Robolectric.buildActivity(DoctorAskPublishActivity.class,
                new Intent().putExtra("extra_article_id", "ask-1")).setup().get();
        RecyclerView rows = answers.findViewById(R.id.srcv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == rowCount);
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }
}
