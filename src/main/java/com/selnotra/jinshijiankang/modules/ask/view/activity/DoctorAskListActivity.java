/*
 * Shows a paginated list of rows in a RecyclerView under a pull-to-refresh layout, with the
 * presenter feeding each page back through updateList. initView has to run before initData,
 * because initData uses the views that initView looks up. The first load and each pull refresh ask
 * the presenter with loadData(true), and load-more asks with loadData(false); both reloads wait
 * one second first. updateList clears the list on a refresh, appends the rows, and adds a footer
 * when a page comes back short. Bus events either open the share panel or update the question
 * status of a single row in place.
 */
package com.selnotra.jinshijiankang.modules.ask.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.ask.presenter.activity.DoctorAskListPresenter;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.homepage.adapter.InformationFlowAdapter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import event.EventBusHelper;
import event.QuestionStatusEvent;
import event.ShareParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 问过专家列表
 */

public class DoctorAskListActivity extends BaseActivity3 {

    /**
     * Attached in initData; the view only calls loadData on it and expects updateList to be called
     * back with each page.
     */
    private DoctorAskListPresenter presenter;

    private ImageView backBtn;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Becomes visible only after a refresh that returned no rows, and is hidden again by the next
     * refresh that returns some.
     */
    private TextView tv_state;

    /**
     * The adapter renders this same list instance, so it is changed in place and never replaced. A
     * FooterBean is appended once a short page arrives.
     */
    private List<DetailBaseBean> list;
    private InformationFlowAdapter adapter;

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
        // The bus registration is undone in releaseResources.
        EventBusHelper.register(this);
        presenter = new DoctorAskListPresenter();
        presenter.attachView(this);

        backBtn.setOnClickListener(this::onBackClick);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_ask_doctor));
        list = new ArrayList<>();
        // The adapter wraps list itself, which is why updateList only mutates list and then
        // notifies the adapter.
        adapter = new InformationFlowAdapter(getBaseContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // finishRefresh runs right after loadData is called, not when updateList later
                // receives the rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        presenter.loadData(true);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                //加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(false);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // Loading as a refresh means updateList clears the list and decides whether tv_state is
        // visible.
        presenter.loadData(true);
    }

    @Override
    public void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_doctorask_list);
        StatusBarUtils.setStatusBar(this);
        backBtn = findViewById(R.id.base_iv_back);
        titleTv = findViewById(R.id.base_tv_title);
        recyclerView = findViewById(R.id.srcv_list);
        refreshLayout = findViewById(R.id.srf_layout);
        tv_state = findViewById(R.id.tv_state);
    }

    /**
     * On a refresh the list is cleared first; rows are appended in both cases. Example: a refresh
     * with 10 rows leaves 10 items and enables load-more; a next page of 4 rows gives 14 rows plus
     * a footer, 15 items, and load-more is turned off. A refresh with null rows leaves only the
     * footer and shows tv_state.
     */
    public void updateList(boolean refresh, List<InformationFlowBean.RowsBean> rows, int pageNumber) {
        if (refresh) {
            list.clear();
            if (rows != null && rows.size() != 0) {
                tv_state.setVisibility(View.GONE);
            } else {
                tv_state.setVisibility(View.VISIBLE);
            }
        }
        if (rows != null && rows.size() > 0) {
            for (InformationFlowBean.RowsBean rowsBean : rows) {
                // Each row is given item type 59 before it is added, which is the type the adapter
                // receives for these rows.
                rowsBean.setItemType(59);
            }
            list.addAll(rows);
        }
        // A batch of fewer than 10 rows, or null, is taken as the last page. So the footer is only
        // ever added after the final rows, and load-more stays off until a refresh returns a full
        // page.
        if (rows == null || rows.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            FooterBean footerBean = new FooterBean();
            list.add(footerBean);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventManager.getInstance().recordEvent("1007");
        // Passes the result on to the UMeng share SDK so it can complete its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //发起分享
    @Subscribe
    public void onMessageEvent(ShareParams event) {
        showShare(event);
    }

    //信息流问题状态变更消息
    @Subscribe
    public void onMessageEvent(QuestionStatusEvent event) {
        // articleId must be non-null, since equals is called on it. Only the first row with a
        // matching id is updated; the footer row is skipped.
        String articleId = event.getArticleId();
        String isQuestion = event.getIsQuestions();
        int position = -1;
        // A linear scan over list, because the event carries only an article id and not a
        // position.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof InformationFlowBean.RowsBean
                    && articleId.equals(((InformationFlowBean.RowsBean) list.get(i)).getArticleId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            ((InformationFlowBean.RowsBean) list.get(position)).setIsQuestions(isQuestion);
            // Only that single row is redrawn, not the whole list.
            adapter.notifyItemChanged(position);
        }
    }
}
