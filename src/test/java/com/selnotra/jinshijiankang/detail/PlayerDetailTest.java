/*
 * Drives the programme player screen under Robolectric against the test server's stored programme
 * data. Each test starts from the same state: program-1 is registered as a 600-second media
 * source, its part list is filled and playback is running. The helpers lay lists out at a fixed
 * size before clicking or reading rows, move playback into the last 30 seconds in full screen so
 * the related programmes appear, and switch the configuration to landscape. Some tests change
 * server.store before the screen reopens or a related programme loads. Others read what back posts
 * on RxBus through a listener registered only around the back presses.
 */
package com.selnotra.jinshijiankang.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.DetailFragment;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import com.selnotra.jinshijiankang.weight.videoplayer.UCStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The programme screen: play, speed, parts, and what back saves and hands back. */
public class PlayerDetailTest extends AppTestCase {

    /**
     * Built anew for every test in open and destroyed in close;
     * fiveRelatedProgrammesFillAllFourSlots also destroys and reopens it in the middle of the
     * test.
     */
    private ActivityController<PlayerDetailActivity> controller;
    /**
     * Looked up again on every open, so it always belongs to the activity controller currently
     * holds.
     */
    private UCStandardGSYVideoPlayer player;

    @Before
    public void open() {
        // The shadow media player treats the program-1 URL as 600000 ms long with no preparation
        // delay, so seek targets such as 120000 and 575000 fall inside the video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/video/program-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The extra carries the article id of the programme to show; setup takes the activity
        // through create, start and resume before any view is looked up.
        controller = Robolectric.buildActivity(PlayerDetailActivity.class,
                new Intent().putExtra("extra_player_detail", "program-1")).setup();
        player = controller.get().findViewById(R.id.view_videoplayer);
        // Playback is only started once both parts are listed, so the part tests can rely on two
        // rows.
        waitFor(() -> parts().getAdapter().getItemCount() == 2);
        player.getStartButton().performClick();
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Takes the first attached DetailFragment that has a view and casts its root to RecyclerView;
     * with no such fragment the test fails with an AssertionError.
     */
    private RecyclerView parts() {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DetailFragment && fragment.getView() != null) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no part tab");
    }

