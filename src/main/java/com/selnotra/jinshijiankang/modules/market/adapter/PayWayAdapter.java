/*
 * Lists the pay ways and reports the tapped position to an optional listener. The adapter never
 * changes the selection itself. The owner must update the beans' isChoose flags and notify the
 * adapter before the mark moves. Each holder looks up its four views once, when it is created, and
 * reuses them on every bind.
 */
package com.selnotra.jinshijiankang.modules.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.PayWayBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

/** The pay ways of the pay popup: icon, name, note and a mark on the chosen one. */
public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.PayWayHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * This is the caller's list, read on every bind and count.
     */
    private final List<PayWayBean> payWays;
    /**
     * This stays null until set, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public PayWayAdapter(Context context, List<PayWayBean> payWays) {
        this.context = context;
        this.payWays = payWays;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PayWayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayWayHolder(LayoutInflater.from(context).inflate(R.layout.item_market_pay_way, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayWayHolder holder, int position) {
        PayWayBean payWay = payWays.get(position);
        ImageLoader.load(context, payWay.getPayIcon(), holder.icon);
        holder.name.setText(payWay.getPayName());
        holder.desc.setText(payWay.getPayDesc());
        // The mark shows the bean's isChoose value at bind time only. Changing the bean redraws
        // nothing until the adapter is notified.
        holder.choose.setImageResource(payWay.isChoose() ? R.drawable.market_choose_on : R.drawable.market_choose_off);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is taken when the tap happens, so it matches the row even after
                // items move.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return payWays.size();
    }

    static class PayWayHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView desc;
        final ImageView choose;

        PayWayHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_pay_icon);
            name = itemView.findViewById(R.id.tv_pay_name);
            desc = itemView.findViewById(R.id.tv_pay_desc);
            choose = itemView.findViewById(R.id.iv_choose);
        }
    }
}
