/*
 * Robolectric tests of the order list and order detail: paying an unpaid order, cancelling and
 * deleting it, and two cases where screens live side by side or are recreated. addOrder seeds the
 * fake server with unpaid orders for user 1, the screens load them, and the tests act through list
 * rows, the pay popup and confirm dialogs. Results are read both from the server's stored orders
 * and from the screens started next, and nextIntent shows when no further screen was started.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.MineOrderActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.PayResultActivity;
import com.selnotra.jinshijiankang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OrdersTest extends MarketTestCase {

    @Test
    public void payAnOrderFromMyOrdersWithWeChat() {
        login();
        addOrder("1001");
        MineOrderActivity orders = openOrders();
        // The order list sits inside the screen's pager, so the list is found under that view.
        RecyclerView list = orders.findViewById(R.id.vp_video).findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.tv_pay));
        RecyclerView ways = BuyTest.payPopup().getContentView().findViewById(R.id.rcv_list);
        // Row 1 of the pay popup's list selects the second payment way, and the order then stores
        // payment method 8100.
        click(row(ways, 1));
        click(BuyTest.payPopup().getContentView().findViewById(R.id.tv_confirm_pay));
        settle();
        assertEquals("8100", server.store.find("orders", "ordermId", "1001").get("paymentMethod").getAsString());

        // WeChat answers through its pay entry screen, which reports once it is gone
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp resp = new PayResp();
        // In the WeChat SDK an errCode of 0 means success, which is why the success button is
        // expected below.
        resp.errCode = 0;
        entry.get().onResp(resp);
        // Destroying the entry screen is what makes the app report the result, so the pay-result
        // screen can be taken only after this step.
        entry.destroy();
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("1001", result.getIntent().getStringExtra("extra_article_id"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_btn_pay_success).getVisibility());
    }

    @Test
    public void cancelThenDeleteAnOrder() {
        login();
        addOrder("1001");
        MineOrderActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.vp_video).findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 1);
        // An unpaid order cannot be deleted, so its delete button starts out gone.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_delete).getVisibility());
        click(row(list, 0).findViewById(R.id.tv_cancel));
        confirmDialog(orders);
        // The info line changes only after the server has confirmed the cancel. Once that happens
        // the pay button is gone and the delete button can be used.
        waitFor(() -> "已取消　实付款：￥39.00".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_order_info)).getText()));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_pay).getVisibility());

        click(row(list, 0).findViewById(R.id.tv_delete));
        confirmDialog(orders);
        // Delete removes the row from the list and the record from the server, and the test checks
        // both.
        waitFor(() -> rows(list) == 0);
        assertEquals(0, server.store.list("orders").size());
    }

    @Test
    public void aRecreatedOrderListOpensOnePayResult() {
        login();
        addOrder("1001");
        ActivityController<MineOrderActivity> controller = Robolectric.buildActivity(MineOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class)).setup();
        // turned: the old screen is destroyed without the back key
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.vp_video).findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.tv_pay));
        click(BuyTest.payPopup().getContentView().findViewById(R.id.tv_confirm_pay));
        // The wait uses a peek, so the intent stays queued for next to consume.
        waitFor(() -> BuyTest.peekNext(PayResultActivity.class));
        next(PayResultActivity.class);
        settle();
        // settle runs whatever is left, and an empty queue then proves the pay started exactly one
        // result screen and not one for each screen instance.
        assertNull(nextIntent());
    }

    @Test
    public void anOrderDetailCancelsItsOwnOrderAfterTheListPaysAnother() {
        login();
        addOrder("1001");
        addOrder("1002");
        MineOrderActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.vp_video).findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 2);
        // newest first: 1002 above 1001
        click(row(list, 1));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rcv_list_data);
        // The detail has three rows, and its cancel button sits in the last one.
        waitFor(() -> rows(rows) == 3);

        // 1002 is paid from the list while 1001's detail is open (Alipay answers unpaid)
        click(row(list, 0).findViewById(R.id.tv_pay));
        click(BuyTest.payPopup().getContentView().findViewById(R.id.tv_confirm_pay));
        waitFor(() -> BuyTest.peekNext(PayResultActivity.class));

        // The list has just paid 1002, so this checks that the cancel in the detail acts on its
        // own order and not on the last order paid.
        click(row(rows, 2).findViewById(R.id.tv_cancel));
        confirmDialog(detail);
        // Only 1001 changes, to status 5, while 1002 keeps status 0 because the payment answer was
        // unpaid.
        waitFor(() -> "5".equals(server.store.find("orders", "ordermId", "1001").get("status").getAsString()));
        assertEquals("0", server.store.find("orders", "ordermId", "1002").get("status").getAsString());
    }

    private MineOrderActivity openOrders() {
        return open(MineOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class));
    }

    /** An unpaid order of user 1 for one 中老年钙片, as "market/order/submit" makes it. */
    private void addOrder(String orderId) {
        // The fixed ctime keeps orders in the order they were added, so the newest-first list puts
        // the later order above the earlier one.
        JsonObject order = new JsonObject();
        order.addProperty("ordermId", orderId);
        order.addProperty("userSid", "1");
        order.addProperty("goodsSid", "103");
        order.addProperty("goodsName", "中老年钙片");
        order.addProperty("price", "39.00");
        order.addProperty("count", "1");
        order.addProperty("total", "39.00");
        order.addProperty("realAmount", "39.00");
        order.addProperty("groupBuyFlag", "0");
        order.addProperty("status", "0");
        order.addProperty("ctime", "2024-05-01 10:00:00");
        JsonObject place = new JsonObject();
        place.addProperty("receive_Name", "张三");
        place.addProperty("receive_Phone", "13800000009");
        place.addProperty("completeAddress", "北京市北京市东城区幸福路1号");
        // The receiver is a nested object whose keys are spelt receive_Name and receive_Phone,
        // unlike the address book's fields.
        order.add("receivePlace", place);
        server.store.list("orders").add(order);
    }
}
