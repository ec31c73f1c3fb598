/*
 * Checks a live's screens against the test server, with each scenario keyed by its article id: 301
 * for the preview, 302 for the finished room and 303 for the replay. openDetail builds the detail
 * screen for 301 and waits for its content fragment, because every later view lookup assumes that
 * fragment is attached. Subscribing needs a login, swaps the button for a question field and
 * persists on the server; sending a question then closes off the button, and the question appears
 * when the screen is reopened. The replay tests register media info for the recording's URL so the
 * shadow player can prepare it.
 */
package com.selnotra.jinshijiankang.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveDetailActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveFinishActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveReplayActivity;
import com.selnotra.jinshijiankang.weight.videoplayer.UCLandLayoutVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A live's preview (subscribe, ask), the figures of an ended live and its replay. */
public class LiveDetailTest extends AppTestCase {

    private static Intent intent(Class<?> screen, String articleId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_article_id", articleId);
    }

    private LiveDetailActivity openDetail() {
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent(LiveDetailActivity.class, "301")).setup().get();
        // The subscribe and question views belong to the fragment placed in fl_contanier, so they
        // can be found only once it is attached.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_contanier) != null);
        return activity;
    }

    private static String text(LiveDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void subscribingIsHeldByTheServer() {
        login();
        LiveDetailActivity activity = openDetail();
        waitFor(() -> text(activity, R.id.tv_live_content).contains("高血压患者的饮食"));

        activity.findViewById(R.id.cl_live_subscribe).performClick();
        waitFor(() -> server.store.find("liveSubscribes", "articleId", "301") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_live_subscribe).getVisibility());
        assertNotNull(activity.findViewById(R.id.et_live_question));

        // A freshly built screen reads the subscription back from the server, so its label shows
        // the subscribed-to-ask text.
        LiveDetailActivity again = openDetail();
        assertEquals(again.getString(R.string.str_subscribed_to_ask), text(again, R.id.tv_live_subscribe));
    }

    @Test
    public void askingAQuestionEndsTheSubscriptionAndShowsIt() {
        login();
        LiveDetailActivity activity = openDetail();
        activity.findViewById(R.id.cl_live_subscribe).performClick();
        waitFor(() -> activity.findViewById(R.id.et_live_question) != null);

        // An empty question is refused with a toast before anything is sent.
        activity.findViewById(R.id.tv_live_question_send).performClick();
        assertEquals(activity.getString(R.string.str_live_question_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_live_question)).setText("降压药要吃一辈子吗？");
        activity.findViewById(R.id.tv_live_question_send).performClick();
        waitFor(() -> activity.findViewById(R.id.cl_live_subscribe).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.str_btn_subscribe_success), text(activity, R.id.tv_live_subscribe));
        // Once the question is sent the button has no click listener, so it can't be used again,
        // and a reopened screen keeps it that way.
        assertFalse(activity.findViewById(R.id.cl_live_subscribe).hasOnClickListeners());

        LiveDetailActivity again = openDetail();
        assertFalse(again.findViewById(R.id.cl_live_subscribe).hasOnClickListeners());
        // The reopened screen takes the question from the server and shows it in the status line.
        waitFor(() -> text(again, R.id.tv_live_status).equals("我的提问：降压药要吃一辈子吗？"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_live_status).getVisibility());
    }

    @Test
    public void subscribingSignedOutIsRefused() {
        LiveDetailActivity activity = openDetail();
        activity.findViewById(R.id.cl_live_subscribe).performClick();
        // Signed out, the click only shows a toast, and the server stores no subscription.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.list("liveSubscribes").isEmpty());
    }

    @Test
    public void finishPageShowsTheRoomsFigures() {
        LiveFinishActivity activity = Robolectric.buildActivity(LiveFinishActivity.class, intent(LiveFinishActivity.class, "302")).setup().get();
        waitFor(() -> "120".equals(((TextView) activity.findViewById(R.id.tv_num_look)).getText().toString()));
        assertEquals("35", ((TextView) activity.findViewById(R.id.tv_num_like)).getText().toString());
        assertEquals("王医生 主任医师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The live's length is shown as hours, minutes and seconds: 01:02:03.
        assertEquals("直播时长 ： 01:02:03", ((TextView) activity.findViewById(R.id.tv_live_during)).getText().toString());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replayPlaysTheRecording() {
        // The shadow player prepares only data sources it has been given info for; here a 60000 ms
        // clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/replay/303.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LiveReplayActivity activity = Robolectric.buildActivity(LiveReplayActivity.class, intent(LiveReplayActivity.class, "303")).setup().get();
        UCLandLayoutVideoPlayer player = activity.findViewById(R.id.view_videoplayer);
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    @Test
    public void replayClosedBeforeItsDetailArrivesPlaysNothing() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/replay/303.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the server answers (it holds its store while it does) only once the screen is closed
        synchronized (server.store) {
            // Holding the store's monitor blocks the server's answer, so the screen goes through
            // pause, stop and destroy before any data arrives; settle then lets the late answer
            // in, and no player must exist afterwards.
            Robolectric.buildActivity(LiveReplayActivity.class, intent(LiveReplayActivity.class, "303")).setup().pause().stop().destroy();
        }
        settle();
        assertNull(GSYVideoManager.instance().getPlayer());
    }
}
