/*
 * Robolectric tests of the floating button service. Local broadcasts make it add its FloatingView
 * to the window manager or remove it. A tap on the button opens the chat page, and a drag docks
 * the button at an edge without opening anything. The windows are read through the shadow window
 * manager of the service, and each test must stop the service afterwards.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.mine.FloatingView;
import com.selnotra.jinshijiankang.modules.mine.service.FloatingService;
import com.selnotra.jinshijiankang.utils.UserManager;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatingTest extends MineTestCase {

    /**
     * Set by each test when it starts the service, and read by the helpers and by the cleanup.
     */
    private FloatingService service;

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent(action));
        // Local broadcasts are delivered through the main looper, so 100 ms of idling lets the
        // service act on them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The broadcasts' bus outlives the test: a service left running would answer later tests. */
    @After
    public void stopTheService() {
        // onDestroy is called directly, which lets the service take itself off the broadcast bus.
        service.onDestroy();
    }

    @Test
    public void showsAndHidesOnBroadcastsAndOpensTheChat() {
        UserManager.getInstance().setHealthAideUrl(server.url() + "page?id=chat");
        // The service is created and started the way the app starts it, before any broadcast is
        // sent.
        service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        broadcast("action_show_floating");
        ((FloatingView) windows().get(0)).performClick();
        Intent chat = nextStarted(WebviewActivity.class);
        assertEquals(server.url() + "page?id=chat", chat.getStringExtra("extra_url"));
        // The chat page is asked to keep the floating button shown.
        assertTrue(chat.getBooleanExtra("extra_show_floating", false));

        // Only the broadcast runs: Robolectric's looper mishandles the removed window's later teardown.
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("action_dismiss_floating"));
        // Tasks run one at a time and stop as soon as the window is gone, so the later teardown
        // tasks are never run.
        while (!windows().isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        // Unbinding through the app stops the service, and Robolectric records that stop.
        AppApplication.getInstance().unbindFloatingService();
        assertEquals(FloatingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aDragDocksTheButtonAtTheNearerEdge() {
        service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        broadcast("action_show_floating");
        FloatingView button = (FloatingView) windows().get(0);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, and the drag runs from (300, 900) to (100, 700).
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 900, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 700, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 700, 0));
        // A drag must not be treated as a click, so no chat page is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Released at x 100, the button docks against the left edge at x 0.
        assertEquals(0, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
    }
}
