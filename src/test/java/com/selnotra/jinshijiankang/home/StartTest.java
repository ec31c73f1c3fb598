/*
 * Drives the app's start-up paths one screen at a time: the first launch through the guide to
 * login, later launches straight to login or home with the opening link carried along, splash
 * pictures saved by an earlier home visit, a login that starts the app again, and night mode kept
 * across a simulated restart. Each test launches an intent and then takes the next started
 * activity as the following screen, so the order of launch and nextStarted calls mirrors the app's
 * own navigation. The default night mode is process-wide static state, so the @After method puts
 * it back to day mode before the next test runs.
 */
package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.GuideActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.EditNickActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.modules.setting.TextsizeAdjustActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class StartTest extends HomeTestCase {

    /** Launches the app the first time and pages through the guide with its arrow. */
    private Activity throughTheGuide() {
        // With the first-launch flag left as the test case sets it up, the launcher screen hands
        // over to the guide, which is launched in turn.
        launch(launcherIntent());
        Activity guide = launch(nextStarted(GuideActivity.class));
        View start = guide.findViewById(R.id.tv_start);
        // The start button stays hidden on pages 1 to 3 and appears only after three arrow taps,
        // so the guide has four pages; idling the main looper after each tap lets the page change
        // finish before the next visibility check.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, start.getVisibility());
            guide.findViewById(R.id.iv_arrow_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        return guide;
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheLogin() {
        Activity guide = throughTheGuide();
        // Tapping start on the last page must open login with its back button hidden, finish the
        // guide so back can't return to it, and clear the first-launch flag so the guide never
        // shows again.
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("need_HIDE_back", false));
        assertTrue(guide.isFinishing());
        assertFalse(UserManager.getInstance().isFirstLaunch());
    }

    @Test
    public void signedInTheGuideGoesHomeFromItsLastPage() {
        login();
        // Signed in, the arrow on the last page does the start button's job and goes home instead
        // of to login.
        throughTheGuide().findViewById(R.id.iv_arrow_right).performClick();
        nextStarted(HomepageActivity.class);
    }

    @Test
    public void laterLaunchGoesStraightOnWithThePushOrLinkThatOpenedTheApp() {
        // Clearing the flag skips the guide, so the signed-out launcher goes straight to login.
        UserManager.getInstance().setFirstLaunch(false);
        launch(launcherIntent());
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("need_HIDE_back", false));

        login();
        // The link's URI names id 7 while the "id" extra is 8; the asserts show home receives the
        // intent's own action, data and extras unchanged, so "8" wins for the extra.
        Intent link = launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("app://open?page=articleDetail&id=7"))
                .putExtra("type", "article").putExtra("id", "8");
        launch(link);
        Intent home = nextStarted(HomepageActivity.class);
        assertEquals(Intent.ACTION_VIEW, home.getAction());
        assertEquals(link.getData(), home.getData());
        assertEquals("article", home.getStringExtra("type"));
        assertEquals("8", home.getStringExtra("id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSecondStartShowsTheSplashPicturesTheFirstSavedThenTheHomePage() {
        openHome(launcherIntent());
        // Both stored paths must point at existing files, meaning the home visit has finished
        // writing the two splash images.
        waitFor(() -> new File(CacheUtils.SpHelper.getString("splash_bg")).exists()
                && new File(CacheUtils.SpHelper.getString("splash_content")).exists());
        Activity welcome = launch(launcherIntent());
        assertNotNull(((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.iv_splash_bg)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.iv_splash_content)).getDrawable()).getBitmap());
        // Nothing is started while the splash shows; only after two seconds of main-looper time
        // does the welcome screen move on to home.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextStarted(HomepageActivity.class);
    }

    @Test
    public void aLoginWithNothingBehindStartsTheAppAgainSignedInWithTheUsersNick() {
        UserManager.getInstance().setFirstLaunch(false);
        launch(launcherIntent());
        Activity login = launch(nextStarted(LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_tv_phone)).setText("13800000001");
        login.findViewById(R.id.login_tv_get_code).performClick();
        waitFor(() -> server.store.object("smsCodes").has("13800000001"));
        ((EditText) login.findViewById(R.id.login_tv_verify)).setText(server.store.object("smsCodes").get("13800000001").getAsString());
        login.findViewById(R.id.login_tv_start).performClick();
        waitFor(login::isFinishing);

        // Login had no screen behind it, so finishing it starts the launcher component again;
        // launching that intent then reaches home signed in.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcherIntent().getComponent(), again.getComponent());
        launch(again);
        HomepageActivity home = openHome(nextStarted(HomepageActivity.class));
        // The fifth tab's user row opens the profile, and both the profile and the nickname editor
        // must show the nick that login stored.
        home.findViewById(R.id.ll_fifth).performClick();
        home.findViewById(R.id.ll_mine_user).performClick();
        Activity profile = launch(nextStarted(MyProfileActivity.class));
        assertEquals("健康用户", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        profile.findViewById(R.id.rl_nickname).performClick();
        Activity editor = launch(nextStarted(EditNickActivity.class));
        assertEquals("健康用户", ((EditText) editor.findViewById(R.id.et_input_nick)).getText().toString());
    }

    private static boolean dark(Activity activity) {
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Dark means the red channel of the page's background colour is below 0x80: 0x121212
        // counts as dark, 0xFFFFFF does not; the cast fails if the background isn't a plain
        // colour.
        return Color.red(((ColorDrawable) page.getBackground()).getColor()) < 0x80;
    }

    /** Switches night mode in settings, opened from the mine tab, then opens its next screen. */
    private Activity switchNightMode() {
        // The switch is flipped on settings, and then a new screen is opened, so the returned
        // activity is one created after the mode changed.
        Activity setting = launch(openMineRow(openHome(new Intent()), R.string.str_setting));
        setting.findViewById(R.id.iv_switch_night).performClick();
        setting.findViewById(R.id.tv_scale_text).performClick();
        return launch(nextStarted(TextsizeAdjustActivity.class));
    }

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void nightModeDarkensTheNextScreenAndLastsOverARestartUntilSwitchedOff() throws ReflectiveOperationException {
        UserManager.getInstance().setFirstLaunch(false);
        forgetScreens();
        assertTrue(dark(switchNightMode()));

        // A restart: the new process starts in the system's mode, then the application starts.
        forgetScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        launch(launcherIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the splash the home page saved
        // The saved choice must be applied again during application start-up, or home would come
        // up in the system's day mode.
        assertTrue(dark(launch(nextStarted(HomepageActivity.class))));

        // A second toggle turns night mode off, and the next screen comes up light.
        assertFalse(dark(switchNightMode()));
    }
}
