package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start and the home page, run from the intents the app itself starts. */
public abstract class HomeTestCase extends AppTestCase {

    /** The intent the system sends when the app's icon is tapped. */
    protected static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the screen the intent names. */
    protected static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app started last, which must be for type. */
    protected static Intent nextStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start a screen, which must be for type. */
    protected static Intent waitForStarted(Class<?> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted(type);
    }

    /** Runs the screen that a row of the home page's mine tab starts (rows in MineFragment's order). */
    protected static Activity openMineRow(HomepageActivity home, int row) {
        home.findViewById(R.id.ll_fifth).performClick();
        ((LinearLayout) home.findViewById(R.id.ll_mine_rows)).getChildAt(row).performClick();
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The home page of user 1, past the guide, subscribed to club 11. */
    protected HomepageActivity openHome(Intent intent) {
        login();
        UserManager.getInstance().setFirstLaunch(false);
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("userId", "1");
        subscribe.addProperty("service_Account_Id", "11");
        server.store.list("clubSubscribes").add(subscribe);
        return (HomepageActivity) launch(intent.setClass(RuntimeEnvironment.getApplication(), HomepageActivity.class));
    }
}