    /**
     * Lists built in a test get no layout pass of their own, so the list is measured and laid out
     * at 720 by 1000 pixels before a child exists to click; row is a child index, which matches
     * the adapter position only while the list is unscrolled.
     */
    private static void clickRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.getChildAt(row).performClick();
    }

    /** The colour of a row's title once the list is laid out again. */
    private static int titleColour(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Laying out again rebinds the rows, so the colour read reflects any change made by an
        // earlier click.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    /** Plays to the last 30 seconds in full screen, where the related programmes are offered. */
    private void playToTheEndInFullScreen() {
        player.getFullscreenButton().performClick();
        // 575000 ms is 25 seconds before the 600000 ms end, inside the last 30 seconds.
        player.seekTo(575000);
        // Idling the main looper for a second lets the player's progress callbacks run, so the
        // related-programme offer is shown before any slot is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void openTheFirstRelatedProgramme() {
        findInWindows(R.id.tv_program_1).performClick();
        // The switch to the related programme is detected only by the player's title changing to
        // that programme's title.
        waitFor(() -> "糖尿病饮食".equals(((TextView) player.findViewById(R.id.title)).getText().toString()));
    }

    private void turnToLandscape() {
        // Copying the current configuration keeps everything but the orientation, and
        // configurationChange applies it to the running activity.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
    }

    @Test
    public void programPlaysChangesSpeedAndJumpsToAPart() {
        player.findViewById(R.id.tv_speed_speed).performClick();
        findInWindows(R.id.tv_speed_1_5x).performClick();
        // A zero delta is enough because 1.5 is exact in float.
        assertEquals(1.5f, player.getSpeed(), 0f);

        // The part button opens a popup whose list is outside the activity's view tree, so it is
        // found through findInWindows.
        player.findViewById(R.id.iv_part).performClick();
        waitFor(() -> ((RecyclerView) findInWindows(R.id.rcv_part_list)).getAdapter() != null);
        RecyclerView popupParts = (RecyclerView) findInWindows(R.id.rcv_part_list);
        clickRow(popupParts, 1);
        // Part two starts at or after 120000 ms, so the jump is detected through the shared
        // GSYVideoManager position.
        waitFor(() -> GSYVideoManager.instance().getCurrentPosition() >= 120000);
        // The chosen row and the other row must show different colours, read after the popup list
        // is laid out again.
        assertEquals(controller.get().getColor(R.color.color_1fcbff), titleColour(popupParts, 1));
        assertEquals(controller.get().getColor(R.color.color_D24247), titleColour(popupParts, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playButtonsReadPauseOrPlayInTheirOwnColours() {
        ImageView start = (ImageView) player.getStartButton();
        ImageView big = player.findViewById(R.id.iv_start_pause);
        // Index 0 of each result is compared between the pause and play art, and index 1 must
        // exceed 20, as the assertion message ties it to the word on the button.
        int[] pause = fillAndWord(start.getDrawable());
        int[] bigPause = fillAndWord(big.getDrawable());
        // The first click happened in open, so this click pauses the running video.
        start.performClick();
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE);
        int[] play = fillAndWord(start.getDrawable());
        int[] bigPlay = fillAndWord(big.getDrawable());
        assertNotEquals(pause[0], play[0]);
        assertNotEquals(bigPause[0], bigPlay[0]);
        for (int[] art : new int[][] {pause, bigPause, play, bigPlay}) {
            assertTrue("no word on the button", art[1] > 20);
        }
    }

    @Test
    public void theLast30SecondsInFullScreenOfferTheRelatedProgrammes() {
        playToTheEndInFullScreen();
        findInWindows(R.id.tv_program_4).performClick(); // no programme in that slot: nothing happens
        openTheFirstRelatedProgramme();
    }

    @Test
    public void fiveRelatedProgrammesFillAllFourSlots() {
        // The stored details of program-1 are edited in place, so the four added programmes join
        // the related programmes already stored.
        JsonArray related = server.store.find("details", "articleId", "program-1").getAsJsonArray("relatedPrograms");
        for (String title : new String[] {"B", "C", "D", "E"}) {
            JsonObject program = new JsonObject();
            // All four reuse program-2 as their id and have no cover pictures; only the titles
            // differ.
            program.addProperty("articleId", "program-2");
            program.addProperty("articleTitle", title);
            program.add("coverPicAddresses", new JsonArray());
            related.add(program);
        }
        // The screen read its details when it opened, so it is destroyed and opened again; open
        // also registers the media again and restarts playback.
        controller.destroy();
        open();
        playToTheEndInFullScreen();
        // The fourth slot shows D, not the last added E, so entries beyond the slots are left out.
        assertEquals("D", ((TextView) findInWindows(R.id.tv_program_4)).getText().toString());
    }

    @Test
    public void theRelatedProgrammeShowsItsOwnLikeCollectAndParts() {
        // Like and collect need a signed-in user.
        login();
        controller.get().findViewById(R.id.iv_like).performClick();
        controller.get().findViewById(R.id.iv_collect).performClick();
        // Waits until the collect is reflected as collect type 1 before leaving the programme.
        waitFor(() -> player.getCollectType() == 1);
        playToTheEndInFullScreen();
        openTheFirstRelatedProgramme();
        turnToLandscape();
        // After switching to the related programme, landscape hides the part button and the
        // collect type is back at 0, so the new programme does not carry program-1's state.
        assertEquals(View.GONE, player.findViewById(R.id.iv_part).getVisibility());
        assertEquals(0, player.getCollectType());

        // Registered only around the back presses, so it records the result posted on leaving and
        // nothing earlier.
        ArticleDetailTest.ResultListener listener = new ArticleDetailTest.ResultListener();
        RxBus.get().register(listener);
        controller.get().onBackPressed(); // out of full screen
        controller.get().onBackPressed();
        RxBus.get().unregister(listener);
        // The result handed back is neither liked nor collected, though program-1 was both, so it
        // describes the programme shown last.
        assertFalse(listener.result.isLiked() || listener.result.isCollected());
    }

    @Test
    public void aProgrammeFromALocalFileTurnsToLandscapeWithoutTheSpeedControl() {
        // program-2's play URL is changed before it is opened, so the local path is what the
        // related programme loads.
        server.store.find("details", "articleId", "program-2").addProperty("playUrl", "/storage/emulated/0/program-2.mp4");
        playToTheEndInFullScreen();
        openTheFirstRelatedProgramme();
        turnToLandscape();
        assertFalse(player.isNeedShowSpeed());
    }

    @Test
    public void partTabJumpsToThePartAndBackSavesTheProgress() {
        // Row 1 of the part tab is the second part, which starts at 120000 ms.
        clickRow(parts(), 1);
        waitFor(() -> GSYVideoManager.instance().getCurrentPosition() >= 120000);

        ArticleDetailTest.ResultListener listener = new ArticleDetailTest.ResultListener();
        RxBus.get().register(listener);
        controller.get().onBackPressed();
        RxBus.get().unregister(listener);
        assertEquals("program-1", listener.result.getArticleId());
        // The progress record reaches the server asynchronously, so the test waits for it before
        // reading it.
        waitFor(() -> server.store.find("progress", "articleId", "program-1") != null);
        // learnTime is stored as a string of seconds; at least 120 follows from the jump to 120000
        // ms.
        assertTrue(Integer.parseInt(server.store.find("progress", "articleId", "program-1").get("learnTime").getAsString()) >= 120);
    }
}
