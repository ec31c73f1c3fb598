/*
 * Opens the home page through openHome and follows what it shows and starts. The tests cover the
 * tabs filled from the test server, back on the club tab, a failed splash download, programme and
 * club navigation, the daily update dialog, the kick dialog and the first club choice. They also
 * cover links and pushes, device reporting and the floating button service. Navigation is checked
 * by popping the app's started intents and launching them in turn. Several tests edit server.store
 * before opening the page, and the last one builds the service the application started and
 * destroys it at the end.
 */
package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubChooseActivity;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubMoreProgramActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ConsultDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LivingPullActivity;
import com.selnotra.jinshijiankang.modules.main.view.activity.MoreVideoActicity;
import com.selnotra.jinshijiankang.modules.mine.FloatingView;
import com.selnotra.jinshijiankang.modules.mine.service.FloatingService;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import event.EventBusHelper;
import event.KickEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HomepageTest extends HomeTestCase {

    private static String text(HomepageActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsFourTabsWithContentFromTheServer() {
        HomepageActivity home = openHome(new Intent());
        LinearLayout programs = home.findViewById(R.id.ll_program_list);
        // The live look-back shows once the dictionary has opened live.
        waitFor(() -> programs.getChildCount() == 4 && programs.getChildAt(3).getVisibility() == View.VISIBLE);
        // The first entry's title must equal the title of the first programme column returned by
        // the server.
        assertEquals("健康讲堂", ((TextView) programs.getChildAt(0)).getText().toString());

        home.findViewById(R.id.ll_second).performClick();
        // Tapping the second tab marks its label as selected.
        assertTrue(home.findViewById(R.id.tv_second).isSelected());
        // The list only exists once the second tab's content is created, so the view is checked
        // before its adapter.
        waitFor(() -> home.findViewById(R.id.srcv_list) != null
                && ((RecyclerView) home.findViewById(R.id.srcv_list)).getAdapter().getItemCount() > 0);

        home.findViewById(R.id.ll_third).performClick();
        LinearLayout categories = home.findViewById(R.id.ll_club_categories);
        waitFor(() -> categories.getChildCount() == 1);
        assertEquals("心脑健康营", text(home, R.id.tv_club_name));
        assertEquals("心脑健康课", ((TextView) categories.getChildAt(0)).getText().toString());

        home.findViewById(R.id.ll_fifth).performClick();
        // The mine tab's name comes from the signed-in user's data, so the wait ends once it has
        // loaded.
        waitFor(() -> "健康用户".equals(text(home, R.id.tv_mine_name)));
        assertTrue(home.findViewById(R.id.tv_fifth).isSelected());
    }

    @Test
    public void backOnTheClubTabLeavesTheApp() {
        HomepageActivity home = openHome(new Intent());
        home.findViewById(R.id.ll_third).performClick();
        // Only the key-down of back is dispatched; isTaskMovedToBack shows that the task went to
        // the background instead of the activity finishing.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void aSplashPictureThatFailsToDownloadLeavesTheAppRunning() {
        AtomicInteger asked = new AtomicInteger();
        // The splash picture route counts its requests and answers 404 with no body, so the test
        // knows the download was tried and failed.
        server.context("home/splash.png", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads would not fail the test by themselves, so the default
        // handler collects them; the old handler is restored in finally for the tests after.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            openHome(new Intent());
            waitFor(() -> asked.get() > 0);
            settle();
            // After settle, no thread may have reported an uncaught exception.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aListedProgrammeOpensFromTheHomePageAndDrawsItsPlayer() throws IOException {
        HomepageActivity home = openHome(new Intent());
        LinearLayout programs = home.findViewById(R.id.ll_program_list);
        waitFor(() -> programs.getChildCount() == 4);
        programs.getChildAt(0).performClick();
        // Tapping the first programme column starts MoreVideoActicity, which is launched from that
        // intent.
        Activity more = launch(nextStarted(MoreVideoActicity.class));
        RecyclerView list = more.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = launch(nextStarted(PlayerDetailActivity.class));
        waitFor(() -> "健康大讲堂 12月第1讲".equals(((TextView) player.findViewById(R.id.title)).getText().toString()));

        // A second of main-looper time lets posted layout and drawing work run before the window
        // is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = player.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored because the directory may already exist; compress must
        // succeed for the picture to be written.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/player-detail.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void aClubProgrammeOpensItsPlayer() {
        HomepageActivity home = openHome(new Intent());
        home.findViewById(R.id.ll_third).performClick();
        LinearLayout categories = home.findViewById(R.id.ll_club_categories);
        waitFor(() -> categories.getChildCount() == 1);
        categories.getChildAt(0).performClick();
        Activity club = launch(nextStarted(ClubMoreProgramActivity.class));
        RecyclerView list = club.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The second row of the club's list must open the player for c02.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent programme = nextStarted(PlayerDetailActivity.class);
        assertEquals("c02", programme.getStringExtra("extra_player_detail"));
        launch(programme);
    }

    @Test
    public void updateDialogShowsForANewerVersionOnceADay() {
        // The stored version reports 1.5.3 as the newest version.
        server.store.object("version").addProperty("newVersion", "1.5.3");
        HomepageActivity home = openHome(new Intent());
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("update") != null);

        // The same day the same version asks no more.
        HomepageActivity again = openHome(new Intent());
        settle();
        // A second opening on the same day shows no update dialog, since the check date kept in
        // UserManager is today.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("update"));

        // A version the code does not count as newer asks on no day.
        UserManager.getInstance().setLastUpdateCheckDate("");
        server.store.object("version").addProperty("newVersion", "1.5.2");
        HomepageActivity current = openHome(new Intent());
        // The check has run once today's date is stored, so a missing dialog means 1.5.2 did not
        // count as newer.
        waitFor(() -> DateUtils.getCurrentDate().equals(UserManager.getInstance().getLastUpdateCheckDate()));
        assertNull(current.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void kickEventShowsTheKickDialog() {
        HomepageActivity home = openHome(new Intent());
        EventBusHelper.post(new KickEvent());
        // Idling the main looper lets the event's subscriber run before the dialog is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("kick"));
    }

    @Test
    public void aUserWithoutAClubIsAskedForOneOnce() {
        // Signed in but without openHome, so no club subscription is stored and the home page asks
        // for a club.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class);
        HomepageActivity home = (HomepageActivity) launch(intent);
        Intent choose = waitForStarted(ClubChooseActivity.class);
        ClubChooseActivity chooser = (ClubChooseActivity) launch(choose);
        RecyclerView clubs = chooser.findViewById(R.id.rcv_club);
        waitFor(() -> clubs.getChildCount() > 1);
        // Tapping row 1 selects a club; idling lets the list update before the confirm button in
        // its last child is tapped.
        clubs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clubs.getChildAt(clubs.getChildCount() - 1).findViewById(R.id.tv_club_confirm).performClick();
        waitFor(chooser::isFinishing);
        // Separately built activities do not pass results to each other, so the chooser's result
        // code is delivered to the home page by hand, with no data.
        shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), null);
        assertTrue(UserManager.getInstance().hasChosenClub("1"));
        assertEquals("12", UserManager.getInstance().getSavedServiceAccountId());
        // The chosen club is saved locally and also stored on the server as the user's
        // subscription.
        assertEquals("12", server.store.list("clubSubscribes").get(0).getAsJsonObject().get("service_Account_Id").getAsString());
        // The home page loads on after the choice.
        waitFor(() -> UserManager.getInstance().isDeviceReported("1"));
        // Opening the home page again starts nothing, so the choice is not asked for twice.
        launch(intent);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theLinkOrPushThatOpenedTheAppOpensItsScreen() {
        // The link carries the page and the id of the screen to open.
        openHome(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?page=liveReview&id=302")));
        // A link waits for the version check.
        assertEquals("302", waitForStarted(LivingPullActivity.class).getStringExtra("extra_article_id"));

        // A push is given as the type and id extras rather than as a link.
        openHome(new Intent().putExtra("type", "program").putExtra("id", "55"));
        settle();
        // Right after settle nothing is started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A push waits four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("55", nextStarted(PlayerDetailActivity.class).getStringExtra("extra_player_detail"));
    }

    @Test
    public void aColdStartByAConsultLinkOpensTheConsultOnceTheDictionaryOpenedIt() {
        openHome(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?page=vaccinAsk&id=consult-1")));
        // the dictionary's reply, asked for first, sets the consult switch that the link reads
        assertEquals("consult-1", waitForStarted(ConsultDetailActivity.class).getStringExtra("extra_article_id"));
    }

    @Test
    public void theStartReportsTheDeviceOnceAndKeepsTheSplashPictures() {
        openHome(new Intent());
        // The start is complete once the device is reported and both splash pictures exist at the
        // paths stored under their keys.
        waitFor(() -> UserManager.getInstance().isDeviceReported("1")
                && new File(CacheUtils.SpHelper.getString("splash_bg")).exists()
                && new File(CacheUtils.SpHelper.getString("splash_content")).exists());
        openHome(new Intent());
        settle();
        // The second opening adds no device record, so the device is reported only once.
        assertEquals(1, server.store.list("devices").size());
    }

    @Test
    public void withTheOverlayAllowedTheStartShowsTheFloatingButtonAndATapOpensItsPage() {
        // The overlay permission is granted and the HEALTH_AIDE dictionary entry is given the
        // value 1 before the page opens.
        ShadowSettings.setCanDrawOverlays(true);
        server.store.find("dictionary", "dictionary_KEY", "HEALTH_AIDE").addProperty("dictionary_VALUE", "1");
        // The service the application started as the app started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the intent the application used, then runs create and a start
        // command with flags 0 and start id 1.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
        openHome(new Intent());
        // The shadow window manager lists the views added to it, which is where the floating
        // button appears.
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(WindowManager.class));
        waitFor(() -> windows.getViews().stream().anyMatch(FloatingView.class::isInstance));
        windows.getViews().stream().filter(FloatingView.class::isInstance).findFirst().get().performClick();
        // The tap must open the web page with extra_show_floating set to true.
        assertTrue(nextStarted(WebviewActivity.class).getBooleanExtra("extra_show_floating", false));
        // The broadcasts' bus outlives the test: a service left running would answer later tests.
        service.destroy();
    }
}
