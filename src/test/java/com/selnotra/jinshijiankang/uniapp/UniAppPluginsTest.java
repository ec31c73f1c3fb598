/*
 * Calls the plug-in module and web view component the way the uni-app host does and checks each
 * answer. Callbacks append the JSON they receive to answers, and last() reads the newest, so each
 * assertion looks at the reply to the call just before it. JUnit builds a new test object per
 * test, so answers and module start empty. setUp gives the module a fresh SDK instance, and
 * CookieManager shows what login and logout did.
 */
package com.selnotra.jinshijiankang.uniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import com.alibaba.fastjson.JSONObject;
import com.youzan.module.YouzanUniAppModule;
import com.youzan.module.YouzanWebview;
import io.dcloud.feature.uniapp.UniSDKInstance;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The uni-app plug-ins as the uni-app host drives them. */
@RunWith(RobolectricTestRunner.class)
public class UniAppPluginsTest {

    private final List<JSONObject> answers = new ArrayList<>();
    private final YouzanUniAppModule module = new YouzanUniAppModule();
    private UniSDKInstance instance;

    @Before
    public void setUp() {
        instance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        module.mUniSDKInstance = instance;
    }

    private JSONObject last() {
        // Throws IndexOutOfBoundsException when no callback has answered yet, which fails the test
        // instead of reading a stale answer.
        return answers.get(answers.size() - 1);
    }

    @Test
    public void initAnswersWhetherTheSdkIsReady() {
        // A client and a key give code 0. The call below with an empty key gives code -1 and a
        // non-empty message.
        module.initYouzan("client", "key", data -> answers.add((JSONObject) data));
        assertEquals(0, last().getIntValue("code"));
        module.initYouzan("client", "", data -> answers.add((JSONObject) data));
        assertEquals(-1, last().getIntValue("code"));
        assertFalse(last().getString("message").isEmpty());
    }

    @Test
    public void loginAnswersTheTokenOrTheMessage() {
        // A null callback is passed where the answer is not checked, and the module must not fail
        // on it.
        module.initYouzan("client", "key", null);
        module.login("u1", "", "", "健康用户", "1", data -> answers.add((JSONObject) data));
        assertEquals(0, last().getIntValue("code"));
        JSONObject token = last().getJSONObject("data");
        // The open id is the user id with a yz- prefix: u1 gives yz-u1.
        assertEquals("yz-u1", token.getString("yz_open_id"));
        assertFalse(token.getString("access_token").isEmpty());
        // Login also sets cookies, which logoutReachesTheSdk later expects to be cleared.
        assertTrue(CookieManager.getInstance().hasCookies());

        module.login("", "", "", "", "", data -> answers.add((JSONObject) data));
        assertEquals(-1, last().getIntValue("code"));
        assertFalse(last().getString("message").isEmpty());
        // A failed login answers with no data value.
        assertNull(last().get("data"));
    }

    @Test
    public void logoutReachesTheSdk() {
        module.initYouzan("client", "key", null);
        module.login("u1", "", "", "", "", null);
        module.logout();
        // Logout is seen only through the cleared cookies.
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    @Test
    public void webviewLoadsTheUrlItIsGiven() {
        // Built with null container and data, which the URL calls below must tolerate.
        YouzanWebview component = new YouzanWebview(instance, null, null);
        component.setUrl("https://shop.example/home");
        assertEquals("https://shop.example/home", shadowOf(component.getHostView()).getLastLoadedUrl());
        // An empty URL is ignored, and the last loaded URL stays the home page.
        component.setUrl("");
        assertEquals("https://shop.example/home", shadowOf(component.getHostView()).getLastLoadedUrl());
        // show with a url loads it in place of the one from setUrl.
        component.show(new JSONObject().fluentPut("url", "https://shop.example/goods"));
        assertEquals("https://shop.example/goods", shadowOf(component.getHostView()).getLastLoadedUrl());
    }
}
