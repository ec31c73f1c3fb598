/*
 * Loads one category's flow rows page by page into an InformationFlowAdapter inside a refresh
 * layout. Pull-to-refresh, the status layout's reload button and view creation all load page 1 and
 * replace the rows, while load-more asks for pageNum + 1 and appends. pageNum advances only when a
 * reply succeeds, so a failed page is asked for again on the next load-more. When a page returns
 * fewer than ten rows, load-more is turned off and a footer row ends the list.
 */
package com.selnotra.jinshijiankang.modules.homepage.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.homepage.adapter.InformationFlowAdapter;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One category of the info flow in a mode: "browse" (the user's history), "collect" (collections)
 * or "discovery"; the rows come from the server operation "<mode>/list", ten a page.
 */
public class DiscoveryFragment extends BaseFragment {

    /**
     * A reply shorter than this marks the last page: with 7 rows load-more turns off, with 10 it
     * stays on.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    /**
     * Shared by reference with the adapter; every change here is followed by notifyDataSetChanged.
     */
    private final List<DetailBaseBean> rows = new ArrayList<>();
    private InformationFlowAdapter adapter;
    /**
     * The last page that loaded successfully; any refresh resets it to 1 on success.
     */
    private int pageNum = 1;

    /**
     * Everything goes into the arguments Bundle, with the category as Serializable, so the
     * fragment can be rebuilt from them when it is recreated.
     */
    public static DiscoveryFragment newInstance(CategoryBean category, String type, String keyword) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("type", type);
        args.putString("keyword", keyword);
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        refreshLayout = view.findViewById(R.id.srf_layout);
        statusLayout = view.findViewById(R.id.view_status);
        RecyclerView listView = view.findViewById(R.id.srcv_list);
        adapter = new InformationFlowAdapter(getContext(), rows);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        statusLayout.setOnReloadClickListener(() -> load(true));
        // The first load runs from onCreateView, so each newly created view fetches page 1 again.
        load(true);
        return view;
    }

    private void load(boolean refresh) {
        // Captured as final so the callback records the page it asked for; e.g. with pageNum 2 a
        // load-more asks for 3, and pageNum becomes 3 only on success.
        final int page = refresh ? 1 : pageNum + 1;
        CategoryBean category = (CategoryBean) requireArguments().getSerializable("category");
        Map<String, String> params = new HashMap<>();
        params.put("categoryName", category.getCategoryName());
        params.put("keyword", requireArguments().getString("keyword"));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.getInstance().post(requireArguments().getString("type") + "/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Replies that arrive after the view is gone are dropped before any view is
                // touched, and pageNum stays as it was.
                if (getView() == null) {
                    return;
                }
                pageNum = page;
                List<InformationFlowBean.RowsBean> list = JsonUtils.fromJson(response.toString(), InformationFlowBean.class).getRows();
                if (refresh) {
                    rows.clear();
                }
                if (list != null) {
                    rows.addAll(list);
                }
                // A null list also counts as the last page; e.g. 10 rows keep load-more on, while
                // 3 rows turn it off and append a FooterBean.
                boolean last = list == null || list.size() < PAGE_SIZE;
                refreshLayout.setEnableLoadMore(!last);
                // No footer is added to an empty list, so there the status layout alone shows the
                // no-data state.
                if (last && !rows.isEmpty()) {
                    rows.add(new FooterBean());
                }
                statusLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                // The status is set to NODATA on every success, shown or hidden, so it replaces
                // any earlier NONET status.
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // If rows are already shown, a failure leaves them in place instead of covering
                // them with the no-network status.
                if (getView() != null && rows.isEmpty()) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusLayout.setStatus(StatusLayout.StatusType.NONET);
                }
            }

            @Override
            public void onFinish() {
                if (getView() != null) {
                    // Both finish calls run after success or failure, ending whichever spinner
                    // started this load.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
