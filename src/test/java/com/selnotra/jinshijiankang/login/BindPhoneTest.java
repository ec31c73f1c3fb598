/*
 * Binds a phone number on two screens and ends on the home page. The code screen asks the test
 * server for an SMS code, refuses a wrong code and re-enables its button, then with the right code
 * saves the number on user 1 and stores the token; a number changed during the countdown gets its
 * own code once the countdown ends. The one-tap screen shows the number passed in, masked, and
 * binds it. open points the intent at the given class, and startedScreen consumes the next intent
 * the activity started.
 */
package com.selnotra.jinshijiankang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneWithoutCodeActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Binding a phone, with an SMS code or with the number passed in, ends on the home page. */
public class BindPhoneTest extends AppTestCase {

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The screen the activity started last. */
    private static String startedScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void bindsThePhoneWithTheCodeTheServerSent() {
        login();
        Activity activity = open(BindPhoneActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.login_tv_phone)).setText("13900000002");
        activity.findViewById(R.id.login_tv_get_code).performClick();
        waitFor(() -> server.store.object("smsCodes").has("13900000002"));
        String code = server.store.object("smsCodes").get("13900000002").getAsString();

        // A wrong code is refused and the submit button comes back.
        ((EditText) activity.findViewById(R.id.login_tv_verify)).setText(code + "9");
        activity.findViewById(R.id.login_tv_start).performClick();
        waitFor(() -> activity.findViewById(R.id.login_tv_start).isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_tv_verify)).setText(code);
        activity.findViewById(R.id.login_tv_start).performClick();
        waitFor(() -> "13900000002".equals(server.store.find("users", "id", "1").get("phone").getAsString()));
        settle();
        assertEquals("token-1", UserManager.getInstance().getToken());
        assertTrue(startedScreen(activity).endsWith("HomepageActivity"));
    }

    @Test
    public void aNumberChangedDuringTheCountdownGetsItsCodeOnceItEnds() {
        login();
        Activity activity = open(BindPhoneActivity.class, new Intent());
        EditText phone = activity.findViewById(R.id.login_tv_phone);
        phone.setText("13900000002");
        View getCode = activity.findViewById(R.id.login_tv_get_code);
        getCode.performClick();
        // The number changes after the first request, and 61 seconds of main-looper time run past
        // the countdown so the button works again.
        phone.setText("13900000003");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point make a tap through the view's touch handling,
        // rather than calling its click listener directly.
        getCode.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        getCode.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> server.store.object("smsCodes").has("13900000003"));
    }

    @Test
    public void bindsThePassedNumberWithOneTap() {
        Activity activity = open(BindPhoneWithoutCodeActivity.class, new Intent().putExtra("bind_no_code", "13700000003"));
        // The first and last four characters are kept, with four stars shown between them.
        assertEquals("1370****0003", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.iv_bind).performClick();
        // The token stays empty until the bind answers; afterwards the server's user holding that
        // token has the passed number as its phone.
        waitFor(() -> !UserManager.getInstance().getToken().isEmpty());
        assertEquals("13700000003", server.store.find("users", "loginToken", UserManager.getInstance().getToken()).get("phone").getAsString());
        assertTrue(startedScreen(activity).endsWith("HomepageActivity"));
    }
}
