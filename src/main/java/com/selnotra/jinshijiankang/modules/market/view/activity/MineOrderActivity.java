/*
 * Shows the user's orders as four tab pages in a view pager under a tab indicator, and turns bus
 * events from those pages into confirm dialogs, presenter calls and payments. Paying starts in
 * checkOrderAndPay or a pay action event, which opens OrderPayPopupWindow or calls the presenter.
 * A later PayEvent from "order_list" either opens the result page at once, runs an Alipay PayTask
 * on a worker thread that reports back through the handler, or sends a WeChat PayReq whose outcome
 * comes back as a PayCallbackEvent. The orderId field is shared state: each ActionEvent with a
 * non-empty id overwrites it, and the cancel, delete, pay and WeChat callback paths read it.
 * currentTab follows swipes and tab taps so that currentFragment can find the page to refresh
 * after a successful payment. initView must run before initData, because initData and
 * initViewPager use the views it looks up.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.PayResult;
import com.selnotra.jinshijiankang.bean.market.WxPayModel;
import com.selnotra.jinshijiankang.manager.AppInitManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.MineOrderPresenter;
import com.selnotra.jinshijiankang.modules.market.view.fragment.OrderListFragment;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.view.CustomViewPager;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;
import com.selnotra.jinshijiankang.weight.popup.OrderPayPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.ActionEvent;
import event.EventBusHelper;
import event.PayCallbackEvent;
import event.PayEvent;

import java.util.Map;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.selnotra.jinshijiankang.utils.UnitUtils;

/**
 * 订单列表界面。
 */
public class MineOrderActivity extends BaseActivity {

    /**
     * The message code the Alipay worker thread puts on its result; handleMessage ignores any
     * other code.
     */
    private static final int MSG_PAY_RESULT = 1;

    private ImageView backButton;

    private TextView titleView;

    private MagicIndicator magicIndicator;

    private CustomViewPager viewPager;

    /**
     * The array index is the tab index: it is passed to OrderListFragment.newInstance, stored as
     * currentTab and used in the fragment tag, and its length sets both the page count and the
     * offscreen limit.
     */
    private String[] tabTitles = {"全部", "拼团中", "拼团成功", "退款"};

    private CommonNavigator navigator;

    private OrderPagerAdapter pagerAdapter;

    //支付窗口
    private OrderPayPopupWindow payPopupWindow;

    //dialog
    private ConfirmDialog dialog;

    private MineOrderPresenter presenter;

    /**
     * The last non-empty order id seen on an ActionEvent; it stays "" until one arrives.
     */
    private String orderId = "";

    //记录当前tab
    private int currentTab = 0;

