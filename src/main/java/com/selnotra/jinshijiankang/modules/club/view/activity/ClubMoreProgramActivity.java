/*
 * Shows a paged list of club content picked by the service, content type, category and display
 * model passed in the launching intent, with its title taken from another extra. The presenter
 * fetches data and calls appendItems. Opening the screen and pull-to-refresh call loadData(true),
 * and load-more calls loadData(false); both gestures wait one second first. A status layout covers
 * the list with a no-network view only until some data has arrived. Comment and share events from
 * the bus open the comment dialog or the share sheet, and activity results are passed to the share
 * library.
 */
package com.selnotra.jinshijiankang.modules.club.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.club.ClubBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.club.presenter.activity.ClubMoreProgramPresenter;
import com.selnotra.jinshijiankang.modules.homepage.adapter.InformationFlowAdapter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import event.CommentShowEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.util.ArrayList;
import java.util.List;

public class ClubMoreProgramActivity extends BaseActivity2 {

    private ImageView backButton;
    private TextView titleView;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private List<DetailBaseBean> items;
    private InformationFlowAdapter adapter;

    private StatusLayout statusLayout;

    /**
     * Read once from the intent extras in initData and handed to the presenter before the first
     * load.
     */
    private String serviceId;
    private String contentType;
    private String categoryId;
    private String displayModel;
    private String title;

    /**
     * Set to true by the first appendItems and never reset; after that, showNoNetwork leaves the
     * list visible.
     */
    private boolean loaded;

    private ClubMoreProgramPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_club_more_program);
        StatusBarUtils.setStatusBar(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);

        refreshLayout =  findViewById(R.id.srf_layout);
        recyclerView = findViewById(R.id.srcv_list);

        statusLayout = findViewById(R.id.view_status);

        // Matched by the unregisters in onBackPressed and releaseResources.
        EventBusHelper.register(this);

    }

    @Override
    public void initData() {

        serviceId = getIntent().getStringExtra("extra_club_service_id");
        contentType = getIntent().getStringExtra("extra_club_content_type");
        categoryId = getIntent().getStringExtra("extra_club_category_id");
        displayModel = getIntent().getStringExtra("extra_club_display_model");
        title = getIntent().getStringExtra("extra_club_title");

        presenter = new ClubMoreProgramPresenter();
        presenter.attachView(this);
        // The parameters must be set before any loadData call, so this comes ahead of the initial
        // load at the end of initData.
        presenter.setParams(serviceId, contentType, categoryId, displayModel);

        items = new ArrayList<>();

        backButton.setOnClickListener(this::onBackClick);

        titleView.setVisibility(View.VISIBLE);
        // The title extra must be present, since trim is called on it directly.
        titleView.setText(title.trim());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The Handler is created on the UI thread, so the load runs there one second after
                // the pull; finishRefresh then stops the spinner as soon as loadData returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(true);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The same one-second delay applies; finishLoadMore is likewise called straight
                // after the request is issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(false);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        // The adapter holds this same items list, so appendItems only has to change the list and
        // notify.
        adapter =  new InformationFlowAdapter(getBaseContext(), items);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);

        presenter.loadData(true);

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Serves as the reload action of the no-network view.
     */
    private void reloadData() {
        presenter.loadData(true);
    }

    @Override
    protected void onNetworkConnected() {
        // Hides the no-network view once the connection returns; this does not reload data on its
        // own.
        if(statusLayout.getVisibility() == View.VISIBLE){
            statusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showNoNetwork() {
        // Covers the list only when nothing has loaded yet, so a list already on screen stays
        // visible when the connection drops.
        if(!loaded){
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setStatus(StatusLayout.StatusType.NONET);
            statusLayout.setOnReloadClickListener(this::reloadData);
        }
    }

    @Override
    protected void showNoWifiToast() {
        if(statusLayout.getVisibility() == View.VISIBLE){
            statusLayout.setVisibility(View.GONE);
        }
    }

    public void appendItems(boolean needClear, List<ClubBaseBean> clubBaseBeans){
        // True replaces the list; false adds the page after what is already there. In both cases
        // each bean is tagged with item type 352 before it goes into the shared list.
        if(needClear){
            items.clear();
        }

        for(ClubBaseBean bean : clubBaseBeans){
            bean.setItemType(352);
            items.add(bean);
        }

        // A page of 0 to 9 items is taken as the last one: load-more is switched off and a footer
        // is added. For example, 7 items add a footer. A full page of 10 leaves load-more on and
        // adds no footer.
        if(clubBaseBeans.size() < 10){
            refreshLayout.setEnableLoadMore(false);
            items.add(new FooterBean());
        }else{
            refreshLayout.setEnableLoadMore(true);
        }

        // Set even for an empty page, so later no-network callbacks leave the screen as it is.
        loaded = true;

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Event "1007" is recorded for every result, whatever the request code, before the result
        // is handed to the share library for its callbacks.
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusHelper.unregister(this);
    }

    @Override
    public void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(CommentShowEvent e) {
        LogUtils.d(TAG, "do this  --- CommentShowEvent from " + e.getFrom() + "to = " + e.getTo() + " , id is: " + e.getId());
        // Events that arrive while the screen is closing are dropped.
        if (isFinishing()) return;
        showCommentDialog(e.getId(), e.getType(), e.getContent(), 0);
    }

    @Subscribe
    public void onMessageEvent(ShareParams e) {
        // Share requests are ignored in the same way once the screen is finishing.
        if (isFinishing()) return;
        showShare(e);
    }
}
