package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.yz.YouzanWebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopPageTest extends MarketTestCase {

    @Test
    public void theShopWebPageOpens() {
        String url = server.url() + "shop/home";
        AppRouter.openYouzan(RuntimeEnvironment.getApplication(), url);
        YouzanWebviewActivity shop = next(YouzanWebviewActivity.class);
        WebView browser = shop.findViewById(R.id.web_youzan);
        assertEquals(url, shadowOf(browser).getLastLoadedUrl());

        click(shop.findViewById(R.id.base_iv_back));
        assertTrue(shop.isFinishing());
    }
}
