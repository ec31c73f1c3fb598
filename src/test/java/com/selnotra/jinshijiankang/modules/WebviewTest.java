/*
 * Opens WebviewActivity with a URL and a title in extras. It checks that the web view loaded
 * exactly that URL, that the title bar shows the title and that mixed content is never allowed.
 */
package com.selnotra.jinshijiankang.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    @Test
    public void opensTheUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("extra_url", "http://127.0.0.1/agreement?type=1")
                .putExtra("extra_title", "用户协议");
        Activity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.view_web);
        // The shadow records the last URL given to the web view, so the query string must arrive
        // unchanged.
        assertEquals("http://127.0.0.1/agreement?type=1", shadowOf(web).getLastLoadedUrl());
        // The title comes from the extra and is shown in the shared title bar view.
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        // A secure page loads no insecure scripts or resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
