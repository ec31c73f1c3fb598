/*
 * Shows the past articles of one program: a horizontal strip of periods (quarters, months, or the
 * server's own season list for program 4) above a paged article list. initData starts
 * presenter.loadSeasons, and the presenter answers through showSeasons. For programs other than 4,
 * showSeasons builds the year range, trims the period labels and calls bindSeasons, which selects
 * the last period and asks presenter.loadArticles for its time window; results arrive in showRows.
 * Tapping the date text or the arrow swaps the strip to a year list (isYearMode) until a year is
 * picked, which rebuilds the periods for that year. Bus events registered in onCreate update list
 * rows, open comment dialogs and share panels.
 */
package com.selnotra.jinshijiankang.modules.main.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.SeasonBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.homepage.adapter.InformationFlowAdapter;
import com.selnotra.jinshijiankang.modules.main.presenter.ProgramPresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import event.ArticleResult;
import event.CommentShowEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MoreVideoActicity extends BaseActivity2 {
    private ImageView ivBack;
    private TextView dateText;
    private ImageView ivDownMore;  //下拉框
    private RecyclerView dateRecycler;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listRecycler;   //相关记录
    private StatusLayout statusLayout;

    /**
     * Created in initData with the initial page value and attached to this activity, which it
     * calls back through showSeasons and showRows.
     */
    private ProgramPresenter presenter;
    private int page = 1;

    private InformationFlowAdapter listAdapter;
    /**
     * Backing list shared with listAdapter, so it is only cleared or appended in place and never
     * replaced.
     */
    private ArrayList<DetailBaseBean> items;

    private DateAdapter dateAdapter;
    /**
     * Backing list shared with dateAdapter; it holds period entries or, in year mode, year
     * entries, and is always refilled in place.
     */
    private List<SeasonBean> seasons;

    private OnSeasonClickListener seasonClickListener;

    /**
     * Set true before each load-more request and reset to false before every fresh first-page
     * load.
     */
    private boolean isLoadingMore = false;
    /**
     * Index of the highlighted strip entry; selectSeason un-highlights the entry at this index
     * first, so it must stay valid for the current seasons list.
     */
    private int selectedIndex = 0;
    private String selectedSeason;   //当前期数
    private boolean isYearMode = false; //是否已经在切换年份
    private int currentYear;

    private int programId;
    /**
     * Every year from the first to the last year of the program's data, as strings in ascending
     * order; null until the first showSeasons for programs other than 4.
     */
    private List<String> years;  //有数据的年份
    /**
     * Labels for one year's periods: the season array for program 2, the month array for programs
     * 1 and 3, and not set for program 4.
     */
    private List<String> periods;
    private String minTime;
    private String maxTime;

    /**
     * Latest data time from the first season load, kept so that returning to the newest year trims
     * periods to the month of the newest data.
     */
    private String lastMaxTime;


    private boolean isInitialized = true;
    private boolean isVisible = true;
    private boolean isResumed = true;

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void showNoWifiToast() {

    }

    /**
     * Reads the program id, starts the season request before the adapters exist, and wires the
     * period strip's click handling.
     */
    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        Intent intent = getIntent();
        if (intent != null) {
            programId = intent.getExtras().getInt("extra_program_id");
        }
        presenter = new ProgramPresenter(page);
        presenter.attachView(this);
        // The reply reaches showSeasons, which touches seasons and dateAdapter created below, so
        // it is assumed to arrive after this method returns.
        presenter.loadSeasons(programId);

        // Program 4 shows a fixed title instead of a year and hides the year drop-down.
        if (programId == 4) {
            dateText.setText(getResources().getString(R.string.main_live_looking_back));
            ivDownMore.setVisibility(View.GONE);
        }

        if (programId == 2) {
            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_season));
        } else if (programId == 3 || programId == 1) {
            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_month));
        }

        items = new ArrayList<>();
        seasons = new ArrayList<>();
        listAdapter = new InformationFlowAdapter(this, items);
        listRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        listRecycler.setAdapter(listAdapter);

        // One listener serves both strip modes: in year mode a tap picks a year and rebuilds that
        // year's periods; otherwise it selects a period and reloads the list.
        dateAdapter = new DateAdapter(seasons, new OnSeasonClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isYearMode) {
                    isYearMode = false;
                    dateText.setText(seasons.get(position).getContent());
                    // A past year gets the full period list; the current year is cut to the latest
                    // data month, or to today's month when no data time is known.
                    if (currentYear != Integer.valueOf(dateText.getText().toString())) {//不是本年
                        if (programId == 2) {
                            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_season));
                        } else if (programId == 3 || programId == 1) {
                            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_month));
                        }
                        // isYearMode is already false here, so bindSeasons also selects the last
                        // period and requests its articles.
                        bindSeasons(buildSeasons());
                        return;
                    } else { //-------current year
                        if (programId == 2) {
                            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_season));
                        } else if (programId == 3 || programId == 1) {
                            periods = Arrays.asList(getResources().getStringArray(R.array.arrays_title_month));
                        }
                        if (TextUtils.isEmpty(lastMaxTime)) {//无数据
                            trimSeasonsToCurrentMonth();
                        } else {
                            trimSeasonsToDate(lastMaxTime);
                        }
                        bindSeasons(buildSeasons());
                        return;
                    }
                } else { // seasons -----------
                    // For program 4 the selected entry's article season is sent as a filter; other
                    // programs send an empty string and rely on the time window alone.
                    selectSeason(position);
                    if (!isYearMode) {
                        page = 1;
                        isLoadingMore = false;
                        minTime = seasons.get(position).getMinTime();
                        maxTime = seasons.get(position).getMaxTime();
                        selectedSeason = seasons.get(position).getArticleSeason();
                        presenter.loadArticles(true, minTime, maxTime,
                                programId == 4 ? "" + selectedSeason : "", programId + "");
                    }
                }
            }
        });


        // The period strip scrolls sideways; DateAdapter sizes its cells to a quarter of the
        // screen width or less.
        LinearLayoutManager dateManager = new LinearLayoutManager(getBaseContext());
        dateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(dateManager);
        dateRecycler.setAdapter(dateAdapter);
    }


    //选择某个季节
    private void selectSeason(int index) {
        // The old highlight is cleared by index before the new one is set, then the whole strip is
        // redrawn so every cell picks up the colour and size change.
        seasons.get(selectedIndex).setChoosed(false);
        seasons.get(index).setChoosed(true);
        dateAdapter.notifyDataSetChanged();
        selectedIndex = index;
    }

    //季节重置,日历更新
    private void bindSeasons(List<SeasonBean> newSeasons) {
        // Replaces the strip content and selects the newest period, the last entry; for example
        // three quarters select index 2, scroll there and load that quarter.
        seasons.clear();
        seasons.addAll(newSeasons);
        int defaultIndex = 0;
        if (newSeasons != null && newSeasons.size() != 0) {
            seasons.get(newSeasons.size() - 1).setChoosed(true);
            selectedIndex = newSeasons.size() - 1;
            defaultIndex = newSeasons.size() - 1;
        }
        dateAdapter.notifyDataSetChanged();
        dateRecycler.scrollToPosition(defaultIndex);
        // While the year picker is open, only the list is redrawn and no articles are requested.
        // With no season to ask for, the list shows it has no data.
        if (!isYearMode && seasons.size() == 0) {
            showRows(true, new ArrayList<>());
        } else if (!isYearMode) {
            page = 1;
            isLoadingMore = false;
            minTime = seasons.get(defaultIndex).getMinTime();
            maxTime = seasons.get(defaultIndex).getMaxTime();
            selectedSeason = seasons.get(defaultIndex).getArticleSeason();
            presenter.loadArticles(true,
                    minTime, maxTime,
                    programId == 4 ? "" + selectedSeason : "", programId + "");
        }
    }

    /**
     * Fills the strip with year entries that carry only content and no season text, so DateAdapter
     * shows the year string itself.
     */
    private void setSeasonsFromStrings(List<String> yearStrings) {
        seasons.clear();
        for (String year : yearStrings) {
            SeasonBean bean = new SeasonBean();
            bean.setChoosed(false);
            bean.setContent(year);
            seasons.add(bean);
        }
    }

    //修剪日历至当前月份
    private void trimSeasonsToCurrentMonth() {
        // Trims periods only when the newest data year is the calendar's current year, keeping
        // entries up to the current month.
        if (periods == null || periods.size() == 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy");
        if (!formatDate.format(date).equals(years.get(years.size() - 1))) return;
        int currentMonth = calendar.get(Calendar.MONTH);//默认月份是0始
        int seasonIndex = 0;
        // Calendar months start at 0, so May is 4: program 2 keeps quarters 0 and 1 (4 / 3 = 1),
        // programs 1 and 3 keep the first five months.
        if (programId == 2) seasonIndex = currentMonth / 3;
        else if (programId == 1 || programId == 3)
            seasonIndex = currentMonth;

        periods = periods.subList(0, seasonIndex + 1);
    }

    //传入了最大日期
    private void trimSeasonsToDate(String maxTime) {
        if (periods == null || periods.size() == 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy");
        // Trims only when the newest data year equals the calendar's current year; in any earlier
        // year the full period list stays.
        if (!formatDate.format(date).equals(years.get(years.size() - 1))) return;
        // The month is read as 1-based here, unlike trimSeasonsToCurrentMonth; for August, 8,
        // program 2 keeps (8 - 1) / 3 + 1 = 3 quarters and programs 1 and 3 keep the first 8
        // months.
        int currentMonth = Integer.valueOf(DateUtils.getMonth(maxTime));
        Log.i("devtag", "do this ---format date : " + currentMonth + " , max : " + maxTime);
        int seasonIndex = 0;
        if (programId == 2) {
            seasonIndex = (currentMonth - 1) / 3;
            periods = periods.subList(0, seasonIndex + 1);
        } else if (programId == 1 || programId == 3) {
            periods = periods.subList(0, currentMonth);

        }

    }

    /**
     * Creates one entry per period label, with a time window computed from the year in dateText,
     * so dateText must hold a numeric year when this runs.
     */
    private List<SeasonBean> buildSeasons() {
        List<SeasonBean> newSeasons = new ArrayList<>();
        for (int i = 0; i < periods.size(); i++) {
            SeasonBean bean = new SeasonBean();
            bean.setArticleSeason(periods.get(i));
            // Quarter i spans months i*3+1 to i*3+3, so i = 1 covers months 4 to 6; other programs
            // use the single month i+1 for both ends, passing true for the start and false for the
            // end.
            if (programId == 2) {
                bean.setMinTime(DateUtils.getMonthTime
                        (Integer.valueOf(dateText.getText().toString()), (i * 3) + 1, true));
                bean.setMaxTime(DateUtils.getMonthTime
                        (Integer.valueOf(dateText.getText().toString()), (i * 3) + 3, false));
            } else {
                bean.setMinTime(DateUtils.getMonthTime
                        (Integer.valueOf(dateText.getText().toString()), i + 1, true));
                bean.setMaxTime(DateUtils.getMonthTime
                        (Integer.valueOf(dateText.getText().toString()), i + 1, false));
            }


            bean.setSeason(periods.get(i));
            newSeasons.add(bean);
        }
        return newSeasons;
    }

    //初始化有数据的年份数据
    private void buildYears(String minTime, String maxTime) {
        // Takes the digits before the first '-' of each time, so "2019-03-01" and "2021-12-31"
        // give 2019, 2020 and 2021.
        years = new ArrayList<>();
        int minYear = Integer.valueOf(minTime.substring(0, minTime.indexOf("-")));
        int maxYear = Integer.valueOf(maxTime.substring(0, maxTime.indexOf("-")));
        for (int i = minYear; i <= maxYear; i++) {
            years.add(String.valueOf(i));
        }

        // The drop-down arrow only appears when more than one year is available to choose from.
        if (years.size() > 1) {
            ivDownMore.setVisibility(View.VISIBLE);
        } else ivDownMore.setVisibility(View.GONE);
    }

    /**
     * Binds views and click handlers; pull-to-refresh is disabled, so new pages come only from
     * loading more at the bottom.
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_morevideo);
        ivBack = findViewById(R.id.iv_back);
        dateText = findViewById(R.id.tv_showdate);
        ivDownMore = findViewById(R.id.iv_down_more);
        dateRecycler = findViewById(R.id.rcv_date);
        refreshLayout = findViewById(R.id.srf_layout);
        listRecycler = findViewById(R.id.srcv_list);
        statusLayout = findViewById(R.id.view_status);
        ivDownMore = findViewById(R.id.iv_down_more);

        ivBack.setOnClickListener(view -> {
            onBackClick(view);
        });
        ivDownMore.setOnClickListener(view -> {
            onMoreClick(view);
        });
        dateText.setOnClickListener(view -> {
            onDateTextClick(view);
        });
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Waits a second, then requests the next page for the same window and season;
                // finishLoadMore runs as soon as the request is issued, not when the rows arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = true;
                        presenter.loadArticles(false,
                                minTime, maxTime, programId == 4 ? "" + selectedSeason : "", programId + "");
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Enters year mode: the strip shows the years, the currently displayed year is highlighted,
     * and no article request is made until a year is tapped.
     */
    private void onMoreClick(View view) { //显示选择框,呼叫出日历
        if (years == null || years.size() == 0) return;
        isYearMode = true;
        setSeasonsFromStrings(years);

        selectedIndex = years.indexOf(dateText.getText());
        selectSeason(selectedIndex);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Behaves the same as onMoreClick, so tapping the year text also opens the year list.
     */
    private void onDateTextClick(View view) {//完全一样
        if (years == null || years.size() == 0) return;
        isYearMode = true;
        setSeasonsFromStrings(years);

        selectedIndex = years.indexOf(dateText.getText());
        selectSeason(selectedIndex);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Restarts the whole chain from the season request, which ends in a fresh first-page load.
     */
    private void reloadData() {
        presenter.loadSeasons(programId);
    }

    /**
     * On refresh the list is emptied and the no-data status shows for an empty result; on load
     * more the rows are appended.
     */
    public void showRows(boolean refresh, List<InformationFlowBean.RowsBean> rows) {
        if (refresh) {
            items.clear();
            if (rows == null || rows.size() == 0) {
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
        for (int i = 0; rows != null && i < rows.size(); i++) {
            InformationFlowBean.RowsBean bean = rows.get(i);
            // Rows of type "Program" get item type 51, the type the ArticleResult handler checks
            // before updating a row.
            if ("Program".equals(bean.getType())) {
                bean.setItemType(51);
            }
            bean.setLagerDivide(false);
            bean.setShowTopLarge(false);
            items.add(bean);
        }
        // Fewer than 10 rows is taken as the last page: load more turns off and a footer row is
        // added; exactly 10 keeps load more on.
        if (rows == null || rows.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            items.add(new FooterBean());
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        listAdapter.notifyDataSetChanged();

        if (refresh)
            listRecycler.scrollToPosition(0);
    }

    public void setSeasonClickListener(OnSeasonClickListener seasonClickListener) {
        this.seasonClickListener = seasonClickListener;
    }

    /**
     * Program 4 shows the server's seasons as they are; other programs use only the first entry's
     * minimum and maximum times as the overall data range.
     */
    public void showSeasons(List<SeasonBean> newSeasons) {
        if (programId == 4) {
            //4 完全展示
            bindSeasons(newSeasons);
        } else {
            //年份设定
            if (newSeasons.size() == 0) return;
            // An empty list or a first entry without both times leaves the strip and list
            // untouched.
            SeasonBean firstSeason = newSeasons.get(0);
            if (TextUtils.isEmpty(firstSeason.getMinTime()) || TextUtils.isEmpty(firstSeason.getMaxTime()))
                return;

            buildYears(firstSeason.getMinTime(), firstSeason.getMaxTime());
            if (years.size() != 0) {
                dateText.setText(years.get(years.size() - 1));//显示最新的年份
            }
            // Stored before trimming so a later return to the newest year can trim the same way.
            lastMaxTime = firstSeason.getMaxTime();
            trimSeasonsToDate(firstSeason.getMaxTime());
            bindSeasons(buildSeasons());
        }
    }

    /**
     * Ends the bus registration made in onCreate.
     */
    @Override
    public void releaseResources() {
        EventBusHelper.unregister(this);
    }

    /**
     * Shows the no-network status with a reload action that starts again from the season request.
     */
    @Override
    protected void showNoNetwork() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        statusLayout.setOnReloadClickListener(() -> reloadData());
    }

    /**
     * Records a fixed event id and forwards the result to the Umeng share API so it can complete a
     * share flow started from this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in releaseResources. The @Subscribe handlers receive
        // nothing outside that span.
        EventBusHelper.register(this);
    }

    @Subscribe
    public void onMessageEvent(CommentShowEvent event) {
        LogUtils.d(TAG, "do this  --- CommentShowEvent from " + event.getFrom() + "to = " + event.getTo() + " , id is: " + event.getId());
        if (isFinishing()) {
            return;
        }
        showCommentDialog(event.getId(), event.getType(), event.getContent(), 0);
    }

    /**
     * isResumed gates the ShareParams handler, so a paused activity does not open a share panel.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        StatManager.getInstance().onPageEnd("programHistory");
    }

    /**
     * Reports a page view with the program type code from getProgramType.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        StatManager.getInstance().onPageStart("programHistory");
        StatManager.getInstance().onEvent("programHistory", "节目类型", getProgramType(programId));
    }

    public OnSeasonClickListener getSeasonClickListener() {
        return seasonClickListener;
    }

    @Subscribe
    public void onMessageEvent(ShareParams event) {
        // Only the resumed, not finishing activity shows the share panel.
        if (isFinishing() || !isResumed) return;
        showShare(event);
    }

    @Subscribe
    public void onMessageEvent(ArticleResult event) {
        LogUtils.d(TAG, "do this  --- BottomChangeEvent from " + event.getArticleId() +
                " , isLiked " + event.isLiked() +
                " , isCollect " + event.isCollected() +
                " , likeNum " + event.getLikeNums() +
                " , collectNum: " + event.getFavoritesNums() +
                " , commentNum: " + event.getCommentsNums() +
                " , position : " + event.getPosition() +
                " , " + event.isDataLoaded());
        if (isFinishing()) {
            return;
        }
        // The event position indexes items as they stood when the event was sent. A position past
        // the list's end, or the article id check below, skips the update if the list has changed.
        if (!event.isDataLoaded() || event.getPosition() >= items.size()) {
            return;
        }
        // Only type 51 rows are Program rows, so the cast below is made only for them, and only
        // when their article id matches the event's.
        DetailBaseBean base = items.get(event.getPosition());
        if (51 == base.getItemType()) {
            //id不对应，直接返回
            if (!event.getArticleId().equals(((InformationFlowBean.RowsBean) base).getArticleId())) {
                return;
            }
            //改变数据相应的属性
            if (!event.isCommentOnly()) {
                ((InformationFlowBean.RowsBean) base).setIsCollect(event.isCollected() ? 1 : 0);
                ((InformationFlowBean.RowsBean) base).setIsMark(event.isLiked() ? 1 : 0);
                ((InformationFlowBean.RowsBean) base).setFavoritesNums(event.getFavoritesNums());
                ((InformationFlowBean.RowsBean) base).setLikeNums(event.getLikeNums());
            }
            ((InformationFlowBean.RowsBean) base).setCommentsNums(event.getCommentsNums());
            listAdapter.notifyItemChanged(event.getPosition());
        }
    }

    /**
     * Programs 1, 2 and 3 have their own codes; any other id, including 4, gets A004.
     */
    private String getProgramType(int programId) {
        if (programId == 1) {
            return "A002";
        } else if (programId == 2) {
            return "A003";
        } else if (programId == 3) {
            return "A001";
        } else {
            return "A004";
        }
    }

    /**
     * Callback for a tap on a strip cell, given the adapter position of that cell.
     */
    interface OnSeasonClickListener {
        void onItemClick(int position);
    }

    /**
     * Draws the period or year strip from the activity's seasons list, highlighting the chosen
     * entry in red and at a larger size.
     */
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.SeasonViewHolder> {
        private List<SeasonBean> items;
        private LayoutInflater inflater;
        private OnSeasonClickListener listener;

        public DateAdapter(List<SeasonBean> items, OnSeasonClickListener listener) {
            this.items = items;
            this.inflater = LayoutInflater.from(getBaseContext());
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(SeasonViewHolder holder, int position) {
            SeasonBean bean = items.get(position);
            // 设置文本颜色动态变更
            if (items.size() >= 4) {
                holder.titleView.setWidth(DensityUtils.getScreenSize(getBaseContext()).x / 4);
            } else {
                holder.titleView.setWidth(DensityUtils.getScreenSize(getBaseContext()).x / items.size());
            }
            holder.titleView.setTextColor(bean.isChoosed() ?
                    getResources().getColor(R.color.color_D34B4F) : getResources().getColor(R.color.color_333333));
            // 设置文本大小,选中文本较大
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.isChoosed() ? 20 : 16);

            // Period entries show their season label; year entries have none and show their
            // content. The click handler keeps this bind's position, which stays right because
            // every change redraws the whole strip.
            holder.titleView.setText(TextUtils.isEmpty(bean.getSeason()) ? bean.getContent() : bean.getSeason());
            // 设置点击事件
            holder.titleView.setOnClickListener(v -> {
                if (listener != null) {
                    // 选项点击事件
                    listener.onItemClick(position);
                }
            });
        }

        @NonNull
        @Override
        public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_pickdate, parent, false);
            return new SeasonViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SeasonViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            public SeasonViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
