/*
 * Shows the user's notes as a paged, pull-to-refresh list. initData attaches a NotePresenter,
 * binds a NoteAdapter to the noteList field and asks for the first page. Later pages come from the
 * refresh and load-more gestures, both delayed by one second. Results arrive through
 * updateNoteList, whose isRefresh flag says whether to replace the list or append to it.
 * showNoNetwork swaps in a status view whose reload button requests the first page again, and
 * onResume/onPause bracket the page for StatManager.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.mine.adapter.NoteAdapter;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.NotePresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyNoteActivity extends BaseActivity2{

    private TextView titleView;
    private ImageView backButton;
    private ImageView searchButton;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private StatusLayout statusLayout;

    /**
     * The adapter holds this same list instance, and updateNoteList edits it in place before
     * calling notifyDataSetChanged, so the field must never be reassigned to a new list.
     */
    private List<DetailBaseBean> noteList;
    private NoteAdapter adapter;
    private NotePresenter presenter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_mynote);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onNetworkConnected() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The presenter is attached before any loadNotes call, including the first-page request
        // further down, so it has a view to report back to.
        presenter = new NotePresenter();
        presenter.attachView(this);

        searchButton = findViewById(R.id.base_iv_search);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        refreshLayout = findViewById(R.id.srf_layout);
        listView = findViewById(R.id.srcv_list);
        statusLayout = findViewById(R.id.view_status);
        noteList = new ArrayList<>();
        // The adapter and layout manager are attached before the first loadNotes call, so an early
        // result has a list to fill.
        adapter = new NoteAdapter(getBaseContext(), noteList);
        listView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        listView.setAdapter(adapter);

        // Passing true loads the first page, so its result clears noteList instead of appending to
        // it.
        presenter.loadNotes(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Each gesture reloads one second later on the main thread.
                // refreshLayout.finishRefresh() runs right after loadNotes is called, in the same
                // runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNotes(true);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // Load-more passes false, so the next page is appended to what is already shown; it uses
        // the same one-second delay as refresh.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNotes(false);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_mine_note));
        backButton.setOnClickListener(view -> onBackClicked(view));
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                AppRouter.openSearch(getBaseContext(), "from_note");
            }
        });
        // The position indexes noteList directly, so it matches the adapter's rows only while both
        // share the list.
        adapter.setOnItemClickListener( position -> openNoteDetail(position));
    }

    @Override
    protected void showNoWifiToast() {

    }


    private void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * On a refresh the list is cleared first, and the "no data" status shows when the new page is
     * null or empty. Any non-null page is then appended. A page shorter than ten rows counts as
     * the last one: load-more is switched off and a FooterBean is appended as the final row. For
     * example, a refresh with 7 rows leaves 8 entries (7 notes and 1 footer) and no more loading,
     * while 10 rows keeps load-more on with no footer.
     */
    public void updateNoteList(boolean isRefresh, List<InformationFlowBean.RowsBean> list, int total) {
        if (isRefresh) {
            noteList.clear();
            if (list == null || list.size() == 0) {
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
        if (list != null) {
            noteList.addAll(list);
        }
        if (list == null || list.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            noteList.add(new FooterBean());
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showNoNetwork() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        // The reload button requests the first page, so a successful retry replaces the list and
        // hides the status view through updateNoteList.
        statusLayout.setOnReloadClickListener(() -> reloadNotes());
    }

    private void reloadNotes() {
        presenter.loadNotes(true);
    }

    /**
     * The item at the position is cast to a row bean to read its article id and title, and both
     * are passed to NoteDetailActivity together with the fixed source value 100 under
     * "bundle_from_path".
     */
    private void openNoteDetail(int position) {
        Intent intent = new Intent(MyNoteActivity.this, NoteDetailActivity.class);
        intent.putExtra("extra_article_id", ((InformationFlowBean.RowsBean) noteList.get(position)).getArticleId());
        intent.putExtra("extra_title", ((InformationFlowBean.RowsBean) noteList.get(position)).getTitile());
        intent.putExtra("bundle_from_path", 100);
        startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "myProgramNoteList" page that onResume starts, so each visible period is
        // reported as one start/end pair.
        StatManager.getInstance().onPageEnd("myProgramNoteList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("myProgramNoteList");
    }
}
