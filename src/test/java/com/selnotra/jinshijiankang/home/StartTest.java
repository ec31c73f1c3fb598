package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.GuideActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends HomeTestCase {

    /** Launches the app the first time and pages through the guide with its arrow. */
    private Activity throughTheGuide() {
        launch(launcherIntent());
        Activity guide = launch(nextStarted(GuideActivity.class));
        View start = guide.findViewById(R.id.tv_start);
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
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("need_HIDE_back", false));
        assertTrue(guide.isFinishing());
        assertFalse(UserManager.getInstance().isFirstLaunch());
    }

    @Test
    public void signedInTheGuideGoesHomeFromItsLastPage() {
        login();
        throughTheGuide().findViewById(R.id.iv_arrow_right).performClick();
        nextStarted(HomepageActivity.class);
    }

    @Test
    public void laterLaunchGoesStraightOnWithThePushOrLinkThatOpenedTheApp() {
        UserManager.getInstance().setFirstLaunch(false);
        launch(launcherIntent());
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("need_HIDE_back", false));

        login();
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
    public void aLoginWithNothingBehindStartsTheAppAgainSignedIn() {
        UserManager.getInstance().setFirstLaunch(false);
        launch(launcherIntent());
        Activity login = launch(nextStarted(LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_tv_phone)).setText("13800000001");
        login.findViewById(R.id.login_tv_get_code).performClick();
        waitFor(() -> server.store.object("smsCodes").has("13800000001"));
        ((EditText) login.findViewById(R.id.login_tv_verify)).setText(server.store.object("smsCodes").get("13800000001").getAsString());
        login.findViewById(R.id.login_tv_start).performClick();
        waitFor(login::isFinishing);

        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcherIntent().getComponent(), again.getComponent());
        launch(again);
        nextStarted(HomepageActivity.class);
    }
}
