/*
 * Exercises the hidden settings screen. Its links open the web screen at the test server's page
 * and the phone-binding screen. Setting a new server address replaces ApiUrls.baseUrl, finishes
 * the open screens and restarts at the welcome screen.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.BindPhoneActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.WelcomeActivity;
import com.selnotra.jinshijiankang.modules.mine.HiddenActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.CustomerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HiddenTest extends MineTestCase {

    @Test
    public void pointsTheAppAtAnotherServerAndRestarts() {
        // An earlier screen is started first so the test can check that changing the server
        // finishes every open activity, not only the hidden one.
        CustomerActivity earlier = Robolectric.setupActivity(CustomerActivity.class);
        HiddenActivity hidden = Robolectric.setupActivity(HiddenActivity.class);
        hidden.findViewById(R.id.tv_health_tag).performClick();
        assertEquals(server.url() + "page?id=16", nextStarted(WebviewActivity.class).getStringExtra("extra_url"));
        hidden.findViewById(R.id.tv_goto_finish).performClick();
        nextStarted(BindPhoneActivity.class);

        EditText url = hidden.findViewById(R.id.et_url);
        // Reset fills the field with the default server address, which the test checks before
        // typing its own.
        hidden.findViewById(R.id.tv_reset).performClick();
        assertEquals("https://app.appserver.example/", url.getText().toString());
        url.setText("http://127.0.0.1:8081/");
        hidden.findViewById(R.id.tv_set_url).performClick();
        assertEquals("http://127.0.0.1:8081/", ApiUrls.baseUrl);
        assertTrue(earlier.isFinishing() && hidden.isFinishing());
        nextStarted(WelcomeActivity.class);
    }
}
