/*
 * Shows the user's points screen as one list: the points summary bean first, then a "do tasks"
 * title with task rules, then a "more points" title with score rules. presenter.loadData delivers
 * the summary to showIntegralData, which clears the list, notifies the adapter and asks the
 * presenter for rules with loadRules(true). addTaskRules ends by calling loadRules(false), and the
 * rules it and addScoreRules receive are appended after the summary. The screen listens on the
 * event bus between initLayout and onBackPressed or releaseResources. A sign-in action makes the
 * presenter refresh, and a remind-switch event edits the summary bean in place.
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
import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralListBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralRuleBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralTitleBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.integral.adapter.IntegralAdapter;
import com.selnotra.jinshijiankang.modules.integral.presenter.activity.IntegralPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.dialog.SignInDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.ActionEvent;
import event.EventBusHelper;
import event.RemindSwitchEvent;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity2 implements View.OnClickListener {

    private IntegralPresenter presenter;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegralAdapter adapter;
    private ImageView backIcon;
    private TextView detailText;
    private List<DetailBaseBean> dataList;
    private View barBackground;
    /**
     * Total points from the last summary bean, kept as the server's string.
     */
    private String integral = "0";
    /**
     * scrollOffset is the running sum of vertical scroll deltas, used to fade in the title bar
     * background.
     */
    private int scrollOffset = 0, barHeight = 0;
    /**
     * True when the last summary reported isSign as "1".
     */
    private boolean isSignedIn = false;
    /**
     * Points for today's sign-in entry, found by findTodayIntegral and shown by refreshPage in the
     * sign-in dialog.
     */
    private String todayIntegral = "";

    /**
     * 重试
     */
    private void reloadData() {
        // Used as the reload callback of the no-network status view.
        presenter.loadData();
    }

    private void showSignInDialog(String integral) {
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through its
        // own controls.
        SignInDialog dialog = new SignInDialog();
        dialog.setCancelable(false);
        dialog.setIntegral(integral);
        dialog.show(getSupportFragmentManager(), "sigin");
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
    public void initView() {
        // The adapter is given this same list, so later add, clear and remove calls show up after
        // notifyDataSetChanged.
        dataList = new ArrayList<>();
        presenter = new IntegralPresenter();
        presenter.attachView(this);
        backIcon =  findViewById(R.id.iv_back);
        detailText =  findViewById(R.id.tv_detail);
        refreshLayout =  findViewById(R.id.srf_layout);
        recyclerView =  findViewById(R.id.srcv_list);
        barBackground = findViewById(R.id.view_bar_bg);
        statusLayout =  findViewById(R.id.view_status);
        adapter = new IntegralAdapter(getBaseContext(), dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        barHeight = barBackground.getHeight();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh waits 1000 ms on the main thread, then reloads and ends the
                // refresh indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        presenter.loadData();
        // Only pull-down refresh is used, because one load fills the whole list.
        refreshLayout.setEnableLoadMore(false);
        backIcon.setOnClickListener(this);
        detailText.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha is offset divided by 255; scrolling 51 px down gives 0.2. It is only set
                // while the offset is under 255, so it keeps the last value set below that.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset < 255) {
                    barBackground.setAlpha(scrollOffset / 255f);
                }
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_integral);
        StatusBarUtils.setStatusBar(this);
        // Registered once here and unregistered in onBackPressed (the back icon also goes through
        // it) or, when the screen closes another way, in releaseResources.
        EventBusHelper.register(this);
    }

    @Override
    protected void showNoNetwork() {
        statusLayout.setVisibility(View.VISIBLE);
        // Shows the no-network state with reloadData as its retry action.
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        statusLayout.setOnReloadClickListener(this::reloadData);
    }

    /**
     * 从积分列表中找到今日签到的积分
     */
    public String findTodayIntegral(List<IntegralListBean.SignBean> signBeanList) {
        String todayIntegral = "0";
        for (IntegralListBean.SignBean signBean : signBeanList) {
            if ("今天".equals(signBean.getMonthDay())) {
                todayIntegral = signBean.getIntegral();
                break;
            }
        }
        return todayIntegral;
    }


    /**
     * Starts a reload and shows the sign-in dialog with todayIntegral as set by the last
     * showIntegralData.
     */
    public void refreshPage() {
        presenter.loadData(); // 加载数据
        showSignInDialog(todayIntegral);
    }

    /**
     * Appends a title row, then the score rules marked as item type 203. The last rule is flagged
     * to hide its divider. The items of the passed list are changed in place, and the adapter is
     * notified here.
     */
    public void addScoreRules(List<IntegralRuleBean> scoreRules) {
        IntegralTitleBean titleBean = new IntegralTitleBean();
        titleBean.setTitle(getString(R.string.str_title_score_more));
        dataList.add(titleBean);
        for (IntegralRuleBean integralRuleBean : scoreRules) {
            integralRuleBean.setItemType(203);
        }
        if (scoreRules.size() > 0) {
            scoreRules.get(scoreRules.size() - 1).setNeedHide(true); // 设置隐藏线
        }
        dataList.addAll(scoreRules);
        adapter.notifyDataSetChanged();
    }

    public void showIntegralData(IntegralListBean bean) {
        // The list is cleared even for a null bean. In that case it stays empty, and the status
        // view and stored fields keep their old values.
        dataList.clear();
        if (bean != null) {
            statusLayout.setVisibility(View.GONE);
            isSignedIn = "1".equals(bean.getIsSign());
            todayIntegral = findTodayIntegral(bean.getSignList());
            dataList.add(bean);
            integral = bean.getIntegral();
        }
        adapter.notifyDataSetChanged();
        // Continues the chain by asking for rules once the summary is in place.
        presenter.loadRules(true);
    }

    /**
     * Appends a title row, then the task rules as item type 202. Rule "1010" is dropped when live
     * is disabled in the application, and the loop stops after that one removal. No notify happens
     * here; these rows appear on the next adapter refresh.
     */
    public void addTaskRules(List<IntegralRuleBean> taskRules) {
        IntegralTitleBean titleBean = new IntegralTitleBean();
        titleBean.setTitle(getString(R.string.str_title_do_job));
        dataList.add(titleBean);
        for (int i = 0; i < taskRules.size(); i++) {
            taskRules.get(i).setItemType(202);
            // 规则 1010 仅在开关打开时显示
            if ("1010".equals(taskRules.get(i).getIntegral_Rule_Id()) && !AppApplication.getInstance().isLiveEnabled()) {
                taskRules.remove(i);
                break;
            }
        }
        // The divider flag goes on the last rule left after any removal.
        if (taskRules.size() > 0) {
            taskRules.get(taskRules.size() - 1).setNeedHide(true); // 设置隐藏线
        }
        dataList.addAll(taskRules);
        // Asks for the next group of rules after the task rules are appended.
        presenter.loadRules(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregisters after super handles the back press; the back icon also comes through here.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_detail) {
            AppRouter.openIntegralDetail(getBaseContext());
        }
    }

    /**
     * Any ActionEvent with action "action_signin" makes the presenter reload after sign-in.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        if ("action_signin".equals(event.getAction())) {
            presenter.refreshAfterSignIn();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the "myRecord" page is timed only while visible.
        StatManager.getInstance().onPageEnd("myRecord");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("myRecord");
    }

    /**
     * Sets the remind flag to "1" or "0" on the first list item. That item must be the
     * IntegralListBean summary for the cast to hold.
     */
    @Subscribe
    public void onMessageEvent(RemindSwitchEvent event) {
        if ("switch_remind".equals(event.getAction())) {
            if (dataList != null)
            ((IntegralListBean) dataList.get(0)).setIsRemind(event.isOn() ? "1" : "0");
        }
    }
}
