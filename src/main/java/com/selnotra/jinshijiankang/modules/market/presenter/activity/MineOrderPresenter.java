/*
 * Gives the order list pay, cancel and delete by reusing OrderConfirmPresenter's static helpers.
 * It only adds the detached-view check and routes each result to the matching activity method.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.MineOrderActivity;

/** Pays, cancels and deletes orders from the order list. */
public class MineOrderPresenter extends BasePresenter<MineOrderActivity> {

    public void payOrder(String orderId, String amount) {
        // The check returns only status and allowCancel, so orderId and amount are carried to the
        // view through the closure.
        OrderConfirmPresenter.checkOrder(orderId, (status, allowCancel) -> {
            if (getView() != null) {
                getView().checkOrderAndPay(status, allowCancel, orderId, amount);
            }
        });
    }

    public void cancelOrder(String orderId, int position) {
        OrderConfirmPresenter.changeOrder("market/order/cancel", orderId, () -> {
            if (getView() != null) {
                getView().cancelOrder(orderId);
            }
        });
    }

    public void deleteOrder(String orderId, int position) {
        OrderConfirmPresenter.changeOrder("market/order/delete", orderId, () -> {
            if (getView() != null) {
                getView().deleteOrder(orderId);
            }
        });
    }
}
