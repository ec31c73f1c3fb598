/*
 * Shows whether a payment succeeded, using the Intent extras for order id, success flag and source
 * page, and decides where the user goes next. A failed payment posts "action_order_detail_confirm"
 * on the bus as soon as the page opens. Both buttons close the page; when the source is
 * "order_confirm" or "order_list" they open the order detail, and when it is "order_detail" they
 * post "order_refresh_order", which OrderDetailActivity handles by reloading the order.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import event.ActionEvent;
import event.EventBusHelper;

public class PayResultActivity  extends BaseActivity {

  //标题
  private ImageView iv_back;
  private TextView tv_title;

  //状态
  private ImageView iv_pay_state;
  private TextView tv_pay_state;
  private TextView tv_pay_btn_success;
  private Group group_fail_views;
  private TextView tv_pay_fail_btn;

  //订单id
  private String orderId;
  //支付结果
  private boolean payResult;
  //来源页面
  private String from;

  //返回
  private void onBackClick(View v) {
    // Only the three known sources react; any other or missing source leaves the back arrow
    // without effect.
    if ("order_confirm".equals(from)) {
      onBackPressed();
    } else if ("order_list".equals(from)) {
      onBackPressed();
    } else if ("order_detail".equals(from)) {
      EventBusHelper.post(new ActionEvent("order_refresh_order"));
      onBackPressed();
    }
  }

  @Override
  public void initData() {
    Intent intent = getIntent(); // 得到该Activity关联的intent对象
    // getExtras() must be non-null; a missing "is_success" extra reads as false and shows the
    // failure state.
    orderId = intent.getExtras().getString("extra_article_id");
    payResult = intent.getExtras().getBoolean("is_success");
    from = intent.getExtras().getString("extra_from");

    //返回监听
    iv_back.setOnClickListener(v -> onBackClick(v));
    //标题
    tv_title.setVisibility(View.VISIBLE);
    //支付结果展示
    if (payResult) {//支付成功
      //按钮
      group_fail_views.setVisibility(View.GONE);
      tv_pay_btn_success.setVisibility(View.VISIBLE);
      //标题
      tv_title.setText(R.string.str_title_pay_success);
      //状态
      iv_pay_state.setImageResource(R.drawable.ic_state_pay_success);
      tv_pay_state.setText(R.string.str_state_pay_success);
    } else {//支付失败
      //按钮
      group_fail_views.setVisibility(View.VISIBLE);
      tv_pay_btn_success.setVisibility(View.GONE);
      //标题
      tv_title.setText(R.string.str_title_pay_fail);
      //状态
      iv_pay_state.setImageResource(R.drawable.ic_state_pay_fail);
      tv_pay_state.setText(R.string.str_state_pay_fail);

      // Posted once in initData, so it fires each time a failure page is built.
      EventBusHelper.post(new ActionEvent("action_order_detail_confirm"));
    }

    tv_pay_btn_success.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        onSuccessButtonClick();
      }
    });
    tv_pay_fail_btn.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        onFailButtonClick();
      }
    });
  }

  @Override
  public void initView() {
    //基础设置
    setContentView(R.layout.activity_pay_result);
    StatusBarUtils.setStatusBar(this);
    //控件
    iv_back = findViewById(R.id.base_iv_back);
    tv_title = findViewById(R.id.base_tv_title);
    iv_pay_state = findViewById(R.id.iv_state_pay);
    tv_pay_state = findViewById(R.id.tv_state_pay);
    tv_pay_btn_success = findViewById(R.id.tv_btn_pay_success);
    group_fail_views = findViewById(R.id.group_fail);
    tv_pay_fail_btn = findViewById(R.id.tv_btn_pay_fail);
  }

  @Override
  public void initListener() {

  }

  /******
   * ############################################## 按钮点击事件
   */

  public void onFailButtonClick() {
    // The page finishes before routing, and the next page is started from the base context.
    finish();
    if ("order_confirm".equals(from)) {
      AppRouter.toOrderDetail(getBaseContext(), orderId);
    } else if ("order_list".equals(from)) {
      AppRouter.toOrderDetail(getBaseContext(), orderId);
    } else if ("order_detail".equals(from)) {
      EventBusHelper.post(new ActionEvent("order_refresh_order"));
    }
  }

  /**
   * Does the same routing as the failure button, so both outcomes lead to the same next page for a
   * given source.
   */
  public void onSuccessButtonClick() {
    finish();
    if ("order_confirm".equals(from)) {
      AppRouter.toOrderDetail(getBaseContext(), orderId);
    } else if ("order_list".equals(from)) {
      AppRouter.toOrderDetail(getBaseContext(), orderId);
    } else if ("order_detail".equals(from)) {
      EventBusHelper.post(new ActionEvent("order_refresh_order"));
    }
  }
}
