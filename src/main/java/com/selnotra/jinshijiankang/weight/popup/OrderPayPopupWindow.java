/*
 * Shows a payment sheet for one order: the total, a list of payment methods fetched from the
 * server, and a pay button. The expected order is the constructor, then onViewCreated, which wires
 * the views and the adapter, then setOrderInfo, which shows the amount and starts loadPayWays.
 * When the load succeeds, setPayWays fills the list and preselects the first method. Each tap
 * changes the choice through selectPayWay. Confirm calls pay, which requests the order from the
 * server and posts a PayEvent with the partner data. Closing posts a cancel event when the order
 * came from "order_confirm".
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.PayOrderBean;
import com.selnotra.jinshijiankang.bean.market.PayWayBean;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.market.adapter.PayWayAdapter;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import event.ActionEvent;
import event.EventBusHelper;
import event.PayEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class OrderPayPopupWindow extends BasePopupWindow {

    private ImageView closeIcon;
    private TextView totalText;
    private RecyclerView payWayList;
    private TextView confirmText;

    private PayWayAdapter payWayAdapter;

    private List<PayWayBean> payWays;

    private boolean payEnabled = true;
    /**
     * This index in payWays marks the one entry with its choose flag set. setPayWays and
     * selectPayWay keep it in step with payPartner.
     */
    private int selectedIndex = 0;
    /**
     * This stays empty until pay ways load. Paying with an empty value goes to the WECHAT_APP
     * branches in pay, since only "ALIPAY_WALLET" is matched.
     */
    private String payPartner = "";
    private String orderId;
    private String totalAmount;
    private String source;

    public OrderPayPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popup_order_pay);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        payWays = new ArrayList<>();
        closeIcon = view.findViewById(R.id.iv_close);
        totalText = view.findViewById(R.id.tv_pay_total);
        payWayList = view.findViewById(R.id.rcv_list);
        confirmText = view.findViewById(R.id.tv_confirm_pay);

        closeIcon.setOnClickListener(this::onCancel);
        confirmText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The fields are read at click time, so confirm uses the latest selection and
                // order data.
                pay(payPartner, orderId, totalAmount);
            }
        });

        // payWays is filled in place by setPayWays, with clear then addAll, and never reassigned.
        // This same list object is what the adapter receives.
        payWayAdapter = new PayWayAdapter(getContext(), payWays);
        payWayList.setLayoutManager(new LinearLayoutManager(getContext()));
        payWayList.setAdapter(payWayAdapter);
        payWayAdapter.setOnItemClickListener(this::selectPayWay);
    }

    /**
     * Writes to totalText, so it must run after onViewCreated. Each call fetches the pay ways again.
     */
    public void setOrderInfo(String orderId, String amount, String source) {
        this.orderId = orderId;
        this.totalAmount = amount;
        this.source = source;
        totalText.setText(amount);
        // Each call sends a new request, and when it succeeds it replaces the list and resets the
        // selection to the first entry.
        loadPayWays();
    }

    /**
     * The first entry is marked chosen and its partner becomes the default, with selectedIndex
     * back at 0. A null or empty list leaves payWays empty (and shown so) and payPartner unchanged.
     */
    public void setPayWays(List<PayWayBean> payWays) {
        this.payWays.clear();
        if (payWays == null || payWays.size() == 0) {
            payWayAdapter.notifyDataSetChanged();
            return;
        }
        this.payWays.addAll(payWays);
        this.payWays.get(0).setChoose(true);
        selectedIndex = 0;
        payPartner = this.payWays.get(0).getPayPartner();
        payWayAdapter.notifyDataSetChanged();
    }

    private void onCancel(View view) {
        // Only an order opened from "order_confirm" reports the cancel; other sources only run
        // dismiss().
        if ("order_confirm".equals(source)) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setAction("action_cancel_pay_orderconfirm");
            actionEvent.setOrderId(orderId);
            EventBusHelper.post(actionEvent);
        }
        dismiss();
    }

    private void selectPayWay(int position) {
        // Example: with entry 0 selected, tapping entry 2 clears 0, sets 2, moves selectedIndex to
        // 2 and takes entry 2's partner. Tapping 0 again does nothing.
        if (position == selectedIndex) {
            return;
        }
        payWays.get(selectedIndex).setChoose(false);
        payWays.get(position).setChoose(true);
        selectedIndex = position;
        payWayAdapter.notifyDataSetChanged();
        payPartner = payWays.get(position).getPayPartner();
    }


    public void loadPayWays() {
        // The error and finish callbacks are empty, so a failed load leaves the current list and
        // selection as they were.
        ApiUrls.getInstance().getPayWays(new HttpCallback() {
            @Override
            public void onSuccess(String url, JSONObject response) {
                List<PayWayBean> data = new Gson().fromJson(response.optJSONArray("data").toString(),
                        new TypeToken<ArrayList<PayWayBean>>() {
                        }.getType());
                setPayWays(data);
            }

            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void pay(String payWay, String orderNo, String price) {
        // The arguments reach payOrder in this order: order number, price, pay way, then two empty
        // strings.
        ApiUrls.getInstance().payOrder(new HttpCallback() {
            @Override
            public void onSuccess(String url, JSONObject response) {
                // No success branch calls dismiss, so the popup stays open after any pay event is
                // posted.
                PayOrderBean bean = JsonUtils.fromJson(response.optJSONObject("data").toString(), PayOrderBean.class);
                // a zero amount needs no payment partner
                if ("0.00".equals(price)) {
                    if ("ALIPAY_WALLET".equals(payWay)) {

                        PayEvent event = new PayEvent();
                        event.setOrderId(orderNo);
                        event.setFrom(source);
                        event.setPaid(true);
                        event.setPayType("ALIPAY_WALLET");
                        EventBusHelper.post(event);
                    } else {
                        PayEvent event = new PayEvent();
                        event.setOrderId(orderNo);
                        event.setFrom(source);
                        event.setPaid(true);
                        event.setPayType("WECHAT_APP");
                        EventBusHelper.post(event);
                    }
                } else {
                    // When the server returns no partners, nothing is posted and the popup stays
                    // open without any feedback.
                    if (bean.getPayPartners() == null || bean.getPayPartners().size() == 0) {
                        return;
                    }
                    if ("ALIPAY_WALLET".equals(payWay)) {
                        PayEvent event = new PayEvent();
                        event.setOrderId(orderNo);
                        event.setFrom(source);
                        event.setPayType("ALIPAY_WALLET");
                        // Only the first partner entry is sent; any others are ignored.
                        event.setPayInfo(bean.getPayPartners().get(0));
                        EventBusHelper.post(event);
                    } else {
                        PayEvent event = new PayEvent();
                        event.setOrderId(orderNo);
                        event.setFrom(source);
                        event.setPayType("WECHAT_APP");
                        event.setPayInfo(bean.getPayPartners().get(0));
                        EventBusHelper.post(event);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed request is reported as a cancel rather than a failure, and then dismiss()
                // runs.
                PayEvent event = new PayEvent();
                event.setOrderId(orderNo);
                event.setFrom(source);
                // The event carries only the order id, the source and the error flag. It sets no
                // payType and no paid flag.
                event.setError(true);
                EventBusHelper.post(event);
                dismiss();
            }

            @Override
            public void onFinish() {

            }
        }, orderNo, price, payWay, "", "");
    }
}
