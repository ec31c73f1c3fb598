/*
 * Lists the goods of a category or search keyword in pages of 10, with pull-to-refresh and
 * load-more. The arguments from newInstance are read in onCreate, and loadData can replace them
 * later. The fragment and its adapter share pageNum and goodsList: a refresh restarts at page 1
 * and clears the list once the response arrives, while load-more appends the next page.
 */
package com.selnotra.jinshijiankang.modules.market.view.fragment;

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
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One page of goods: those of a category, or those matching a search keyword; 10 at a time. */
public class GoodsFragment extends BaseFragment {

    private String categorySid;
    private String keyword;
    /**
     * The page most recently requested, starting at 1.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list object. It is only cleared and appended to, never replaced,
     * so the adapter always sees the current rows.
     */
    private final List<DetailBaseBean> goodsList = new ArrayList<>();
    private GroupOrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;

    public static GoodsFragment newInstance(String categorySid, String keyword) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString("categorySid", categorySid);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so both values are set before onCreateView starts the first load.
        categorySid = requireArguments().getString("categorySid");
        keyword = requireArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_goods, container, false);
        refreshLayout = view.findViewById(R.id.srl_list);
        statusLayout = view.findViewById(R.id.view_status);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_list);
        // The adapter is created here, so a non-null adapter tells loadData that the view exists.
        adapter = new GroupOrderAdapter(requireContext(), goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        // The first page loads as soon as the view is built.
        load(true);
        return view;
    }

    /** Shows the goods of this category or keyword; before the page has its view, only keeps them. */
    public void loadData(String categorySid, String keyword) {
        this.categorySid = categorySid;
        this.keyword = keyword;
        // With no view yet, the new category and keyword are only stored, and the first load in
        // onCreateView uses them.
        if (adapter != null) {
            load(true);
        }
    }

    private void load(boolean refresh) {
        // pageNum moves before the request is sent. For example, after page 2 a load-more asks for
        // page 3, and a refresh always asks for page 1.
        pageNum = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("categorySid", categorySid);
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("market/goods/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                GoodsBean[] goods = JsonUtils.fromJson(String.valueOf(response.optJSONArray("rows")), GoodsBean[].class);
                // The list is cleared only when a refresh succeeds, so the rows from before stay
                // on screen until new ones arrive.
                if (refresh) {
                    goodsList.clear();
                }
                if (goods != null) {
                    for (GoodsBean item : goods) {
                        // Every goods row is tagged with item type 81 before it goes into the list
                        // that GroupOrderAdapter shows.
                        item.setItemType(81);
                        goodsList.add(item);
                    }
                }
                // Only a full page of 10 keeps load-more on. With 7 rows it turns off; with
                // exactly 10 it stays on, even though the next page may turn out empty.
                refreshLayout.setEnableLoadMore(goods != null && goods.length == 10);
                // The empty state depends on the whole list, not this page. An empty load-more
                // page after earlier rows keeps the list visible.
                statusLayout.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                statusLayout.setStatus(StatusLayout.StatusType.NOGOODS);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped because this callback does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
