/*
 * Shows the user's subscription list in a RecyclerView, with a StatusLayout overlay for the empty
 * and no-network states. initView builds the views, connects the adapter to subscribeList,
 * attaches a SubscribePresenter to this activity and then calls loadSubscribes. showSubscribes and
 * showNoNetwork update the screen, and the reload button repeats the same request. onResume and
 * onPause report the start and end of the "mySubscribe" page to StatManager.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SubscribeBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.mine.adapter.SubscribeAdapter;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.SubscribePresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅页
 */
public class MySubscribeActivity extends BaseActivity2 {


    private ImageView backButton;//返回按钮
    private TextView titleView;//页面标题
    private RecyclerView recyclerView;//列表
    private StatusLayout statusLayout;//错误信息提示

    private List<SubscribeBean.SubscribeModel> subscribeList;//列表集合
    private SubscribeAdapter subscribeAdapter;//列表适配器
    private SubscribePresenter presenter;

    @Override
    public void initView() {

        // The presenter is attached before any request is made, so results have an activity to be
        // delivered to.
        presenter = new SubscribePresenter();
        presenter.attachView(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        recyclerView = findViewById(R.id.rcv_list);
        statusLayout = findViewById(R.id.view_status);

        backButton.setOnClickListener(this::onBackClicked);
        titleView.setText(getString(R.string.str_mine_subscribe));
        titleView.setVisibility(View.VISIBLE);

        // The list and adapter are built before loadSubscribes at the end of initView, so any
        // result finds an adapter to refresh.
        subscribeList = new ArrayList<>();
        // The adapter receives this list object, and showSubscribes later clears and refills this
        // same object instead of assigning a new one.
        subscribeAdapter = new SubscribeAdapter(getBaseContext(), subscribeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(subscribeAdapter);

        presenter.loadSubscribes();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_mysubscribe);
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * 显示无网络状态页
     */
    @Override
    protected void showNoNetwork() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        // Reload re-runs the same request as initView. The status layout stays visible until
        // showSubscribes hides it when data arrives.
        statusLayout.setOnReloadClickListener(this::onReloadClicked);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void showNoWifiToast() {

    }

    /**
     * 页面刷新点击事件处理
     */
    private void onReloadClicked() {
        presenter.loadSubscribes();
    }

    /**
     * 页面返回点击事件处理
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 显示订阅列表
     *
     * @param subscribeModels 订阅列表数据
     */
    public void showSubscribes(List<SubscribeBean.SubscribeModel> subscribeModels) {

        // Old items are dropped first in both branches, so each response replaces the list rather
        // than appending to it.
        subscribeList.clear();

        // A null result and an empty result are handled the same way: the status layout shows
        // NODATA over the now-empty list.
        if (subscribeModels == null || subscribeModels.size() == 0) {
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            subscribeAdapter.notifyDataSetChanged();
        } else {
            statusLayout.setVisibility(View.GONE);
            subscribeList.addAll(subscribeModels);
            // For example, three models give a list of three items and an adapter count of three.
            subscribeAdapter.setCount(subscribeModels.size());
            subscribeAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so StatManager sees each period in which the page
        // is in the foreground.
        StatManager.getInstance().onPageEnd("mySubscribe");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("mySubscribe");
    }
}
