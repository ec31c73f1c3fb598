/*
 * Places an order and checks and changes existing orders. submitOrder posts the order form and
 * gives the view the new order id and real amount. checkOrder and changeOrder are static and
 * package-visible so MineOrderPresenter can share them without an instance. They know nothing of
 * views, so each caller does its own detached-view check. On failure every request shows the
 * server's message and calls nothing else.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.OrderInfoBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderComfirmActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Places an order and checks that it can still be paid. */
public class OrderConfirmPresenter extends BasePresenter<OrderComfirmActivity> {

    public void submitOrder(String goodsSid, String placeSid, String count, String total, String groupBuySid,
                            String groupOrderSid, String remark, boolean isCommonGoods) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsSid", goodsSid);
        params.put("placeSid", placeSid);
        params.put("count", count);
        params.put("total", total);
        params.put("groupBuySid", groupBuySid);
        params.put("groupOrderSid", groupOrderSid);
        params.put("remark", remark);
        // This becomes the text "true" or "false". The other values go in as given, nulls
        // included.
        params.put("commonGoods", String.valueOf(isCommonGoods));
        HttpManager.getInstance().post("market/order/submit", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                OrderInfoBean order = JsonUtils.fromJson(String.valueOf(response.optJSONObject("data")), OrderInfoBean.class);
                if (order != null && getView() != null) {
                    // The view gets the server's real amount, not the total that was sent.
                    getView().onOrderSubmitted(order.getOrdermId(), order.getRealAmount());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void checkOrderStatus(String orderId, String fee) {
        checkOrder(orderId, (status, allowCancel) -> {
            if (getView() != null) {
                getView().onOrderChecked(status, allowCancel, orderId, fee);
            }
        });
    }

    /**
     * Both values come back as the server's raw strings, and the caller decides what they mean.
     */
    interface CheckResult {
        void onChecked(String status, String allowCancel);
    }

    /** Asks whether an order can be paid: status "0" (unpaid) and allowCancel "1" (not expired). */
    static void checkOrder(String orderId, CheckResult result) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpManager.getInstance().post("market/order/check", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // optString gives "" for a missing key, and a missing "data" also gives "" for
                // both. Either way the caller sees neither "0" nor "1". For example,
                // {"data":{"status":"0","allowCancel":"1"}} gives ("0", "1").
                result.onChecked(data == null ? "" : data.optString("status"), data == null ? "" : data.optString("allowCancel"));
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the result callback never runs, so the caller hears nothing beyond
                // the toast.
                ToastUtils.show(msg);
            }
        });
    }

    /** Cancels ("market/order/cancel") or deletes ("market/order/delete") an order; done runs on success. */
    static void changeOrder(String path, String orderId, Runnable done) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // done runs only after a success, so the view drops the order only once the server
                // has accepted the change.
                done.run();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
