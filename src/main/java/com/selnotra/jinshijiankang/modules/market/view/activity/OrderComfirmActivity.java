/*
 * Order confirmation screen: it shows one cached goods item and the user's default delivery
 * address, submits the order through OrderConfirmPresenter, and then runs the payment flow.
 * initView binds the views and the presenter, and initData relies on them, so it must run
 * afterwards. The goods come from GoodsCacheManager under the intent's "extra_code" and the
 * address from a per-user preference. Payment is driven by event-bus events: a PayEvent either
 * starts Alipay's PayTask on a worker thread, whose result returns through the handler, or sends a
 * WeChat PayReq. PayCallbackEvent and ActionEvent finish the flow. Along the way the screen shares
 * payPopupWindow, orderId, placeSid and isCommonGoods between these callbacks.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.bean.market.PayResult;
import com.selnotra.jinshijiankang.bean.market.WxPayModel;
import com.selnotra.jinshijiankang.manager.GoodsCacheManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.OrderConfirmPresenter;
import com.selnotra.jinshijiankang.utils.SpanUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.weight.popup.OrderPayPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.ActionEvent;
import event.EventBusHelper;
import event.PayCallbackEvent;
import event.PayEvent;

import java.util.Locale;
import java.util.Map;

public class OrderComfirmActivity extends BaseActivity {

    //这两个是标题
    private ImageView ivBack;
    private TextView tvTitle;
    private View viewAddressBg;
    private TextView tvTipAddAddress;
    private LinearLayout llAddress;
    private View viewTopDivide;
    private TextView tvName;
    private ImageView ivArrow;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView ivGoodsCover;
    private TextView tvGoodsTitle;
    private TextView tvGoodsPrice;
    private TextView tvGoodsNum;
    private TextView tvGoodsStatus;
    private TextView tvSendWay;
    private EditText etInputNote;
    private TextView tvPayNum;
    private TextView tvFreightNum;
    private TextView tvUseIntegral;
    private ImageView ivSwitch;
    private TextView tvCanUseIntegral;
    private TextView tvSubmit;
    private TextView tvPayNumAll;
    private TextView tvGoodsNumBottom;

    /**
     * Parsed from the per-user "_isDefault" preference entry; it stays null when there is no
     * entry, which shows the add-address tip instead.
     */
    private ManagerAddressBean defaultAddress;
    private OrderPayPopupWindow payPopupWindow;
    private OrderConfirmPresenter presenter;

    /**
     * Set on submit to the order total formatted with two decimals.
     */
    private String payAmount = "";
    /**
     * Id of the address shown; submit is refused while it is empty. Only a non-null address in
     * showAddress sets it, so showing null keeps the previous value.
     */
    private String placeSid;
    private IWXAPI wxApi;
    /**
     * Order id from the latest PayEvent or cancel ActionEvent; PayCallbackEvent routes with this
     * value.
     */
    private String orderId = "";
    /**
     * Copied from the goods in initData; decides whether a submitted order opens payment directly
     * or is checked first.
     */
    private boolean isCommonGoods = false;
    private GoodsBean goodsModel;

    /**
     * Message code for Alipay results posted to the handler; finish removes pending ones.
     */
    private static final int SDK_PAY_FLAG = 0X0001;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * Alipay results posted from the worker thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by PayTask.payV2 in the Alipay runnable below.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                if (payPopupWindow != null) {
                    payPopupWindow.dismiss();
                }
                // The screen closes before routing; the order id comes from the message bundle
                // rather than the orderId field.
                finish();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Any status other than "9000", including a user cancel, is routed to the
                    // failure page.
                    AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"), true, "order_confirm");
                } else {
                    AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"), false, "order_confirm");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The goods entry left the cache on first load, so a recreated screen puts back the one
        // it saved.
        if (savedInstanceState != null) {
            GoodsCacheManager.getInstance().put(getIntent().getIntExtra("extra_code", 0), savedInstanceState.getSerializable("goods"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the goods so onCreate can put them back in the cache under the same intent code
        // after recreation.
        outState.putSerializable("goods", goodsModel);
    }

    private void onBackClick(View v){
        onBackPressed();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.str_action_order_comfirm);
        tvTitle.setVisibility(View.VISIBLE);
        // Key is the current user id followed by "_isDefault"; a missing or empty value means no
        // default address.
        String json = CacheUtils.SpHelper.getString(UserManager.getInstance().getUserId() + "_isDefault");
        if (!TextUtils.isEmpty(json)) {
            defaultAddress = JsonUtils.fromJson(json, ManagerAddressBean.class);
        }

        int code = getIntent().getIntExtra("extra_code", 0);
        // The caller must have cached the goods under this code. The entry is read once and then
        // removed, so goodsModel is the only reference kept afterwards.
        GoodsBean model = GoodsCacheManager.getInstance().getGoods(code);
        goodsModel = model;
        isCommonGoods = model.isCommonGoods();
        GoodsCacheManager.getInstance().remove(code);
        showAddress(defaultAddress);
        showGoods(model);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_comfirm);
        StatusBarUtils.setStatusBar(this);
        // Registration here pairs with the unregister in finish(), or in releaseResources() when
        // the screen is destroyed without finishing.
        EventBusHelper.register(this);
        ivBack = findViewById(R.id.base_iv_back);
        tvTitle = findViewById(R.id.base_tv_title);
        viewAddressBg = findViewById(R.id.cl_bg_address);
        tvTipAddAddress = findViewById(R.id.tv_tip_add_address);
        llAddress = findViewById(R.id.ll_address);
        viewTopDivide = findViewById(R.id.view_top_divide);
        tvName = findViewById(R.id.tv_name);
        ivArrow = findViewById(R.id.iv_arrow);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        ivGoodsCover = findViewById(R.id.iv_goods_cover);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
        tvGoodsStatus = findViewById(R.id.tv_goods_status);
        tvSendWay = findViewById(R.id.tv_send_way);
        etInputNote = findViewById(R.id.et_input_note);
        tvPayNum = findViewById(R.id.tv_pay_num);
        tvFreightNum = findViewById(R.id.tv_freight_num);
        tvUseIntegral = findViewById(R.id.tv_use_integral);
        ivSwitch = findViewById(R.id.iv_switch);
        tvCanUseIntegral = findViewById(R.id.tv_can_use_integral);
        tvSubmit = findViewById(R.id.tv_submit);
        tvPayNumAll = findViewById(R.id.tv_pay_num_all);
        tvGoodsNumBottom = findViewById(R.id.tv_goods_num_bottom);
        presenter = new OrderConfirmPresenter();
        presenter.attachView(this);
    }

    /**
     * Only code "0" together with msg "1" opens the payment popup; any other pair shows the
     * expired-order toast. An existing popup is dismissed first so only one is ever shown.
     */
    public void onOrderChecked(String code, String msg, String orderId, String payAmount) {
        if ("0".equals(code) && "1".equals(msg)) {
            if (payPopupWindow != null) {
                payPopupWindow.dismiss();
                payPopupWindow = null;
            }
            payPopupWindow = new OrderPayPopupWindow(this);
            payPopupWindow.showPopupWindow();
            payPopupWindow.setOrderInfo(orderId, payAmount, "order_confirm");

        } else {
            ToastUtils.show("订单已失效");
        }
    }

    /**
     * A null address shows the add tip and hides the address block. Otherwise it fills name, phone
     * and the address joined without separators, e.g. province, city, area, town and detail run
     * together after the label.
     */
    public void showAddress(final ManagerAddressBean address) {
        if (address == null) {
            tvTipAddAddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        } else {
            placeSid = address.getPlaceSid();
            tvTipAddAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText("收货人：" + address.getReceiveName());
            tvPhone.setText(address.getReceivePhone());
            StringBuffer addressBuffer = new StringBuffer();
            addressBuffer.append("收货地址：");
            addressBuffer.append(address.getProvince());
            addressBuffer.append(address.getCity());
            addressBuffer.append(address.getArea());
            addressBuffer.append(address.getTown());
            addressBuffer.append(address.getDetailAddress());
            tvAddress.setText(addressBuffer.toString());
            ivArrow.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every call, so it always carries the address currently
        // shown; the address screen receives its id, or "0" when none is set, and answers on
        // request code 10000.
        viewAddressBg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent toAddress = new Intent(getBaseContext(), ManagerAddressActivity.class);
                toAddress.putExtra("extra_article_id", address == null ? "0" : address.getPlaceSid());
                toAddress.putExtra("extra_from", "extra_from_order_confirm");
                startActivityForResult(toAddress, 10000);
            }
        });
    }

    public void showGoods(final GoodsBean goods) {
        ImageLoader.load(getBaseContext(), goods.getSmallIco(), ivGoodsCover, 8);
        tvGoodsTitle.setText(goods.getGoodsName());
        //放大价格的整数部分
        StringBuffer str = new StringBuffer();
        str.append("￥");
        // Unit price is the group price when that is non-empty, otherwise the regular price.
        str.append(TextUtils.isEmpty(goods.getGroupPrice()) ? goods.getPrice() : goods.getGroupPrice());
        String price = str.toString();
        // For "12.50" the text is "￥12.50" and dotIndex is 3, so scaleText enlarges "￥12" by about
        // 1.57 while ".50" keeps the normal size.
        int dotIndex = price.indexOf(".");
        tvGoodsPrice.setText(SpanUtils.scaleText(1.5714285F, price, 0, dotIndex));
        tvGoodsPrice.setTextColor(context.getResources().getColor(R.color.color_ff5656));
        tvGoodsNum.setText("x" + goods.getCount());
        tvGoodsNum.setVisibility(View.VISIBLE);
        // Total is unit price times count, e.g. "12.50" and "3" give 37.5, shown as "￥37.50". A
        // price or count that is not numeric throws here.
        float total = (Float.parseFloat(TextUtils.isEmpty(goods.getGroupPrice()) ? goods.getPrice() : goods.getGroupPrice()) * Integer.valueOf(goods.getCount()));
        String totalFee = "￥" + String.format(Locale.US, "%.2f", total);
        if (totalFee.indexOf(".") == -1) {
            totalFee += ".00";
        }
        int totalDot = totalFee.indexOf(".");
        tvPayNum.setText(SpanUtils.scaleText(1.5714285F, totalFee, 0, totalDot));
        // The str_goods_num format string receives the goods count.
        String text = String.format(getString(R.string.str_goods_num), goods.getCount());
        tvGoodsNumBottom.setText(text);
        tvPayNumAll.setText(SpanUtils.scaleText(1.5714285F, totalFee, 0, totalDot));
        // The listener captures these goods and this total, so a later showGoods call would
        // replace both.
        tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An address must be chosen before submitting; nothing is sent otherwise.
                if (TextUtils.isEmpty(placeSid)) {
                    ToastUtils.show("请先填写您的收货地址");
                    return;
                }
                // Locale.US keeps the decimal separator a dot, so the stored and submitted amounts
                // look like "37.50" whatever the device locale.
                payAmount = String.format(Locale.US, "%.2f", total);
                // The note text and isCommonGoods go to the presenter with the goods, group and
                // address ids.
                presenter.submitOrder(goods.getGoodsSid(), placeSid, goods.getCount(), String.format(Locale.US, "%.2f", total), goods.getGroupBuySid(), goods.getGroupOrderSid(), etInputNote.getText().toString(), isCommonGoods);
            }
        });
    }

    /**
     * Non-common goods are checked through presenter.checkOrderStatus before payment. Common goods
     * open the payment popup at once with the returned order name and fee.
     */
    public void onOrderSubmitted(String orderName, String paymentFee) {
        if (!isCommonGoods) {
            presenter.checkOrderStatus(orderName, paymentFee);
        } else {
            if (payPopupWindow != null) {
                payPopupWindow.dismiss();
                payPopupWindow = null;
            }
            payPopupWindow = new OrderPayPopupWindow(this);
            payPopupWindow.showPopupWindow();
            payPopupWindow.setOrderInfo(orderName, paymentFee, "order_confirm");
        }
    }

    /**
     * Unregistering stops further events reaching a closing screen, and removing pending Alipay
     * messages keeps handleMessage from routing and finishing a second time.
     */
    @Override
    public void finish() {
        super.finish();
        EventBusHelper.unregister(this);
        handler.removeMessages(SDK_PAY_FLAG);
    }

    @Override
    protected void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used in showAddress and 10001 the result code the address
        // screen answers with. The chosen address is passed through GoodsCacheManager under the
        // returned code; a code of 0 leaves the current address unchanged, and the cache entry is
        // removed once shown.
        if (requestCode == 10000 && resultCode == 10001) {
            if (data != null) {
                int code = data.getIntExtra("extra_code", 0);
                if (code == 0) return;
                ManagerAddressBean address = GoodsCacheManager.getInstance().getAddress(code);
                showAddress(address);
                GoodsCacheManager.getInstance().remove(code);
            }
        }
    }

    /**
     * Routes a payment request by type: a failed event goes to the failure page, and an already
     * paid order goes straight to the success page. Otherwise payment is started with Alipay or
     * WeChat. Other pay types only dismiss the popup and record the order id.
     */
    @Subscribe
    public void onMessageEvent(final PayEvent event) {
        final String actionEntry = event.getFrom();
        final boolean isPayFailed = event.isError();
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
            payPopupWindow = null;
        }

        // Events from other entry points are ignored, but only after the popup is dismissed above.
        if (!"order_confirm".equals(actionEntry)) {
            return;
        }
        orderId = event.getOrderId();
        if (isPayFailed) {
            AppRouter.toPayResult(getBaseContext(), event.getOrderId(), false, "order_confirm");
            finish();
        } else {
            if ("ALIPAY_WALLET".equals(event.getPayType())) {
                if (event.isPaid()) {
                    AppRouter.toPayResult(getBaseContext(), event.getOrderId(), true, "order_confirm");
                    finish();
                } else {
                    // The pay URL is read before the worker thread starts and passed in as a final
                    // local.
                    final String payUrl = event.getPayInfo().getPayUrl();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderComfirmActivity.this);
                            // payV2 blocks until the user leaves the Alipay flow, which is why it
                            // runs on a separate thread; the result map is handed to the handler.
                            Map<String, String> result = alipay.payV2(payUrl, true);
                            Log.i("msp", result.toString());
                            Message msg = Message.obtain();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", event.getOrderId());
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    };
                    new Thread(payRunnable).start();
                }
            } else if ("WECHAT_APP".equals(event.getPayType())) {
                if (event.isPaid()) {
                    AppRouter.toPayResult(getBaseContext(), event.getOrderId(), true, "order_confirm");
                    finish();
                } else {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String payUrl = event.getPayInfo().getPayUrl();
                            // Removes escaping backslashes so the pay info parses as JSON, e.g.
                            // {\"a\":1} becomes {"a":1}.
                            payUrl = payUrl.replace("\\", "");
                            WxPayModel payModel = JsonUtils.fromJson(payUrl, WxPayModel.class);
                            // Unparsable pay info is routed as a failure on the UI thread, since
                            // this code runs on the worker thread.
                            if (payModel == null) {
                                runOnUiThread(() -> {
                                    AppRouter.toPayResult(getBaseContext(), orderId, false, "order_confirm");
                                    finish();
                                });
                                return;
                            }
                            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            PayReq payReq = new PayReq();
                            payReq.appId = payModel.getAppId();
                            payReq.partnerId = payModel.getPartnerId();
                            payReq.prepayId = payModel.getPrepayId();
                            // Fixed package value used for WeChat app payments; the other fields
                            // are copied from the parsed pay info.
                            payReq.packageValue = "Sign=WXPay";
                            payReq.nonceStr = payModel.getNonceStr();
                            payReq.timeStamp = payModel.getTimeStamp();
                            payReq.sign = payModel.getSign();
                            // This runnable does not route or finish; the screen stays open until
                            // a later event does.
                            wxApi.sendReq(payReq);
                        }
                    };
                    new Thread(runnable).start();
                }
            }
        }
    }

    @Subscribe
    public void onMessageEvent(PayCallbackEvent event) {
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
        }
        String msg = event.getErrCode();
        if ("0".equals(msg)) {
            AppRouter.toPayResult(getBaseContext(), orderId, true, "order_confirm");
        } else if ("-1".equals(msg)) {
            AppRouter.toPayResult(getBaseContext(), orderId, false, "order_confirm");
        } else if ("-2".equals(msg)) {
            AppRouter.toPayResult(getBaseContext(), orderId, false, "order_confirm");
        }
        finish();
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        String action = event.getAction();
        if ("action_order_detail_confirm".equals(action)) {
            tvSubmit.setText(getString(R.string.str_btn_text_to_pay));
        } else if ("action_cancel_pay_orderconfirm".equals(action)) {
            orderId = event.getOrderId();
            AppRouter.toOrderDetail(getBaseContext(), orderId);
            finish();
        }
    }
}
