/*
 * Builds server addresses from baseUrl and sends four calls that no presenter owns: a share
 * report, a group-buy check, the pay ways and an order payment. Each packs its arguments into a
 * string map and posts it through HttpManager, so the caller's HttpCallback hears the result on
 * the main thread.
 */
package com.selnotra.jinshijiankang.manager.myhttp;

import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/** The server's address, the agreement pages, and the server calls made outside the presenters. */
public class ApiUrls {

    /**
     * Not final, so it can be replaced at run time; every address built afterwards, including
     * HttpManager's request URLs, uses the new value.
     */
    public static String baseUrl = "https://app.appserver.example/";

    private static final ApiUrls instance = new ApiUrls();

    public static ApiUrls getInstance() {
        return instance;
    }

    /** 1 = user agreement, 2 = privacy agreement. */
    public static String getAgreementUrl(int type) {
        // type goes into the query as given; for example 2 gives baseUrl followed by
        // agreement?type=2.
        return baseUrl + "agreement?type=" + type;
    }

    public void reportShare(HttpCallback callback, String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("share/report", params, callback);
    }

    public void checkGroupBuy(HttpCallback callback, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        HttpManager.getInstance().post("goods/checkGroupBuy", params, callback);
    }

    public void getPayWays(HttpCallback callback) {
        HttpManager.getInstance().post("pay/ways", new HashMap<>(), callback);
    }

    /**
     * Every argument becomes a form field; a null one is sent as an empty value, because
     * HttpManager.post replaces null values that way.
     */
    public void payOrder(HttpCallback callback, String orderNo, String price, String payWay, String couponId, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("price", price);
        params.put("payWay", payWay);
        params.put("couponId", couponId);
        params.put("remark", remark);
        HttpManager.getInstance().post("pay/order", params, callback);
    }
}
