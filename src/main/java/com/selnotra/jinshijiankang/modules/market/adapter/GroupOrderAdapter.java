/*
 * Shows the shop's rows from one shared list of DetailBaseBean, where each bean's item type serves
 * as both the view type and the choice of binder. onCreateViewHolder maps the type to a layout,
 * and onBindViewHolder casts the bean to the class for that type, so a bean's type number and
 * class must agree or binding throws ClassCastException. Goods taps open a page through AppRouter.
 * Address and order taps post an ActionEvent holding the adapter position, and the receiver must
 * look that position up in the same list. stateName and bindOrderActions are static so they can
 * work without an adapter.
 */
package com.selnotra.jinshijiankang.modules.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.bean.market.GroupGoodsInfoBean;
import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.bean.market.OrderAddressBean;
import com.selnotra.jinshijiankang.bean.market.OrderBookingBean;
import com.selnotra.jinshijiankang.bean.market.OrderGoodsInfoBean;
import com.selnotra.jinshijiankang.bean.market.OrderStateBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

import event.ActionEvent;
import event.EventBusHelper;

/**
 * The shop's lists, one row kind per item type: 81 goods, 83 address, 86 open group, 87 goods in a
 * horizontal strip, 90 group of an order, 91 order state, 92 order address, 93 order goods with
 * its actions. Row actions go out on the bus as ActionEvents carrying the row position.
 */
public class GroupOrderAdapter extends RecyclerView.Adapter<GroupOrderAdapter.RowHolder> {

    private final Context context;
    /**
     * This is the caller's list reference, not a copy. Whoever owns it changes it and then
     * notifies the adapter.
     */
    private final List<DetailBaseBean> list;

    public GroupOrderAdapter(Context context, List<DetailBaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the item type is the view type, RecyclerView only reuses a holder between rows
        // with the same number, even where two types share a layout.
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Some types share a layout: 83 and 92 both use the address row, and 90 and 91 both use
        // the order-state row. Every other type, 81 included, falls to the goods row.
        int layout;
        switch (viewType) {
            case 83:
            case 92:
                layout = R.layout.item_market_address;
                break;
            case 86:
                layout = R.layout.item_market_group;
                break;
            case 87:
                layout = R.layout.item_market_goods_small;
                break;
            case 90:
            case 91:
                layout = R.layout.item_market_order_state;
                break;
            case 93:
                layout = R.layout.item_market_order_goods;
                break;
            default:
                layout = R.layout.item_market_goods;
                break;
        }
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        DetailBaseBean item = list.get(position);
        // This switch must mirror the layout switch. Type 92 binds only name, phone and address,
        // leaving tv_default, iv_choose and tv_edit as the layout has them. Its holders never come
        // from 83 rows because the view types differ.
        switch (item.getItemType()) {
            case 83:
                bindAddress(holder, (ManagerAddressBean) item);
                break;
            case 86:
                bindGroup(holder, (GroupGoodsInfoBean) item);
                break;
            case 90:
                bindBooking(holder, (OrderBookingBean) item);
                break;
            case 91:
                OrderStateBean state = (OrderStateBean) item;
                holder.text(R.id.tv_order_state, stateName(context, state.getOrderState()));
                holder.text(R.id.tv_order_date, state.getDate());
                break;
            case 92:
                OrderAddressBean address = (OrderAddressBean) item;
                holder.text(R.id.tv_name, address.getName());
                holder.text(R.id.tv_phone, address.getPhone());
                holder.text(R.id.tv_address, address.getAddress());
                break;
            case 93:
                bindOrderGoods(holder, (OrderGoodsInfoBean) item);
                break;
            default:
                bindGoods(holder, (GoodsBean) item);
                break;
        }
    }

