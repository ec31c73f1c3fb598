/*
 * Helpers for home tests that follow the intents the app itself starts. launch builds whatever
 * activity an intent names, nextStarted and waitForStarted take the app's next started intent and
 * check its target, and openHome signs in a user with a club subscription before opening the home
 * page. Tests chain them by passing a popped intent to launch, so intents must be consumed in the
 * order the app started them.
 */
package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        // Resolved by the Robolectric application's package manager, so it follows the launcher
        // activity declared in the manifest.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the screen the intent names. */
    protected static Activity launch(Intent intent) {
        try {
            // An intent without a component fails here with a NullPointerException; a class that
            // is not an Activity throws ClassCastException from asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails rather than erroring.
            throw new AssertionError(e);
        }
    }

    /** The intent the app started last, which must be for type. */
    protected static Intent nextStarted(Class<?> type) {
        // getNextStartedActivity removes the intent from the queue; if nothing was started it
        // returns null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start a screen, which must be for type. */
    protected static Intent waitForStarted(Class<?> type) {
        // peekNextStartedActivity does not consume the intent, so nextStarted then takes that same
        // one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted(type);
    }

    /** The home page of user 1, past the guide, subscribed to club 11. */
    protected HomepageActivity openHome(Intent intent) {
        login();
        // Clearing the first-launch flag makes the start skip the guide.
        UserManager.getInstance().setFirstLaunch(false);
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("userId", "1");
        subscribe.addProperty("service_Account_Id", "11");
        // Subscribes user 1 to club 11 in the test server's store before the page asks for the
        // subscriptions.
        server.store.list("clubSubscribes").add(subscribe);
        // setClass replaces any component in the intent but keeps its action, data and extras, so
        // links and push extras still reach the home page.
        return (HomepageActivity) launch(intent.setClass(RuntimeEnvironment.getApplication(), HomepageActivity.class));
    }

    /** Taps the mine tab's row titled title and returns the intent it started. */
    protected static Intent openMineRow(HomepageActivity home, int title) {
        home.findViewById(R.id.ll_fifth).performClick();
        LinearLayout rows = home.findViewById(R.id.ll_mine_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // title is a string resource id, compared with each row's text; the row must be a
            // TextView.
            if (home.getString(title).contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + home.getString(title));
    }
}
