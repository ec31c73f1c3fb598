/*
 * Shows one order as a list of rows and lets the user pay for it, cancel it or delete it.
 * bindOrderData rebuilds the rows from an OrderBookingBean. The ActionEvent, PayEvent and
 * PayCallbackEvent subscribers turn bus messages into confirm dialogs, presenter calls or payment
 * requests, mostly keyed by the orderId field. An Alipay payment runs on its own thread and hands
 * its result to mHandler on the main thread. A WeChat payment reports back later as a
 * PayCallbackEvent, and each payment outcome opens the pay result page with "order_detail" as the
 * source. initView registers on the bus and must run before initData, which uses the views it
 * finds.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.OrderAddressBean;
import com.selnotra.jinshijiankang.bean.market.OrderBookingBean;
import com.selnotra.jinshijiankang.bean.market.OrderGoodsInfoBean;
import com.selnotra.jinshijiankang.bean.market.OrderStateBean;
import com.selnotra.jinshijiankang.bean.market.PayResult;
import com.selnotra.jinshijiankang.bean.market.WxPayModel;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.OrderDetailPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;
import com.selnotra.jinshijiankang.weight.popup.OrderPayPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.ActionEvent;
import event.PayCallbackEvent;
import event.EventBusHelper;
import event.PayEvent;

import com.selnotra.jinshijiankang.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity  extends BaseActivity {

  private ImageView iv_back;
  private void onBackClick(View v){
      onBackPressed();
  }

  private TextView tv_title;

  private SmartRefreshLayout srl_list;
  private RecyclerView rcv_list_data;

  //支付回调
  private static final int SDK_PAY_FLAG = 1;
  /**
   * Declared non-static, so it holds this activity. finish() clears its queue.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      // Runs on the thread that built the handler, so the Alipay result from the worker thread is
      // handled here; the order id comes from the message bundle, not from the orderId field.
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (payWindow != null) {
            payWindow.dismiss();
          }
          // Any status other than "9000", including a null one, is routed as a failed payment.
          if (TextUtils.equals(resultStatus, "9000")) {
            AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"), true, "order_detail");
          } else {
            AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"), false, "order_detail");
          }
          break;
        }
        default:
          break;
      }
    }
  };

  //订单详情
  private OrderDetailPresenter presenter;
  //列表数据
  private List<DetailBaseBean> dataList;
  private GroupOrderAdapter orderAdapter;
  //当前订单id
  private String orderId;
  //订单支付
  private OrderPayPopupWindow payWindow;
  //通用弹窗
  private ConfirmDialog dialog;
  //微信APi
  private IWXAPI api;

  //弹出支付弹窗
  private void showPayPopup(String orderId, String orderPrice) {
    // Keeps at most one pay popup alive: a previous one is dismissed and dropped before a new one
    // is built.
    if (null != payWindow) {
      payWindow.dismiss();
      payWindow = null;
    }
    payWindow = new OrderPayPopupWindow(this);
    payWindow.showPopupWindow();
    // The "order_detail" source tag is the same string the PayEvent subscriber checks before it
    // acts on an event.
    payWindow.setOrderInfo(orderId, orderPrice, "order_detail");
  }

  @Override
  public void initData() {
    //订单id
    orderId = getIntent().getStringExtra("extra_article_id");
    dataList = new ArrayList<>();
    //页面初始化
    presenter = new OrderDetailPresenter();
    presenter.attachView(this);
    //订单信息刷新
    srl_list.setEnableLoadMore(false);
    // Only pull-to-refresh is used, since load-more is turned off just above.
    srl_list.setOnRefreshListener(new OnRefreshListener() {
      private void refreshData() {
        presenter.getOrderDetail(orderId);
        // finishRefresh is called right after the request is issued, so the spinner stops without
        // waiting for the reload to return.
        srl_list.finishRefresh();
      }
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reload is delayed by 1000 ms before it is requested.
        new Handler().postDelayed(() -> refreshData(), 1000);
      }
    });
    //订单列表
    orderAdapter = new GroupOrderAdapter(getBaseContext(), dataList);
    rcv_list_data.addItemDecoration(new SpaceItemDecoration());
    rcv_list_data.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    rcv_list_data.setAdapter(orderAdapter);
    //获取订单详情
    presenter.getOrderDetail(orderId);
  }

  @Override
  public void initView() {
    setContentView(R.layout.activity_orderdetail);
    //背景
    StatusBarUtils.setStatusBar(this);
    //事件监听
    EventBusHelper.register(this);
    iv_back = findViewById(R.id.base_iv_back);
    tv_title = findViewById(R.id.base_tv_title);
    srl_list = findViewById(R.id.srl_list);
    rcv_list_data = findViewById(R.id.rcv_list_data);
    iv_back.setOnClickListener(v -> onBackClick(v));
    //标题
    tv_title.setText(R.string.str_order_detail);
    tv_title.setVisibility(View.VISIBLE);
  }

  @Override
  public void initListener() {

  }

  @Override
  public void finish() {
    // After the page finishes it leaves the bus, and any Alipay result still queued in mHandler is
    // dropped, so no result page opens for a closed page.
    super.finish();
    EventBusHelper.unregister(this);
    mHandler.removeMessages(SDK_PAY_FLAG);
  }

  @Override
  protected void releaseResources() {
    // A page destroyed without finish() (rotation) leaves the bus here.
    EventBusHelper.unregister(this);
  }

  //检查订单是否支付
  public void checkOrderAndPay(String state, String isGroup, String orderId, String orderPrice) {
    // The popup opens only when state is "0" and isGroup is "1"; any other pair, including nulls,
    // just shows the toast.
    if ("0".equals(state) && "1".equals(isGroup)) {
      //弹出支付弹窗
      showPayPopup(orderId, orderPrice);
    } else {
      ToastUtils.show("订单已失效");
    }
  }

  //刷新当前订单
  public void refreshOrder(String orderId, int pos) {
    // pos is not used; the whole order is fetched again.
    presenter.getOrderDetail(orderId);
  }

  //删除订单成功
  public void deleteOrder(String orderId, int pos) {
    ToastUtils.show("订单删除成功");

    // Other bus subscribers are told which order was deleted before this page closes.
    ActionEvent eventBusModel = new ActionEvent();
    eventBusModel.setAction("action_order_detail_delete");
    eventBusModel.setOrderId(orderId);
    EventBusHelper.post(eventBusModel);

    finish();
  }

  //绑定并展示订单数据
  public void bindOrderData(OrderBookingBean bean) {
    // The list is rebuilt from scratch in a fixed order: the state row, an optional group-buy row,
    // the address row, then the goods row.
    dataList.clear();

    //订单状态
    OrderStateBean orderState = new OrderStateBean();
    orderState.setOrderState(bean.getStatus());
    // An empty or null group-buy flag is stored as "-1", so later checks see a string and not
    // null.
    orderState.setGroupState(TextUtils.isEmpty(bean.getGroupBuyFlag()) ? "-1" : bean.getGroupBuyFlag());
    orderState.setItemType(91);
    if (!TextUtils.isEmpty(bean.getCtime())) {
      // Keeps the text before the first space in ctime; the code relies on ctime containing a
      // space.
      orderState.setDate(bean.getCtime().substring(0, bean.getCtime().indexOf(" ")));
    }
    dataList.add(orderState);

    //拼团订单
    if ("1".equals(bean.getGroupBuyFlag())
        && !"5".equals(bean.getStatus())
        && !"6".equals(bean.getStatus())
        && !"7".equals(bean.getStatus())
        && !"8".equals(bean.getStatus())) {
      bean.setItemType(90);
      dataList.add(bean);
    }

    //地址
    OrderAddressBean address = new OrderAddressBean();
    // getReceivePlace() is dereferenced three times with no null check, so an order without a
    // receive place stops the binding here.
    address.setName("收货人：" + bean.getReceivePlace().getReceive_Name());
    address.setAddress("收货地址：" + bean.getReceivePlace().getCompleteAddress());
    address.setPhone(bean.getReceivePlace().getReceive_Phone());
    dataList.add(address);


    //订单详情
    OrderGoodsInfoBean orderInfo = new OrderGoodsInfoBean();
    orderInfo.setSmallIco(bean.getSmallIco());
    orderInfo.setItemType(93);
    orderInfo.setGoodsName(bean.getGoodsName());
    orderInfo.setCount(bean.getCount());
    orderInfo.setPrice(bean.getPrice());
    orderInfo.setGroupBuyFlag(TextUtils.isEmpty(bean.getGroupBuyFlag()) ? "-1" : bean.getGroupBuyFlag());
    orderInfo.setRealPay(bean.getTotal());
    orderInfo.setOrderId(bean.getOrdermId());
    orderInfo.setPayWay(bean.getPaymentMethod());
    orderInfo.setOrderCreateTime(bean.getCtime());
    orderInfo.setOrderCancelTime(bean.getCancelTime());
    orderInfo.setOrderReturnTime(bean.getRefundTime());
    orderInfo.setOrderNote(bean.getRemark());
    orderInfo.setStatus(bean.getStatus());
    dataList.add(orderInfo);

    // The whole list is replaced at once, so a full dataset change is signalled.
    orderAdapter.notifyDataSetChanged();
  }


  /***
   * ############################################### 事件通信
   */
  @Subscribe
  public void onMessageEvent(ActionEvent eventBusModel) {
    String action = eventBusModel.getAction();
    int pos = eventBusModel.getPosition();
    // The cancel and delete requests only open a confirm dialog; the dialog is built with the same
    // string that the "cancel_order" or "delete_order" branch below handles.
    if ("action_order_cancel".equals(action)) {//取消订单
      if (null != dialog) {
        dialog.dismiss();
        dialog = null;
      }
      dialog = new ConfirmDialog("cancel_order");
      dialog.show(getSupportFragmentManager(), "cancel_order");
    } else if ("action_order_delete".equals(action)) {//删除订单
      if (null != dialog) {
        dialog.dismiss();
        dialog = null;
      }
      dialog = new ConfirmDialog("delete_order");
      dialog.show(getSupportFragmentManager(), "delete_order");
    } else if ("action_order_pay".equals(action)) {//支付
      String orderPrice = eventBusModel.getPrice();
      // With the popup flag set the user picks a payment way first; otherwise the presenter is
      // asked to pay straight away with the event's price.
      if (eventBusModel.isShowPayWindow()) {
        showPayPopup(orderId, orderPrice);
      } else {
        presenter.payOrder(orderId, orderPrice);
      }
    } else if ("cancel_order".equals(action)) {//取消订单
      // Cancelling and deleting use this page's orderId field, not an id from the event; pos is
      // passed through.
      presenter.cancelOrder(orderId, pos);
    } else if ("delete_order".equals(action)) {//删除订单
      presenter.deleteOrder(orderId, pos);
    } else if ("order_refresh_order".equals(action)) {
      presenter.getOrderDetail(orderId);
    }
  }


  /***
   * ############################################### 支付相关逻辑
   */
  @Subscribe
  public void onMessageEvent(PayEvent eventBusModel) {
    // The popup is released for every PayEvent, even one from another page; orderId is taken only
    // from this page's own. PayCallbackEvent later uses this field.
    String payFrom = eventBusModel.getFrom();
    boolean payError = eventBusModel.isError();
    if (payWindow != null) {
      payWindow.dismiss();
      payWindow = null;
    }
    if (!"order_detail".equals(payFrom)) {
      return;
    }
    // Replaces the page's order id with the event's, so the later PayCallbackEvent reports on the
    // order that was actually paid.
    orderId = eventBusModel.getOrderId();
    if (payError) {
      AppRouter.toPayResult(getBaseContext(), eventBusModel.getOrderId(), false, "order_detail");
      // A failed pay request sends the user to the failure page and closes this page.
      finish();
    } else {
      //请求支付
      if ("ALIPAY_WALLET".equals(eventBusModel.getPayType())) {//支付宝
        // An order the event marks as already paid goes straight to the success page, without
        // calling the Alipay SDK.
        if (eventBusModel.isPaid()) {
          AppRouter.toPayResult(getBaseContext(), eventBusModel.getOrderId(), true, "order_detail");
          return;
        }
        String payUrl = eventBusModel.getPayInfo().getPayUrl();
        Runnable payRunnable = new Runnable() {

          @Override
          public void run() {
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            // payV2 blocks until the Alipay flow ends, which is why it runs on a separate thread
            // and not on the main thread.
            Map<String, String> result = alipay.payV2(payUrl, true);
            Log.i("msp", result.toString());

            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            Bundle bundle = new Bundle();
            bundle.putString("orderId", eventBusModel.getOrderId());
            msg.setData(bundle);

            // The result map and the order id travel in the message, so the handler needs no
            // shared state except payWindow.
            mHandler.sendMessage(msg);
          }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
      } else if ("WECHAT_APP".equals(eventBusModel.getPayType())) {//微信
        if (eventBusModel.isPaid()) {
          AppRouter.toPayResult(getBaseContext(), eventBusModel.getOrderId(), true, "order_detail");
          return;
        }
        Runnable payRunnable = new Runnable() {
          @Override
          public void run() {
            // The pay URL field carries JSON for WeChat; backslashes are stripped before it is
            // parsed into WxPayModel.
            WxPayModel wxPayModel = JsonUtils.fromJson(eventBusModel.getPayInfo().getPayUrl().replace("\\", ""), WxPayModel.class);
            if (null == wxPayModel) {
              // Parsing runs on the worker thread, so the toast is posted back to the UI thread.
              runOnUiThread(() -> ToastUtils.show("支付失败，请联系客服"));
              return;
            }
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            PayReq request = new PayReq();
            request.appId = wxPayModel.getAppId();
            request.partnerId = wxPayModel.getPartnerId();
            request.prepayId = wxPayModel.getPrepayId();
            // The package value is the fixed string WeChat expects for app payments; every other
            // field comes from the parsed model.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxPayModel.getNonceStr();
            request.timeStamp = wxPayModel.getTimeStamp();
            request.sign = wxPayModel.getSign();
            // The outcome of sendReq does not return here; it comes back later as a
            // PayCallbackEvent.
            api.sendReq(request);
          }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
      }
    }
  }

  @Subscribe
  public void onMessageEvent(PayCallbackEvent eventBusModel) {
    // An error code of "0" opens the success page and reloads the order; "-1" and "-2" open the
    // failure page; any other code only dismisses the popup.
    String type = eventBusModel.getErrCode();
    if (payWindow != null) {
      payWindow.dismiss();
    }
    if ("0".equals(type)) {
      AppRouter.toPayResult(getBaseContext(), orderId, true, "order_detail");
      presenter.getOrderDetail(orderId);
    } else if ("-1".equals(type)) {//支付失败
      AppRouter.toPayResult(getBaseContext(), orderId, false, "order_detail");
    } else if ("-2".equals(type)) {//支付失败
      AppRouter.toPayResult(getBaseContext(), orderId, false, "order_detail");
    }
  }
}
