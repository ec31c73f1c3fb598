/*
 * Lists the user's saved addresses and opens the edit screen to add or change one. When opened
 * from order confirmation, it also returns a chosen address. initView binds the views and
 * registers for bus events. initData reads the chosen address sid ("extra_article_id") and the
 * caller ("extra_from") from the intent, sets up the list and requests addresses, which
 * showAddresses displays. Row events from the bus either open the editor or pick an address.
 * Addresses sent to other screens go through GoodsCacheManager, keyed by the bean's hashCode; only
 * that int key travels in the intent under "extra_code".
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.manager.GoodsCacheManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.ManagerAddressPresenter;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.selnotra.jinshijiankang.weight.SpaceItemDecoration;
import event.ActionEvent;
import event.EventBusHelper;

/**
 * 地址管理界面
 */

public class ManagerAddressActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View backgroundView;
    private GroupOrderAdapter addressAdapter;
    /**
     * Filled only with ManagerAddressBean objects, so the casts below hold. The adapter gets this
     * same list object, so it must be cleared and refilled in place, never replaced.
     */
    private List<DetailBaseBean> addresses;
    private ManagerAddressPresenter presenter;

    /**
     * When this equals "extra_from_order_confirm", going back or tapping a row returns an address
     * with result code 10001.
     */
    private String fromSource;
    /**
     * The placeSid of the address to mark as chosen; "0" marks none.
     */
    private String chosenPlaceSid;

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        chosenPlaceSid = intent.getStringExtra("extra_article_id");
        fromSource = intent.getStringExtra("extra_from");
        addresses = new ArrayList<>();
        presenter = new ManagerAddressPresenter();
        presenter.attachView(this);

        backButton.setOnClickListener(this::onBackClick);
        titleView.setText(R.string.str_manager_address);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        addressAdapter = new GroupOrderAdapter(getBaseContext(), addresses);

        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(addressAdapter);

        // Pull-to-refresh and load-more are both turned off here, so the two listeners below only
        // run if these are turned on again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Waits 1 second, reloads with true (the same argument as the first load), then
                // ends the refresh animation.
                new Handler().postDelayed(() -> {
                    presenter.loadAddresses(true);
                    refreshLayout.finishRefresh();
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                new Handler().postDelayed(() -> {
                    presenter.loadAddresses(false);
                    refreshLayout.finishLoadMore();
                }, 1000);
            }
        });
        // Opens the editor for a new address. It passes -1 where editing an existing row passes a
        // cache key. Request code 1000 routes the result to onActivityResult.
        backgroundView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getBaseContext(), EditAddressActivity.class);
                intent.putExtra("extra_code", -1);
                startActivityForResult(intent, 1000);
            }
        });
        presenter.loadAddresses(true);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_manager_address);
        StatusBarUtils.setStatusBar(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        statusLayout = findViewById(R.id.view_state);
        refreshLayout = findViewById(R.id.srl_list);
        recyclerView = findViewById(R.id.rcv_list);
        backgroundView = findViewById(R.id.view_bg);
        // Registered here and unregistered in finish, so row events arrive for the whole life of
        // the screen.
        EventBusHelper.register(this);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * A null or empty list shows the NOGOODS status, and the adapter is refreshed either way. A
     * non-empty list is copied into addresses after each bean's chosen flag is set.
     */
    public void showAddresses(List<ManagerAddressBean> list) {
        addresses.clear();
        if (list != null && list.size() != 0) {
            statusLayout.setVisibility(View.GONE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setStatus(StatusLayout.StatusType.NOGOODS);
        }

        if (list != null) {
            for (ManagerAddressBean bean : list) {
                // With "0", every bean ends up not chosen. Otherwise only the bean whose placeSid
                // matches is chosen. For example, a sid of "7" marks only the address with
                // placeSid "7".
                if ("0".equals(chosenPlaceSid)) {
                    if (bean.isDefault()) {
                        bean.setChoose(false);
                    } else {
                        bean.setChoose(false);
                    }
                } else {
                    if (chosenPlaceSid.equals(bean.getPlaceSid())) {
                        bean.setChoose(true);
                    } else {
                        bean.setChoose(false);
                    }
                }

                // Saves a default address as JSON under "<userId>_isDefault". If several are
                // default, the last one in the list is the one kept.
                if (bean.isDefault()) {
                    CacheUtils.SpHelper.putString(UserManager.getInstance().getUserId() + "_isDefault", JsonUtils.toJson(bean));
                }
            }

            addresses.addAll(list);
        }
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes 2000 and 3000 from the editor reload the list. Any other result leaves
        // it as it is.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.loadAddresses(true);
        } else if (requestCode == 1000 && resultCode == 3000) {
            presenter.loadAddresses(true);
        }
    }

    @Override
    public void onBackPressed() {
        // From order confirmation, returns the first default address. If there is none, no result
        // is set before finishing.
        if ("extra_from_order_confirm".equals(fromSource)) {
            int defaultIndex = -1;
            // 查找默认地址
            for (int index = 0; index < addresses.size(); index ++) {
                if (((ManagerAddressBean) addresses.get(index)).isDefault()) {
                    defaultIndex = index;
                    break;
                }
            }
            if (defaultIndex != -1) {
                ManagerAddressBean bean = (ManagerAddressBean) addresses.get(defaultIndex);
                // The bean stays in GoodsCacheManager, and the caller finds it by the hashCode
                // passed as "extra_code".
                GoodsCacheManager.getInstance().put(bean.hashCode(), bean);
                Intent intent = new Intent(this, OrderComfirmActivity.class);
                intent.putExtra("extra_code", bean.hashCode());
                setResult(10001, intent);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Handles row events from the adapter; event.getPosition() is an index into addresses.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        if ("goto_edit_address".equals(event.getAction())) {
            // 去地址编辑页面
            ManagerAddressBean bean = (ManagerAddressBean) addresses.get(event.getPosition());
            // Caches the row's bean under its hashCode so the editor can find it by the key in
            // "extra_code".
            GoodsCacheManager.getInstance().put(bean.hashCode(), bean);
            Intent intent = new Intent(getBaseContext(), EditAddressActivity.class);
            intent.putExtra("extra_code", bean.hashCode());
            startActivityForResult(intent, 1000);
        } else if ("action_click_address".equals(event.getAction())) {
            // Item点击事件, 需要设置选中状态
            int index = event.getPosition();

            // Outside order confirmation, tapping a row does nothing here.
            if ("extra_from_order_confirm".equals(fromSource)) {
                // 从订单确认页面进入, 返回选中地址到订单确认页面
                int old = -1;
                for (int i = 0; i < addresses.size(); i ++) {
                    if (((ManagerAddressBean) addresses.get(i)).isChoose()) {
                        old = i;
                        break;
                    }
                }
                // Nothing is repainted when the tapped row is already chosen or no row is chosen.
                // Otherwise the flag moves. For example, with row 2 chosen and row 0 tapped, row 2
                // is cleared, row 0 is set and only those two rows are redrawn.
                if (old == index || old == -1) {
                    // 同一项选中, 不需要更新
                } else {
                    ((ManagerAddressBean)addresses.get(old)).setChoose(false);
                    addressAdapter.notifyItemChanged(old);

                    ((ManagerAddressBean) addresses.get(index)).setChoose(true);
                    addressAdapter.notifyItemChanged(index);
                }
                // Whether or not the flags changed, the tapped address is cached and returned with
                // 10001, and the screen closes.
                ManagerAddressBean bean = (ManagerAddressBean) addresses.get(index);
                GoodsCacheManager.getInstance().put(bean.hashCode(), bean);
                Intent intent = new Intent(this, OrderComfirmActivity.class);
                intent.putExtra("extra_code", bean.hashCode());
                setResult(10001, intent);
                finish();
            }

        }
    }
}
