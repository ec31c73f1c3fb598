/*
 * Runs LoginActivity against the test server of AppTestCase, which records each issued SMS code in
 * its store under "smsCodes", keyed by phone. The tests cover the right code, a wrong code and an
 * empty phone, and they read the session back through UserManager. The last test logs out and
 * checks that the token, the user id and the shop's web cookies are all gone.
 */
package com.selnotra.jinshijiankang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.LoginManager;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.youzan.module.YouzanModule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /**
     * The need_HIDE_back extra controls the back arrow: it is visible for false and gone for true.
     * settle() lets the work started at launch finish before the caller goes on.
     */
    private Activity open(boolean hideBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("need_HIDE_back", hideBack);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Types the phone, asks for a code and returns the one the server issued. */
    private String requestCode(Activity activity, String phone) {
        ((EditText) activity.findViewById(R.id.login_tv_phone)).setText(phone);
        activity.findViewById(R.id.login_tv_get_code).performClick();
        // The code is sent asynchronously, so this polls the server store until the phone's key
        // appears, then returns the code the server issued.
        waitFor(() -> server.store.object("smsCodes").has(phone));
        return server.store.object("smsCodes").get(phone).getAsString();
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        Activity activity = open(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_iv_back).getVisibility());
        String code = requestCode(activity, "13800000001");
        // After a successful request the get-code button stays disabled.
        assertFalse(activity.findViewById(R.id.login_tv_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.login_tv_verify)).setText(code);
        activity.findViewById(R.id.login_tv_start).performClick();
        // A successful login finishes the activity, and the session then holds the test server's
        // "token-1" and user "1".
        waitFor(activity::isFinishing);
        assertEquals("token-1", UserManager.getInstance().getToken());
        assertEquals("1", UserManager.getInstance().getUserId());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        Activity activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.base_iv_back).getVisibility());
        String code = requestCode(activity, "13900000009");
        ((EditText) activity.findViewById(R.id.login_tv_verify)).setText(code + "9");
        activity.findViewById(R.id.login_tv_start).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        Activity activity = open(false);
        // Pointing baseUrl at port 1 on localhost makes any request fail. The two toasts, one per
        // click, therefore show that both buttons refuse an empty phone locally.
        ApiUrls.baseUrl = "http://127.0.0.1:1/";
        activity.findViewById(R.id.login_tv_get_code).performClick();
        activity.findViewById(R.id.login_tv_start).performClick();
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.login_tv_get_code).isEnabled());
    }

    @Test
    public void logoutEndsTheSessionAndTheShopLogin() {
        login();
        // Initialising the Youzan module and logging user "1" into it leaves cookies in the
        // WebView CookieManager. The logout must clear these along with the token and the user id.
        YouzanModule.getInstance().init(RuntimeEnvironment.getApplication(), "client", "key", (ready, message) -> { });
        YouzanModule.getInstance().login(RuntimeEnvironment.getApplication(), "1", "", "", "", "", null);
        assertTrue(CookieManager.getInstance().hasCookies());

        LoginManager.getInstance().logout(RuntimeEnvironment.getApplication());
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("", UserManager.getInstance().getUserId());
        assertFalse(CookieManager.getInstance().hasCookies());
    }
}
