/*
 * Shared base for the search result pages. A subclass names the server path and may add
 * parameters; this class sends the keyword with page number and size, appends each page to one
 * list shown by the feed adapter, and ends the list with a footer row. Only load-more is enabled,
 * and a new keyword or a subclass refresh restarts from page 1. pageNumber advances only when a
 * reply arrives, so a failed page is requested again on the next load-more.
 */
package com.selnotra.jinshijiankang.modules.search.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.homepage.adapter.InformationFlowAdapter;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A keyword's results from one server search, as feed rows in pages of 10. A keyword set before
 * the page has its view is kept and searched once it has.
 */
public abstract class ResultListFragment extends BaseFragment {

    /**
     * Shared with the adapter, which reads it in place; every change here must be followed by a
     * notify call.
     */
    private final List<DetailBaseBean> rows = new ArrayList<>();
    private InformationFlowAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private String keyword;
    /**
     * The next page to request, counting from 1.
     */
    private int pageNumber = 1;

    /** The server operation that searches. */
    protected abstract String path();

    /** Adds the operation's own parameters to the keyword and page. */
    protected void addParams(Map<String, String> params) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        refreshLayout = view.findViewById(R.id.srf_layout);
        statusLayout = view.findViewById(R.id.view_status);
        RecyclerView recyclerView = view.findViewById(R.id.srcv_list);
        adapter = new InformationFlowAdapter(getContext(), rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; a fresh search comes only from setKeyword or a subclass calling
        // load(true).
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a keyword set before the view existed, as SearchFragment.newInstance does; with
        // no keyword, nothing is searched.
        if (keyword != null) {
            load(true);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // With a view, searches at once; otherwise onViewCreated does it.
        if (getView() != null) {
            load(true);
        }
    }

    protected void load(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        // The page sent is captured so that its reply moves pageNumber to the page after it; e.g.
        // page 2's reply sets 3.
        int page = pageNumber;
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        // Subclass parameters are added last, so they can replace the keyword or page values.
        addParams(params);
        HttpManager.getInstance().post(path(), params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // A reply that arrives after the view is gone neither advances the page nor
                // touches the list.
                if (getView() != null) {
                    pageNumber = page + 1;
                    showRows(refresh, JsonUtils.fromJson(response.toString(), InformationFlowBean.class).getRows());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                // Stops the load-more indicator once the request ends.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /** A page under 10 rows is the last one: the footer row follows it. */
    private void showRows(boolean refresh, List<InformationFlowBean.RowsBean> page) {
        if (refresh) {
            rows.clear();
            // The empty-state layout shows only when the first page has no rows.
            statusLayout.setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
        }
        rows.addAll(page);
        // A last page of exactly 10 rows keeps load-more on; the next load then returns 0 rows and
        // adds the footer.
        refreshLayout.setEnableLoadMore(page.size() >= 10);
        if (page.size() < 10) {
            rows.add(new FooterBean());
        }
        adapter.notifyDataSetChanged();
    }
}
