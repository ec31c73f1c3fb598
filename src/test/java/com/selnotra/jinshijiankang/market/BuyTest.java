/*
 * Follows a purchase end to end: choosing a count on the goods page, picking or adding an address
 * through the book opened from the order, paying through the pay popup, the result page, the order
 * detail and the order list. Results between activities are relayed by hand with receiveResult,
 * copying the code and intent the book set. PayTask first answers unpaid, and answerPaid switches
 * it to paid, so one order passes through both outcomes.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.CommonGoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.EditAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.ManagerAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.MineOrderActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderComfirmActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class BuyTest extends MarketTestCase {

    @Test
    public void buyWithAnAddressPayUnpaidThenPaidAndSeeTheOrder() {
        login();
        addAddress("张三");
        // count: two of the goods, from its page
        CommonGoodsDetailActivity goods = openGoods("103");
        click(goods.findViewById(R.id.tv_btn_state));
        // One tap on the add button raises the count to two, which makes the confirmed total
        // "￥78.00".
        PopupWindow count = GoodsDetailTest.countPopup();
        click(count.getContentView().findViewById(R.id.iv_add_num));
        click(count.getContentView().findViewById(R.id.tv_confirm));
        OrderComfirmActivity confirm = next(OrderComfirmActivity.class);
        assertEquals("￥78.00", ((TextView) confirm.findViewById(R.id.tv_pay_num_all)).getText().toString());
        // No address has been chosen yet, so the add-address tip is shown.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_tip_add_address).getVisibility());

        // the address comes from the address book, opened from the order
        click(confirm.findViewById(R.id.cl_bg_address));
        Intent toBook = nextIntent();
        ManagerAddressActivity book = open(ManagerAddressActivity.class, toBook);
        RecyclerView addresses = book.findViewById(R.id.rcv_list);
        waitFor(() -> rows(addresses) == 1);
        click(row(addresses, 0));
        // Opened from an order, the book picks the tapped row and finishes at once instead of
        // opening it for editing.
        assertTrue(book.isFinishing());
        shadowOf(confirm).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人：张三", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());

        // submit with the button on screen; pay with the first way (Alipay), which answers unpaid
        View submit = confirm.findViewById(R.id.tv_submit);
        Rect shown = new Rect();
        settle();
        // After layout, the submit button's visible rectangle must be its full height, meaning no
        // part of it is pushed off screen.
        assertTrue(submit.getGlobalVisibleRect(shown) && shown.height() == submit.getHeight());
        click(submit);
        PopupWindow pay = payPopup();
        // The pay popup shows the same total without the yen sign.
        assertEquals("78.00", ((TextView) pay.getContentView().findViewById(R.id.tv_pay_total)).getText().toString());
        click(pay.getContentView().findViewById(R.id.tv_confirm_pay));
        waitFor(confirm::isFinishing);
        PayResultActivity result = next(PayResultActivity.class);
        // getCreatedFromResId tells which drawable the result page loaded, here the failure icon
        // for the unpaid answer.
        assertEquals(R.drawable.ic_state_pay_fail, shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_state_pay)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_btn_pay_fail).getVisibility());

        // the failed page leads to the order, still unpaid; paying again there gets a paid answer
        click(result.findViewById(R.id.tv_btn_pay_fail));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rcv_list_data);
        // The order detail has three rows: state, address and the pay row.
        waitFor(() -> rows(rows) == 3);
        assertEquals("待支付", ((TextView) row(rows, 0).findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals("收货人：张三", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        PayTask.answerPaid();
        click(row(rows, 2).findViewById(R.id.tv_pay));
        click(payPopup().getContentView().findViewById(R.id.tv_confirm_pay));
        // peekNext waits without taking the intent off the queue; next then takes it.
        waitFor(() -> peekNext(PayResultActivity.class));
        result = next(PayResultActivity.class);
        assertEquals(R.drawable.ic_state_pay_success, shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_state_pay)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_btn_pay_success).getVisibility());

        // my orders list it; a tap opens its detail
        MineOrderActivity orders = open(MineOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.vp_video).findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 1);
        assertEquals("中老年钙片", ((TextView) row(list, 0).findViewById(R.id.tv_goods_title)).getText().toString());
        click(row(list, 0));
        detail = next(OrderDetailActivity.class);
        // The detail opened from the list receives the stored order's ordermId as its
        // extra_article_id.
        assertEquals(server.store.list("orders").get(0).getAsJsonObject().get("ordermId").getAsString(),
                detail.getIntent().getStringExtra("extra_article_id"));
    }

    @Test
    public void anAddressAddedFromTheOrderShowsInFull() {
        CommonGoodsDetailActivity goods = openGoods("103");
        click(goods.findViewById(R.id.tv_btn_state));
        click(GoodsDetailTest.countPopup().getContentView().findViewById(R.id.tv_confirm));
        OrderComfirmActivity confirm = next(OrderComfirmActivity.class);
        click(confirm.findViewById(R.id.cl_bg_address));
        Intent toBook = nextIntent();
        ManagerAddressActivity book = open(ManagerAddressActivity.class, toBook);
        click(book.findViewById(R.id.view_bg));
        Intent add = nextIntent();
        EditAddressActivity editor = fillAddressForm(add);
        click(editor.findViewById(R.id.tv_comfirm));
        waitFor(editor::isFinishing);
        shadowOf(book).receiveResult(add, 2000, null);
        RecyclerView addresses = book.findViewById(R.id.rcv_list);
        waitFor(() -> rows(addresses) == 1);
        click(row(addresses, 0));
        shadowOf(confirm).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The address line joins the region label and the detail line entered by fillAddressForm.
        assertEquals("收货地址：北京市北京市东城区幸福路1号", ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aRecreatedOrderInACommaLocaleKeepsItsGoodsAndDotTotal() {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so the total must still come out as
        // "78.00" after the activity is rebuilt. The finally block restores the old default so
        // later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            CommonGoodsDetailActivity goods = openGoods("103");
            click(goods.findViewById(R.id.tv_btn_state));
            PopupWindow count = GoodsDetailTest.countPopup();
            click(count.getContentView().findViewById(R.id.iv_add_num));
            click(count.getContentView().findViewById(R.id.tv_confirm));
            ActivityController<OrderComfirmActivity> confirm = Robolectric.buildActivity(OrderComfirmActivity.class, nextIntent()).setup();
            // turned, or restored after the process was dropped
            confirm.recreate();
            assertEquals("￥78.00", ((TextView) confirm.get().findViewById(R.id.tv_pay_num_all)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The pay popup once its pay ways have loaded. */
    static PopupWindow payPopup() {
        waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Requiring tv_confirm_pay tells the pay popup apart from the count popup, and two
            // rows means the pay ways have loaded.
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_confirm_pay) != null
                    && rows(popup.getContentView().findViewById(R.id.rcv_list)) == 2;
        });
        // The popup is fetched again because the one checked inside the lambda cannot be reached
        // from here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean peekNext(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Returns false when no activity is waiting to start, and also when the next one is of a
        // different class.
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }
}
