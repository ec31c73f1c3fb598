/*
 * Lists the group-buy orders for one goods id in a RecyclerView that supports pull-to-refresh and
 * load-more. initData reads the goods id from the intent, builds the presenter and requests the
 * first page. The presenter then calls showGroupOrders with each page and a flag that says whether
 * the page replaces the list or is added to it. Each model is wrapped in a GroupGoodsInfoBean and
 * added to dataList, which the adapter shares. After each call, only the last bean has needHide
 * set to true. initView must run before initData, because initData sets up the views it finds.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.GoodsGroupOrderBean;
import com.selnotra.jinshijiankang.bean.market.GroupGoodsInfoBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GroupOrderListPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多拼团列表。
 */
public class MoreGroupOrderListActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayout statusLayout;

    /**
     * The adapter shares this list; it is changed in place and then notifyDataSetChanged redraws
     * it.
     */
    private List<DetailBaseBean> dataList;
    private GroupOrderAdapter listAdapter;
    private GroupOrderListPresenter presenter;

    private String goodsId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_moregrouporder_list);
        // 顶部顶格显示
        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        refreshLayout = findViewById(R.id.srl_list);
        recyclerView = findViewById(R.id.rcv_list);
        statusLayout = findViewById(R.id.view_status);
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        Intent intent = getIntent();
        // goodsId is null when the extra is missing, and it is passed to the presenter as it is.
        goodsId = intent.getStringExtra("extra_article_id");
        presenter = new GroupOrderListPresenter(goodsId);
        presenter.attachView(this);
        backButton.setOnClickListener(this::onBackClick);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.str_title_booking_list_title);
        listAdapter = new GroupOrderAdapter(getBaseContext(), dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 刷新一次
        presenter.requestList(true);

    }

    @Override
    public void initListener() {

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The request starts 1000 ms after the pull gesture.
        new Handler().postDelayed(this::refreshData, 1000);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        new Handler().postDelayed(this::loadMoreData, 1000);
    }

    private void refreshData() {
        presenter.requestList(true);
        // Closes the refresh indicator as soon as the request is made, before the presenter
        // delivers any data.
        refreshLayout.finishRefresh();
    }

    private void loadMoreData() {
        presenter.requestList(false);
        // Closes the load-more indicator right after the next-page request is made.
        refreshLayout.finishLoadMore();
    }

    /**
     * Replaces the list when refresh is true and appends when it is false; a null list adds
     * nothing either way.
     */
    public void showGroupOrders(List<GoodsGroupOrderBean.GoodsGroupModel> list, boolean refresh) {
        if (refresh) {
            // 刷新时。
            dataList.clear();
            if (list == null) {
                // When a refresh brings null, the list is left empty and the status layout is
                // shown in place of the rows.
                statusLayout.setVisibility(View.VISIBLE);
            } else {
                statusLayout.setVisibility(View.GONE);
                // A first page with fewer than 10 items turns load-more off; for example, 7 items
                // turn it off and 10 leave it on. Only a refresh changes this setting.
                if (list.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
        // An appended page takes the hide flag over from the item that was last so far.
        if (list != null && !dataList.isEmpty()) {
            // Before a new page is added, the old last item gives up its needHide flag.
            dataList.get(dataList.size() - 1).setNeedHide(false);
        }
        // 包装数据
        if (list != null) {
            for (GoodsGroupOrderBean.GoodsGroupModel groupModel : list) {
                GroupGoodsInfoBean details = new GroupGoodsInfoBean();
                details.setGroup_Order_Sid(groupModel.getGroup_Order_Sid());
                details.setOther_Sid(groupModel.getOther_Sid());
                // The creator fields are filled only when the model has a creator; otherwise they
                // keep the bean's defaults.
                if (groupModel.getCreatedUser() != null) {
                    details.setCreatedUserId(groupModel.getCreatedUser().getId());
                    details.setCreatedUseravatarUrl(groupModel.getCreatedUser().getAvatarUrl());
                    details.setCreatednickName(groupModel.getCreatedUser().getNickName());
                }
                details.setRemain_Num(groupModel.getDiffCount());
                details.setItemType(86);
                details.setNeedHide(false);
                dataList.add(details);
            }
        }
        if (dataList != null && dataList.size() != 0) {
            // Marks the new last item; for example, after 10 items and a load of 5 more, item 10
            // is cleared above and item 15 is marked here. An empty list marks nothing.
            dataList.get(dataList.size() - 1).setNeedHide(true);
        }
        listAdapter.notifyDataSetChanged();
    }
}
