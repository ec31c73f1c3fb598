/*
 * A base for Robolectric tests. Before each test it starts an ApiServer and points ApiUrls.baseUrl
 * at it. After each test it waits until HttpManager's OkHttp client has no running calls, stops
 * the server, and clears the bus subscribers and AppCompat's delegate list. Replies reach screens
 * only when the main looper runs, so tests call waitFor or settle after actions that hit the
 * server. fillAndWord and findInWindows inspect what is shown, and login sets the user in
 * UserManager.
 */
package com.selnotra.jinshijiankang;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.appcompat.app.AppCompatDelegate;

import apiserver.ApiServer;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Runs each test against a fresh API replacement on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks for any free port, so tests never clash over a fixed one; the real address
        // comes from server.url().
        server = new ApiServer(0);
        // A static base URL, so every request made during the test goes to this test's server.
        ApiUrls.baseUrl = server.url();
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // Replies still on their way go to this test's screens, not to the next test's.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpManager.getInstance())).dispatcher();
        // Idling the main looper delivers replies that have already arrived, and a delivered reply
        // can start new calls, so the wait repeats until none are running.
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
        // The server is stopped only once no call can still reach it.
        server.stop();
        forgetScreens();
    }

    /**
     * Forgets the screens so far, as a new process has none: they stay on the bus (most leave it on
     * back or destroy, which tests don't reach), and AppCompat would recreate them all on a mode change.
     */
    protected static void forgetScreens() throws ReflectiveOperationException {
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(RxBus.get())).clear();
        // sActivityDelegates is static, which is why it is read with get(null).
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed when waitFor is called: 5000 ms from then.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper runs before each check, so a condition met by pending main-thread work
            // passes on the first round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 5 s");
            }
            try {
                // The pause lets OkHttp's threads make progress between rounds; each round costs
                // about 10 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets server calls that nothing waits on finish. */
    public static void settle() {
        // Always takes about 300 ms, running the looper roughly every 10 ms, whether or not any
        // call is pending.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A placeholder image's fill (its most common opaque colour) and how many opaque pixels differ
     * from it (its word). Needs {@code @GraphicsMode(NATIVE)} for real pixels.
     */
    public static int[] fillAndWord(Drawable drawable) {
        // Any drawable that is not a BitmapDrawable throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Pixels that are not fully opaque are skipped, so anti-aliased edges count toward
                // neither the fill nor the word.
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
                }
            }
        }
        // The colour with the most pixels wins. When two colours tie, the winner depends on
        // HashMap order. A bitmap with no opaque pixel makes max throw NoSuchElementException.
        int fill = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        // The second value is all opaque pixels minus the fill's: with 100 opaque pixels, 70 of
        // them one colour, the result is that colour and 30.
        return new int[] {fill, counts.values().stream().mapToInt(Integer::intValue).sum() - counts.get(fill)};
    }

    /** Signs in as the seeded user 1. */
    protected void login() {
        // Only UserManager is changed; no request is sent to the server.
        UserManager.getInstance().setUserId("1");
        UserManager.getInstance().setToken("token-1");
    }

    /** A view in any window shown, popups included; the newest window first. */
    public static View findInWindows(int id) {
        // mViews lists every window's root view in the order the windows were added.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walking backwards checks the newest window first, so a popup is searched before the
        // activity under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), id);
            if (view != null) {
                return view;
            }
        }
        // Failing here points the test at the missing view and not at a later
        // NullPointerException.
        throw new AssertionError("no window shows the view");
    }

    /**
     * Depth first: a view is checked before its children, and children in index order, so the
     * first match found is returned.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        // null lets the caller go on to the next window.
        return null;
    }
}
