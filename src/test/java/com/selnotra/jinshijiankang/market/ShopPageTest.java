package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.yz.YouzanWebviewActivity;
import com.youzan.module.YouzanModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopPageTest extends MarketTestCase {

    @Test
    public void theShopWebPageOpensSignedIn() {
        // the shop SDK is set up as the uni-app host sets it up (the app itself sets it up nowhere)
        server.store.find("dictionary", "dictionary_KEY", "APP_MALL").addProperty("dictionary_VALUE", "2");
        YouzanModule.getInstance().init(RuntimeEnvironment.getApplication(), "client", "key", (ready, message) -> { });
        YouzanWebviewActivity shop = openPushed(YouzanWebviewActivity.class, "103");
        WebView browser = shop.findViewById(R.id.web_youzan);
        assertEquals(server.url() + "page?id=goods-103", shadowOf(browser).getLastLoadedUrl());
        // the page asked for sign-in: the app's user signed in to the shop and the session synced
        assertEquals("yz_open_id=yz-token-1", CookieManager.getInstance().getCookie("https://youzan.com"));

        click(shop.findViewById(R.id.base_iv_back));
        assertTrue(shop.isFinishing());
    }
}
