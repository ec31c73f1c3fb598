/*
 * Shows one tab of the user's orders, 10 at a time, sending the tab index with each request. The
 * fragment registers on the event bus when its view is built and unregisters when the view is
 * destroyed. While registered, a cancel or delete event from elsewhere reloads page 1. Row buttons
 * do not act here: they post an ActionEvent for another subscriber. The inner adapter reads the
 * shared orders list directly.
 */
package com.selnotra.jinshijiankang.modules.market.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.MineOrderBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.ActionEvent;
import event.EventBusHelper;

/**
 * The orders of one tab of my orders (0 all, 1 grouping, 2 grouped, 3 refunds), 10 at a time. Row
 * buttons go out on the bus ("action_order_cancel_list", "_delete_list", "_pay_list") with the
 * order, this tab's index and the amount; a tap on a row opens the order.
 */
public class OrderListFragment extends BaseFragment {

    /**
     * The tab index. It is sent as "tab" in the request and put into each event's position.
     */
    private int index;
    /**
     * The page most recently requested.
     */
    private int pageNum = 1;
    private final List<MineOrderBean> orders = new ArrayList<>();
    /**
     * Held as a plain RecyclerView adapter; only notifyDataSetChanged is called on it from here.
     */
    private RecyclerView.Adapter<GroupOrderAdapter.RowHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;

    public static OrderListFragment newInstance(String title, int index) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here, before the first load below, because load sends it as the tab.
        index = requireArguments().getInt("index");
        View view = inflater.inflate(R.layout.fragment_market_goods, container, false);
        refreshLayout = view.findViewById(R.id.srl_list);
        statusLayout = view.findViewById(R.id.view_status);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_list);
        adapter = new OrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        // Registered before the first load, and paired with the unregister in onDestroyView, so
        // events reach only a fragment that has a view.
        EventBusHelper.register(this);
        load(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Lets the host reload this tab from page 1.
     */
    public void refresh() {
        load(true);
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        // Any other action on the bus is ignored. A cancel or delete reloads from page 1, so
        // changed or removed orders are shown as they are now.
        if ("tab_fragment_cancel_order".equals(event.getAction()) || "tab_fragment_delete_order".equals(event.getAction())) {
            refresh();
        }
    }

    private void load(boolean refresh) {
        // The same paging as the goods list: a refresh asks for page 1, and a load-more asks for
        // the page after the last one requested.
        pageNum = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("tab", String.valueOf(index));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("market/order/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                MineOrderBean[] page = JsonUtils.fromJson(String.valueOf(response.optJSONArray("rows")), MineOrderBean[].class);
                if (refresh) {
                    // The list is cleared only on a successful refresh, so older rows stay on
                    // screen if the request fails.
                    orders.clear();
                }
                if (page != null) {
                    // Orders are added as parsed; unlike goods rows, they get no item type.
                    orders.addAll(Arrays.asList(page));
                }
                // Only a full page of 10 keeps load-more on. For example, 4 rows turn it off.
                refreshLayout.setEnableLoadMore(page != null && page.length == 10);
                statusLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                // This list shows the NODATA state, whereas the goods list uses NOGOODS.
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private class OrderAdapter extends RecyclerView.Adapter<GroupOrderAdapter.RowHolder> {

        @NonNull
        @Override
        public GroupOrderAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupOrderAdapter.RowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_market_order_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupOrderAdapter.RowHolder holder, int position) {
            // The order is captured at bind time, so the button and row listeners act on this
            // order.
            MineOrderBean order = orders.get(position);
            ImageLoader.load(requireContext(), order.getSmallIco(), (ImageView) holder.itemView.findViewById(R.id.iv_goods_cover));
            holder.text(R.id.tv_goods_title, order.getGoodsName());
            holder.text(R.id.tv_goods_price, "￥" + order.getPrice());
            holder.text(R.id.tv_goods_num, "x" + order.getCount());
            holder.text(R.id.tv_order_info, getString(R.string.str_market_order_list_info,
                    GroupOrderAdapter.stateName(requireContext(), order.getStatus()), order.getRealAmount()));
            // bindOrderActions picks the buttons from the status. The click is mapped by view id:
            // tv_cancel posts cancel, tv_delete posts delete, and any other id posts pay.
            GroupOrderAdapter.bindOrderActions(holder, order.getStatus(), view -> {
                ActionEvent event = new ActionEvent(view.getId() == R.id.tv_cancel ? "action_order_cancel_list"
                        : view.getId() == R.id.tv_delete ? "action_order_delete_list" : "action_order_pay_list");
                event.setOrderId(order.getOrdermId());
                // The position field carries the tab index, not the row's position.
                event.setPosition(index);
                event.setPrice(order.getRealAmount());
                event.setShowPayWindow(false);
                EventBusHelper.post(event);
            });
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A row tap opens the order detail by its ordermId.
                    AppRouter.toOrderDetail(requireContext(), order.getOrdermId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared orders list, which load changes before calling
            // notifyDataSetChanged.
            return orders.size();
        }
    }
}
