/*
 * Drives the order detail screen: it fetches one order by id and hands it to the view. Paying,
 * cancelling and deleting are passed to OrderConfirmPresenter's static helpers, each with a
 * callback that ends in a view method. Every callback first checks getView(), so a response that
 * arrives after the screen is gone changes nothing.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.OrderBookingBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderDetailActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One order: its detail, paying, cancelling and deleting it. */
public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {

    public void getOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpManager.getInstance().post("market/order/detail", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The order is read from the response's "data" object. Nothing is bound when the
                // parse gives null or the screen has already gone.
                OrderBookingBean order = JsonUtils.fromJson(String.valueOf(response.optJSONObject("data")), OrderBookingBean.class);
                if (order != null && getView() != null) {
                    getView().bindOrderData(order);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the server's message is only toasted; the view is not told, so it keeps
                // whatever it showed before.
                ToastUtils.show(msg);
            }
        });
    }

    public void payOrder(String orderId, String price) {
        // checkOrder reports the order's status and whether it may be cancelled. The view then
        // decides whether to pay, and with what, using the orderId and price passed through here.
        OrderConfirmPresenter.checkOrder(orderId, (status, allowCancel) -> {
            if (getView() != null) {
                getView().checkOrderAndPay(status, allowCancel, orderId, price);
            }
        });
    }

    public void cancelOrder(String orderId, int position) {
        // Cancel and delete share changeOrder and differ only in the endpoint path and the view
        // callback. The row position is carried through untouched so the view can update that one
        // row.
        OrderConfirmPresenter.changeOrder("market/order/cancel", orderId, () -> {
            if (getView() != null) {
                getView().refreshOrder(orderId, position);
            }
        });
    }

    public void deleteOrder(String orderId, int position) {
        // Same flow as cancel, but on success the view removes the order at this position rather
        // than refreshing it.
        OrderConfirmPresenter.changeOrder("market/order/delete", orderId, () -> {
            if (getView() != null) {
                getView().deleteOrder(orderId, position);
            }
        });
    }
}
