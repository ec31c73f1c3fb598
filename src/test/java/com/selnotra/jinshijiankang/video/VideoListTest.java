/*
 * Drives the short-video list screen in Robolectric. openList starts every test on connected Wi-Fi
 * with autoplay on and after login(). It waits until the list holds four rows and row 0 is already
 * playing. The tests then scroll, tap row controls and go full screen. They check the players' GSY
 * states, the rows that server.store gains and the intents the screen starts. player(position)
 * only works for rows the RecyclerView has laid out, so every test stays near the top of the list.
 */
package com.selnotra.jinshijiankang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.weight.videoplayer.ShortVideoGsyVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The short video list opened for an article, as the home screen opens it. */
public class VideoListTest extends AppTestCase {

    /**
     * Kept so the full-screen test can send a configuration change to the same activity.
     */
    private ActivityController<VideoListActivity> controller;
    private Activity activity;
    /**
     * The list with id srcv_list; its view holders give each row's player and buttons.
     */
    private RecyclerView list;

    @Before
    public void openList() {
        // Every media source the players open reports a 60000 ms duration and a 10 ms preparation
        // delay. A started video therefore prepares almost at once and is still playing after the
        // seconds the tests idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The list is opened with a connected Wi-Fi network active, the case the first test's name
        // refers to.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Autoplay is on, which the scroll tests need for a row that comes into view to start by
        // itself.
        UserManager.getInstance().setAutoPlay(true);
        login();
        // Opens the list as for the first row (position 0) of article "v1" with an empty row bean;
        // the comment and share checks look for articleId "v1" in the store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("extra_to_videolist", new InformationFlowBean.RowsBean())
                .putExtra("extra_item_click_position", 0)
                .putExtra("extra_article_id", "v1");
        // setup() takes the activity through create, start, resume and visible, so the list is
        // attached and laid out before the waits below.
        controller = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.srcv_list);
        // Waits for the four rows; a test touching a view holder before they exist would get null.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Runs a further second of queued main-looper work, well past the 10 ms preparation delay,
        // so row 0's video is playing when a test begins.
        idle(Duration.ofSeconds(1));
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock by duration and runs every task that falls due,
        // which is how scroll animations and player preparation move on.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private ShortVideoGsyVideoPlayer player(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws NullPointerException for rows off screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_player);
    }

    @Test
    public void listStartsOnWifiAndPlaysTheRowThatComesIntoView() {
        assertEquals("三分钟学会护腰操", ((TextView) player(0).findViewById(R.id.title)).getText().toString());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(0).getCurrentState());

        // A 100 px scroll brings row 1 into play: it starts, row 0 goes back to NORMAL rather than
        // PAUSE, and the manager's play position moves to 1.
        list.smoothScrollBy(0, 100);
        idle(Duration.ofSeconds(2));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(1).getCurrentState());
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player(0).getCurrentState());
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());

        // the third row comes fully into view with its bottom on the list's bottom
        list.smoothScrollBy(0, list.getChildAt(2).getBottom() - list.getHeight());
        idle(Duration.ofSeconds(2));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(2).getCurrentState());
    }

    @Test
    public void withAutoPlayTheRowThatComesIntoViewStartsWhileNothingPlays() {
        // Tapping start on the playing row pauses it, so nothing plays when the next row scrolls
        // in; row 1 still starts by itself because autoplay is on.
        player(0).getStartButton().performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player(0).getCurrentState());

        list.smoothScrollBy(0, 100);
        idle(Duration.ofSeconds(2));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(1).getCurrentState());
    }

    @Test
    public void backLeavesFullScreenFirstAndTheVideoPlaysOn() {
        // Full screen plays in a separate full-window player and requests landscape.
        player(0).getFullscreenButton().performClick();
        assertTrue(GSYVideoManager.isFullState(activity));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(0).getFullWindowPlayer().getCurrentState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Sends the landscape configuration the request would bring. assertSame shows the activity
        // takes the change itself instead of being recreated, so the full-window player and its
        // collect button survive it.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals(View.VISIBLE, player(0).getFullWindowPlayer().findViewById(R.id.iv_collect_top).getVisibility());

        // Back first leaves full screen: the activity does not finish, the row's own player keeps
        // playing and portrait is requested again.
        activity.onBackPressed();
        assertFalse(GSYVideoManager.isFullState(activity));
        assertFalse(activity.isFinishing());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(0).getCurrentState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aGuestIsToldToSignInToLike() {
        // Turns the signed-in state off only after the list is open, so just the like click sees a
        // guest.
        UserManager.getInstance().setLoggedIn(false);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_like).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused like must not reach the store.
        assertEquals(0, server.store.list("videoLikes").size());
    }

    @Test
    public void likeCollectCommentShareAndTheWholeProgramme() {
        TextView like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_like);
        like.performClick();
        // waitFor polls until the like text shows the new count; the button is then selected.
        waitFor(() -> like.getText().toString().equals("赞 13"));
        assertTrue(like.isSelected());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_collect).performClick();
        // The collect is checked through the store, and the like made above stays the only row in
        // videoLikes.
        waitFor(() -> server.store.list("videoCollects").size() == 1);
        assertEquals(1, server.store.list("videoLikes").size());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_comment).performClick();
        // Lets the comment dialog fragment, tagged "comment", be shown before it is looked up.
        idle(Duration.ofMillis(100));
        DialogFragment input = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) input.getDialog().findViewById(R.id.et_comment)).setText("动作很实用");
        input.getDialog().findViewById(R.id.tv_send).performClick();
        // The sent comment lands in the store's comments list under the row's articleId "v1".
        waitFor(() -> server.store.find("comments", "articleId", "v1") != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_share).performClick();
        // The share board is the latest dialog; picking its first item must store one share for
        // "v1".
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        waitFor(() -> server.store.list("shares").size() == 1);
        JsonElement shared = server.store.list("shares").get(0).getAsJsonObject().get("articleId");
        assertEquals("v1", shared.getAsString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_detail).performClick();
        // getNextStartedActivity reads the intent the detail button sent without starting it; it
        // must target PlayerDetailActivity with programme "p101".
        Intent programme = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), programme.getComponent().getClassName());
        assertEquals("p101", programme.getStringExtra("extra_player_detail"));
    }
}