    //微信支付自定义变量
    private IWXAPI wxApi;

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * Alipay result is sent from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // msg.obj is the map returned by payV2 on the worker thread.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                //关闭支付窗口
                if (payPopupWindow != null) {
                    payPopupWindow.dismiss();
                }

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    OrderListFragment fragment = currentFragment();
                    fragment.refresh();
                    // The order id comes from the message bundle that was filled when the thread
                    // started, not from the orderId field, which a later event may have
                    // overwritten.
                    AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"),true, "order_list");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    //打开支付失败界面
                    AppRouter.toPayResult(getBaseContext(), msg.getData().getString("orderId"),false, "order_list");
                }
            }
        }
    };
    /**
     * Called once from initData; it needs magicIndicator and viewPager from initView, and
     * tabAdapter, which a field initializer has already built.
     */
    private void initViewPager() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //顶部的tab
        navigator = new CommonNavigator(getBaseContext());
        navigator.setSkimOver(true);
        navigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        // A limit equal to the tab count keeps all four pages alive, so every page fragment stays
        // in the FragmentManager where currentFragment can find it by tag.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing, so the divider only adds 20dp of empty
        // space between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {

                return ActivityTransitionUtils.dpToPx(20.0F);
            }
        });
        //更新当前的tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with swipes; without this, currentFragment would
                // refresh the wrong page after a swipe.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setCurrentItem(0);
    }
    /**
     * A field initializer, so the adapter already exists when initViewPager passes it to the
     * navigator.
     */
    private CommonNavigatorAdapter tabAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UnitUtils.dpToPx(context, 16.0));
            linePagerIndicator.setLineHeight(UnitUtils.dpToPx(context, 4.0));
            linePagerIndicator.setColors(Color.parseColor("#D24247"));
            linePagerIndicator.setRoundRadius(DensityUtils.dp2px(context, 5.0F));
            linePagerIndicator.setX(22.0F);
            linePagerIndicator.setYOffset(5.0F);
            return linePagerIndicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            NewSimplePagerTitleView titleView = new NewSimplePagerTitleView(context, 22, 18);
            titleView.setNormalColor(getResources().getColor(R.color.color_333333));
            titleView.setSelectedColor(getResources().getColor(R.color.color_D24247));
            titleView.setTextSize(18.0F);
            if (tabTitles != null && tabTitles[index] != null) {
                titleView.setText(tabTitles[index]);
            }
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a title moves the pager, and currentTab is also set here directly;
                    // onPageSelected then sets it to the same index.
                    viewPager.setCurrentItem(index);
                    currentTab = index;
                }
            });
            return titleView;
        }
    };

    @Override
    public void initView() {
        // The registration here is paired with the unregister in onBackPressed or, when the screen
        // goes another way, in releaseResources. Subscribers below receive events between them.
        setContentView(R.layout.activity_mine_orderlist);
        //防止穿透
        StatusBarUtils.setStatusBar(this);
        //注册
        EventBusHelper.register(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_title_my_order));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        //顶部的tab
        magicIndicator = findViewById(R.id.view_magic_tab);
        //内容页
        viewPager = findViewById(R.id.vp_video);
    }

    @Override
    public void initData() {
        // The presenter must be attached before any bus event reaches the cancel, delete or pay
        // branches, which call it.
        presenter = new MineOrderPresenter();
        presenter.attachView(this);
        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        //初始化viewpage
        initViewPager();
        // Redraws the pager after initViewPager has set its adapter and current item.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }
    /**
     * 检查订单状态，跳转到支付界面。
     */
    public void checkOrderAndPay(String status, String allowCancel, String orderId, String nowPay) {
        // Only an order with status "0" and allowCancel "1" can be paid; any other pair only shows
        // the toast.
        if ("0".equals(status) && "1".equals(allowCancel)) {
            // 价格等于零时
            if ("0.00".equals(nowPay)) {
                // 打开支付结果页面
                AppRouter.toPayResult(getBaseContext(), orderId, true, "order_list");
            } else {
                // 显示支付窗口
                showPayPopup(orderId, nowPay);
            }
        } else {
            ToastUtils.show("订单已失效");
        }
    }
    /**
     * 显示支付小窗口
     */
    private void showPayPopup(String orderId, String nowPay) {
        // Drops any popup that is still open, so a second call never leaves two popups on screen.
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
            payPopupWindow = null;
        }
        payPopupWindow = new OrderPayPopupWindow(this);
        payPopupWindow.showPopupWindow();
        // The "order_list" source string matches the check in onMessageEvent(PayEvent), which
        // ignores events from any other source.
        payPopupWindow.setOrderInfo(orderId, nowPay, "order_list");
    }

    /**
     * 取消订单，发送给OrderListFragment，更新列表。
     */
    public void cancelOrder(String orderId) {
        // This activity's own ActionEvent subscriber has no branch for this action, so it ignores
        // the event apart from copying its order id into orderId.
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.setAction("tab_fragment_cancel_order");
        actionEvent.setOrderId(orderId);
        EventBusHelper.post(actionEvent);
    }
    /**
     * 删除订单，发送给OrderListFragment，更新列表。
     */
    public void deleteOrder(String orderId) {
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.setAction("tab_fragment_delete_order");
        actionEvent.setOrderId(orderId);
        EventBusHelper.post(actionEvent);
    }

    @Override
    public void onBackPressed() {
        // The activity stops receiving events once back is pressed.
        super.onBackPressed();
        //取消注册
        EventBusHelper.unregister(this);
    }

    @Override
    protected void releaseResources() {
        // A screen destroyed without the back key (rotation, finish) leaves the bus here.
        EventBusHelper.unregister(this);
    }
    /** The list page the pager shows for the current tab (FragmentPagerAdapter's tag for it). */
    private OrderListFragment currentFragment() {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the
        // item id defaults to the position; with currentTab 2 the lookup is "android:switcher:" +
        // R.id.vp_video + ":2".
        return (OrderListFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_video + ":" + currentTab);
    }

    /**
     * getItem runs only when the FragmentManager has no fragment under that position's tag, so
     * each page's OrderListFragment is created once and then reused.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position is passed to each page, so the page knows its own tab index.
            return OrderListFragment.newInstance(tabTitles[position],position);
        }
        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Dispatches on the action string. The "..._list" prompts open a ConfirmDialog built with the
     * follow-up action name, and the "cancel_order_list" and "delete_order_list" branches are the
     * ones that call the presenter.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent actionEvent) {
        String action = actionEvent.getAction();
        // 支付按钮按下
        int position = actionEvent.getPosition() ;
        // The id is kept across events, so a follow-up event with no id acts on the earlier one;
        // for example, a cancel prompt with id "A" stores "A", and a later "cancel_order_list"
        // with an empty id cancels "A".
        if (!TextUtils.isEmpty(actionEvent.getOrderId())) {
            orderId = actionEvent.getOrderId() ;
        }
        if ("action_order_cancel_list".equals(action)) {
            // Any dialog still open is dismissed before the new one replaces it.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new ConfirmDialog("cancel_order_list");
            dialog.show(getSupportFragmentManager(), "cancel_order");
        } else if ("action_order_delete_list".equals(action)) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new ConfirmDialog("delete_order_list");
            dialog.show(getSupportFragmentManager(), "delete_order");
        } else if (("action_order_pay_list".equals(action))) {
            // 拿到订单ID和金额
            String nowPay = actionEvent.getPrice() ;
            // 是否要直接支付
            boolean doPay = actionEvent.isShowPayWindow() ;
            // true opens the pay popup so the user can choose; false sends the order straight to
            // the presenter's payOrder.
            if (doPay) {
                showPayPopup(orderId, nowPay);
            } else {
                presenter.payOrder(orderId, nowPay);
            }
        } else if ("cancel_order_list".equals(action)) {
            // 取消订单
            presenter.cancelOrder(orderId, position);
        } else if ("delete_order_list".equals(action)) {
            // 删除订单
            presenter.deleteOrder(orderId, position);
        } else if (("action_order_detail_delete".equals(action))) {
            // 删除成功，更新列表
            deleteOrder(orderId);
        }
    }
    /**
     * 接收支付事件。
     */
    @Subscribe
    public void onMessageEvent(PayEvent payEvent) {
        String page = payEvent.getFrom() ;
        boolean isError = payEvent.isError() ;
        // The popup is closed for every PayEvent, even one from another page, before the source
        // check.
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
            payPopupWindow = null;
        }
        if (!"order_list".equals(page)) {
            // 不是本界面的发出的事件，不处理
            return;
        }
        if (isError) {
            //打开支付错误
            AppRouter.toPayResult(getBaseContext(), payEvent.getOrderId(),false, "order_list");
            return;
        }
        //拉取支付平台拉取支付信息
        if ("ALIPAY_WALLET".equals(payEvent.getPayType())) {
            // An order the event reports as already paid goes straight to the success page without
            // starting a payment.
            if (payEvent.isPaid()) {
                //已经支付成功了，显示成功就可以了。
                AppRouter.toPayResult(getBaseContext(), payEvent.getOrderId(),true, "order_list");
                return;
            }
            // Read on the main thread and kept in a final local so the worker thread can use it.
            final String payUrl = payEvent.getPayInfo().getPayUrl() ;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment UI finishes, so it runs on the new thread;
                    // its result map and the order id travel to handler in a Message.
                    PayTask alipay = new PayTask(MineOrderActivity.this);
                    Map<String, String> result = alipay.payV2(payUrl, true);
                    Log.i("msp", result.toString());
                    Message msg = Message.obtain();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", payEvent.getOrderId());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("WECHAT_APP".equals(payEvent.getPayType())) {
            if (payEvent.isPaid()) {
                //已经支付成功了，显示成功就可以了。
                AppRouter.toPayResult(getBaseContext(), payEvent.getOrderId(),true, "order_list");
                return;
            }
            Runnable wxpayRunnable = new Runnable() {
                @Override
                public void run() {
                    // Backslashes are stripped from the pay string before it is parsed as JSON; a
                    // null model means the parse failed, and the toast is posted back to the UI
                    // thread.
                    WxPayModel wxPayModel = JsonUtils.fromJson(payEvent.getPayInfo().getPayUrl().replace("\\", ""), WxPayModel.class);
                    if (wxPayModel == null) {
                        runOnUiThread(() -> ToastUtils.show("支付失败，请联系客服"));
                        return;
                    }
                    // The API instance is created on the worker thread and kept in wxApi, and the
                    // request is sent from that thread; the result returns later as a
                    // PayCallbackEvent.
                    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                    PayReq req = new PayReq();
                    req.appId = wxPayModel.getAppId();
                    req.partnerId = wxPayModel.getPartnerId();
                    req.prepayId = wxPayModel.getPrepayId();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = wxPayModel.getNonceStr();
                    req.timeStamp = wxPayModel.getTimeStamp();
                    req.sign = wxPayModel.getSign();
                    wxApi.sendReq(req);
                }
            };
            // 必须异步调用
            Thread wxThread = new Thread(wxpayRunnable);
            wxThread.start();
        }
    }
    /**
     * 接收微信回调的支付结果事件。
     */
    @Subscribe
    public void onMessageEvent(PayCallbackEvent payCallback) {
        // The WeChat error code as a string; only "0", "-1" and "-2" lead anywhere, and any other
        // code only closes the popup.
        String result = payCallback.getErrCode();

        // The popup is dismissed here but the field keeps its reference.
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
        }
        //只处理当前在顶部的界面
        if (!getLocalClassName().equals(AppInitManager.getInstance().getTopActivity().getLocalClassName())){
            return;
        }

        //判断是否支付成功
        // 0 成功 , -1 错误  如果是 -2 用户取消

        if ("0".equals(result)) {
            // Uses the orderId field, because the callback carries no order id that the code
            // reads, so it refers to the last order an ActionEvent named.
            AppRouter.toPayResult(getBaseContext(), orderId,true, "order_list");
            OrderListFragment fragment = currentFragment();
            // Reloads the visible tab after routing to the result page.
            fragment.refresh();
        } else if ("-1".equals(result)) {
            // 打开支付失败界面
            AppRouter.toPayResult(getBaseContext(), orderId,false, "order_list");
        } else if ("-2".equals(result)) {
            // 打开支付失败界面
            AppRouter.toPayResult(getBaseContext(), orderId,false, "order_list");
        }
    }
}
