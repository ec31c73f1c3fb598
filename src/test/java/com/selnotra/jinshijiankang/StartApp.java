/*
 * Drives the app through its first run in one Robolectric test: each screen it starts is taken
 * from the shadow application's started-activity queue, launched, tapped through and drawn to a
 * PNG by save. The shots counter and dir are shared by every save, so file names number the
 * screens in the order they were shown. Login reads the SMS code back from the server's smsCodes
 * store. If the home page starts a club chooser, that chooser is run and its result is fed back to
 * the home page before the four tabs are visited.
 */
package com.selnotra.jinshijiankang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import com.selnotra.jinshijiankang.home.HomeTestCase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command ({@code mvn -q test -Dtest=StartApp}): runs the app from its launcher against
 * the API replacement on 127.0.0.1, walks the start (guide pages, login, club choice, home page
 * and its four tabs) and saves a picture of each screen shown under target/start-screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends HomeTestCase {

    /**
     * Relative path, so the pictures land under the directory the test runs from.
     */
    private final File dir = new File("target/start-screens");
    private int shots;

    @Test
    public void start() throws IOException {
        // Made before the first save, since FileOutputStream cannot create a missing parent
        // directory and would throw.
        dir.mkdirs();
        launch(launcherIntent());
        Activity guide = follow();
        // Pages 1 to 3 are saved and left by the right arrow; the fourth page is saved after the
        // loop and left by its start button.
        for (int page = 1; page < 4; page++) {
            save(guide, "guide-" + page);
            click(guide, R.id.iv_arrow_right);
        }
        save(guide, "guide-4");
        click(guide, R.id.tv_start);

        Activity login = follow();
        save(login, "login");
        ((EditText) login.findViewById(R.id.login_tv_phone)).setText("13800000001");
        click(login, R.id.login_tv_get_code);
        // The code can only be read once the server has stored it under the phone number, so the
        // field is filled after the wait.
        waitFor(() -> server.store.object("smsCodes").has("13800000001"));
        ((EditText) login.findViewById(R.id.login_tv_verify)).setText(server.store.object("smsCodes").get("13800000001").getAsString());
        click(login, R.id.login_tv_start);
        waitFor(login::isFinishing);

        // The screen the login started is launched but not kept; the one it starts next is the
        // home page.
        follow();
        Activity home = follow();
        settle();
        // Null when the home page started nothing after settling. Otherwise the first club is
        // selected, the last row's confirm button is tapped, and receiveResult hands the chooser's
        // result code and intent back to the home page as its reply.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (chooser != null) {
            Activity choose = launch(chooser);
            RecyclerView clubs = choose.findViewById(R.id.rcv_club);
            waitFor(() -> clubs.getChildCount() > 0);
            clubs.getChildAt(0).performClick();
            save(choose, "club-choose");
            clubs.getChildAt(clubs.getChildCount() - 1).findViewById(R.id.tv_club_confirm).performClick();
            waitFor(choose::isFinishing);
            shadowOf(home).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        }
        String[] tabs = {"program", "browse", "club", "mine"};
        // Matched to tabs by index, so both arrays must keep the same length and order.
        int[] tabViews = {R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fifth};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabViews[i]);
            save(home, "home-" + tabs[i]);
        }
    }

    /** Runs the screen the app started last. */
    private static Activity follow() {
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of main-looper time lets the click's posted and delayed work finish before
        // the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the server's replies arrive, then draws the screen into target/start-screens/NN-name.png. */
    private void save(Activity activity, String name) throws IOException {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws when the decor has not been laid out to a nonzero size, so the
        // idling above must come first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The counter is raised before use, so the first picture is 01-guide-1.png and the fifth,
        // after four guide pages, is 05-login.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
