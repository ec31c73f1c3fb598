/*
 * One Robolectric test of the web shop page. It switches the server's APP_MALL dictionary value to
 * 2 and opens a goods deep link through the home page. It then checks the URL the web view loaded
 * and the sign-in cookie synced for the shop, and that the back button finishes the screen.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.yz.YouzanWebviewActivity;

import org.junit.Test;

public class ShopPageTest extends MarketTestCase {

    @Test
    public void theShopWebPageOpensSignedIn() {
        // The dictionary is changed before the home page loads it, so the app chooses the web shop
        // for goods links.
        server.store.find("dictionary", "dictionary_KEY", "APP_MALL").addProperty("dictionary_VALUE", "2");
        openHome(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?page=goodsDetail&id=103")));
        YouzanWebviewActivity shop = open(YouzanWebviewActivity.class, waitForStarted(YouzanWebviewActivity.class));
        WebView browser = shop.findViewById(R.id.web_youzan);
        // The goods id 103 from the link becomes part of the page id on the server.
        assertEquals(server.url() + "page?id=goods-103", shadowOf(browser).getLastLoadedUrl());
        // the page asked for sign-in: the app's user signed in to the shop and the session synced
        assertEquals("yz_open_id=yz-token-1", CookieManager.getInstance().getCookie("https://youzan.com"));

        // The click helper spaces this tap past the double-click guard before back is pressed.
        click(shop.findViewById(R.id.base_iv_back));
        assertTrue(shop.isFinishing());
    }
}
