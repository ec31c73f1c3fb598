/*
 * Lists the user's integral records in a paged list with pull-to-refresh. The presenter loads the
 * pages, and showRecords flattens them into one adapter list: a total header row, one date header
 * for each distinct date, the records themselves, and a footer after the last page. seenDates is
 * shared across pages, so a date that already has a header gets no second header when a later page
 * continues it. A refresh starts a new list and load-more appends to it.
 */
package com.selnotra.jinshijiankang.modules.integral.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralRecordsBean;
import com.selnotra.jinshijiankang.bean.integral.RecordsBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.integral.adapter.IntegralRecordAdapter;
import com.selnotra.jinshijiankang.modules.integral.presenter.activity.IntegralRecordPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralDetailActivity extends BaseActivity2 {
    private ImageView backButton;
    private TextView titleView;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private StatusLayout statusLayout;

    /**
     * These are the mixed rows behind the adapter, in this order: the total header (type 300),
     * date headers (301), RecordsBean entries and a FooterBean.
     */
    private List<DetailBaseBean> items;

    private IntegralRecordAdapter adapter;

    private IntegralRecordPresenter presenter;

    /**
     * The keys are getIntegral_Rule_Date values that already have a header row; the map is cleared
     * only on refresh.
     */
    private Map<String, String> seenDates;

    @Override
    public void initView() {
        // This uses the views bound in initLayout, so initLayout must run before initView.
        presenter = new IntegralRecordPresenter();
        presenter.attachView(this);

        seenDates = new HashMap<>();
        items = new ArrayList<>();
        adapter = new IntegralRecordAdapter(getBaseContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both gestures wait one second, request the page, and end the indicator at once,
                // without waiting for the presenter's answer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadRecords(true);
                        IntegralDetailActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadRecords(false);
                        IntegralDetailActivity.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_integral_detail));

        backButton.setOnClickListener(this::onBackClicked);

        // The first page is loaded as a refresh so that the total header row gets created.
        presenter.loadRecords(true);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void showNoWifiToast() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_integral_detail);
        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        refreshLayout = findViewById(R.id.srf_layout);
        recyclerView = findViewById(R.id.srcv_list);
        statusLayout = findViewById(R.id.view_status);
    }


    private void reloadData() {
        presenter.loadRecords(true);
    }

    public void showRecords(List<RecordsBean> data, boolean refresh, String total) {
        // A refresh drops every row and header. The total row is always added, even when the page
        // is empty.
        if (refresh) {
            seenDates.clear();
            items.clear();
            // The status layout is hidden only when the first page has records; an empty page
            // leaves it as it was.
            if (data != null && data.size() != 0) {
                statusLayout.setVisibility(View.GONE);
            }
            IntegralRecordsBean totalRow = new IntegralRecordsBean();
            totalRow.setTotal(total);
            totalRow.setItemType(300);
            items.add(totalRow);
        }

        if (data != null && data.size() > 0) {
            for (RecordsBean record : data) {
                // Grouping uses getIntegral_Rule_Date, but the header shows
                // getIntegral_Rule_Date_YMD. A date seen earlier never gets a second header, so
                // each group sits under one header only if records arrive ordered by date.
                if (!seenDates.containsKey(record.getIntegral_Rule_Date())) {
                    IntegralRecordsBean dateRow = new IntegralRecordsBean();
                    dateRow.setDate(record.getIntegral_Rule_Date_YMD());
                    dateRow.setItemType(301);
                    items.add(dateRow);
                    seenDates.put(record.getIntegral_Rule_Date(), record.getIntegral_Rule_Date());
                }
                items.add(record);
            }
        }

        // Fewer than 10 records is taken as the last page. A page of 7 turns off load-more and
        // appends the footer. A page of exactly 10 keeps load-more on, so one more request is
        // needed, and it adds the footer.
        if (data == null || data.size() < 10) {
            refreshLayout.setEnableLoadMore(false);//设置是否启用上拉加载功能
            FooterBean footer = new FooterBean();
            items.add(footer);
        } else {
            refreshLayout.setEnableLoadMore(true);//设置是否启用上拉加载功能
        }
        // The whole list is redrawn, because rows can be both removed and added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showNoNetwork() {
        // Reload fetches the first page again as a refresh.
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        statusLayout.setOnReloadClickListener(this::reloadData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics timing for this page starts in onResume and ends in onPause under the same
        // name.
        StatManager.getInstance().onPageEnd("myRecordDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("myRecordDetail");
    }
}