    private void bindGoods(RowHolder holder, GoodsBean goods) {
        ImageLoader.load(context, goods.getSmallIco(), (ImageView) holder.itemView.findViewById(R.id.iv_goods_cover));
        holder.text(R.id.tv_goods_title, goods.getGoodsName());
        // TextUtils.isEmpty treats both null and "" as empty. For example, groupPrice "" with
        // price "39" shows "￥39", and groupPrice "29" shows "￥29".
        holder.text(R.id.tv_goods_price, "￥" + (TextUtils.isEmpty(goods.getGroupPrice()) ? goods.getPrice() : goods.getGroupPrice()));
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 拼团商品 (761) open on their group buy, the others on the plain goods page
                if ("761".equals(goods.getSaleModel())) {
                    AppRouter.openGroupOrderDetail(context, goods.getGoodsSid(), goods.getGroupBuySid());
                } else {
                    AppRouter.openGoodsDetail(context, goods.getGoodsSid());
                }
            }
        });
    }

    private void bindAddress(RowHolder holder, ManagerAddressBean address) {
        holder.text(R.id.tv_name, address.getReceiveName());
        holder.text(R.id.tv_phone, address.getReceivePhone());
        // The four parts are joined with no separator between them.
        holder.text(R.id.tv_address, address.getProvince() + address.getCity() + address.getArea() + address.getDetailAddress());
        holder.itemView.findViewById(R.id.tv_default).setVisibility(address.isDefault() ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.iv_choose).setVisibility(address.isChoose() ? View.VISIBLE : View.GONE);
        View edit = holder.itemView.findViewById(R.id.tv_edit);
        // Edit is made visible on every bind, so the layout's default for tv_edit does not matter
        // for type 83.
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time rather than bind time, so it stays right
                // after rows move. It is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                post("goto_edit_address", holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                post("action_click_address", holder.getAdapterPosition());
            }
        });
    }

    private void bindGroup(RowHolder holder, GroupGoodsInfoBean group) {
        ImageLoader.loadAvatar(context, group.getCreatedUseravatarUrl(), (ImageView) holder.itemView.findViewById(R.id.iv_avatar));
        holder.text(R.id.tv_nickname, group.getCreatednickName());
        holder.text(R.id.tv_remain, context.getString(R.string.str_booking_people_group_need_num, group.getRemain_Num()));
        // The divider is shown unless the bean asks to hide it.
        holder.itemView.findViewById(R.id.view_divider).setVisibility(group.isNeedHide() ? View.GONE : View.VISIBLE);
    }

    private void bindBooking(RowHolder holder, OrderBookingBean order) {
        // A booking row uses the order-state layout with fixed state text, and uses the group
        // buy's end as its date.
        holder.text(R.id.tv_order_state, context.getString(R.string.str_state_booking));
        holder.text(R.id.tv_order_date, order.getGroupBuyEnd());
    }

    private void bindOrderGoods(RowHolder holder, OrderGoodsInfoBean order) {
        ImageLoader.load(context, order.getSmallIco(), (ImageView) holder.itemView.findViewById(R.id.iv_goods_cover));
        holder.text(R.id.tv_goods_title, order.getGoodsName());
        holder.text(R.id.tv_goods_price, "￥" + order.getPrice());
        holder.text(R.id.tv_goods_num, "x" + order.getCount());
        holder.text(R.id.tv_order_info, context.getString(R.string.str_market_order_info, order.getOrderId(),
                order.getOrderCreateTime(), order.getPayWay(), order.getRealPay(), order.getOrderNote()));
        // One listener serves all three buttons and picks the action by view id: tv_cancel gives
        // cancel, tv_delete gives delete, and anything else (tv_pay) gives pay. The event carries
        // the row position, the real amount paid, and showPayWindow false.
        bindOrderActions(holder, order.getStatus(), view -> {
            ActionEvent event = new ActionEvent(view.getId() == R.id.tv_cancel ? "action_order_cancel"
                    : view.getId() == R.id.tv_delete ? "action_order_delete" : "action_order_pay");
            event.setPosition(holder.getAdapterPosition());
            event.setPrice(order.getRealPay());
            event.setShowPayWindow(false);
            EventBusHelper.post(event);
        });
    }

    /** An unpaid order ("0") can be cancelled or paid; a cancelled or failed one ("5", "8") deleted. */
    public static void bindOrderActions(RowHolder holder, String status, View.OnClickListener action) {
        // Only the exact strings match, so a null status leaves every button hidden. For example,
        // "0" shows cancel and pay, "5" shows only delete, and "3" shows none.
        boolean unpaid = "0".equals(status);
        boolean closed = "5".equals(status) || "8".equals(status);
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_pay, R.id.tv_delete}) {
            // The row's layout must contain all three ids. A missing one gives null here and fails
            // on setVisibility.
            View button = holder.itemView.findViewById(id);
            button.setVisibility((id == R.id.tv_delete ? closed : unpaid) ? View.VISIBLE : View.GONE);
            // A fresh listener replaces the old one on every bind, so a recycled holder never
            // keeps the previous order's action.
            button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    action.onClick(v);
                }
            });
        }
    }

    /** The order state's name; the states are numbered 0 to 8. */
    public static String stateName(Context context, String state) {
        String[] names = context.getResources().getStringArray(R.array.market_order_states);
        try {
            // The parsed number is the array index. "3" gives names[3]. A null, "abc", "-1" or a
            // number past the end throws, and the catch turns that into "".
            return names[Integer.parseInt(state)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void post(String action, int position) {
        ActionEvent event = new ActionEvent(action);
        event.setPosition(position);
        EventBusHelper.post(event);
    }

    /**
     * The holder caches no views and looks each id up on every call.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {

        public RowHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The id must name a TextView in this row's layout, or the cast fails.
         */
        public void text(int id, CharSequence text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
