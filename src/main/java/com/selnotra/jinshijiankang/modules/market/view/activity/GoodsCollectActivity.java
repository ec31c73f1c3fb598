/*
 * Shows the user's collected goods in a paged list with pull-to-refresh and load-more. Pull
 * gestures wait one second and then call the presenter's loadCollectList, with true for the first
 * page and false for the next one. setGoodsList receives each page and appends it to goodsList,
 * which GroupOrderAdapter shares. A reset clears the list and turns load-more back on; a page of
 * fewer than 10 items turns it off.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GoodsCollectPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.selnotra.jinshijiankang.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectActivity extends BaseActivity {
    // instance fields
    private List<DetailBaseBean> goodsList;
    private GroupOrderAdapter adapter;
    private GoodsCollectPresenter presenter;

    // views
    private ImageView backIcon;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayout statusLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goods_collect);
        StatusBarUtils.setStatusBar(this);
        backIcon = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        refreshLayout = findViewById(R.id.srl_collect);
        recyclerView = findViewById(R.id.rcv_list);
        statusLayout = findViewById(R.id.view_status);
    }

    @Override
    public void initData() {
        goodsList = new ArrayList<>();
        presenter = new GoodsCollectPresenter();
        presenter.attachView(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_goods_collect));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        adapter = new GroupOrderAdapter(getBaseContext(), goodsList);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        backIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GoodsCollectActivity.this.onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(layout -> onPullRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onPullLoadMore(layout));
        // The first load is a reset, which also sets the empty status view.
        presenter.loadCollectList(true);
    }

    @Override
    public void initListener() {
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Waits 1000 ms before reloading. finishRefresh runs right after the request is issued,
        // not when its data arrives.
        new Handler().postDelayed(() -> startRefresh(), 1000L);
    }

    private void startRefresh() {
        presenter.loadCollectList(true);
        refreshLayout.finishRefresh();
    }

    private void onPullLoadMore(RefreshLayout refreshLayout) {
        new Handler().postDelayed(() -> startLoadMore(), 1000L);
    }

    private void startLoadMore() {
        // false asks for the next page, which is appended without clearing.
        presenter.loadCollectList(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * reset=true clears the list first and shows the NOGOODS status when the page is null or
     * empty.
     */
    public void setGoodsList(List<GoodsBean> goodsList, boolean reset) {
        if (reset) {
            this.goodsList.clear();
            refreshLayout.setEnableLoadMore(true);
            if (goodsList == null || goodsList.size() == 0) {
                statusLayout.setStatus(StatusLayout.StatusType.NOGOODS);
                statusLayout.setVisibility(View.VISIBLE);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
        // A null page only redraws, which after a reset shows the cleared list.
        if (goodsList == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        for (GoodsBean item : goodsList) {
            // Every item gets view type 81 before it is handed to the adapter.
            item.setItemType(81);
        }
        // A short page ends paging, for example 7 items turns load-more off while 10 leaves it on.
        if (goodsList.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        this.goodsList.addAll(goodsList);
        adapter.notifyDataSetChanged();
    }
}
