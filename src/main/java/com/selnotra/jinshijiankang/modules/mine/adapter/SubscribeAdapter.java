/*
 * Shows the subscribed accounts, each with its picture, name and state. The row count is capped by
 * count, which the caller sets. count starts at 0, so nothing shows until setCount is called.
 */
package com.selnotra.jinshijiankang.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SubscribeBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

/** The subscribed clubs: logo, name and whether still subscribed; shows the first count entries. */
public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SubscribeBean.SubscribeModel> list;
    /**
     * Defaults to 0, which means no rows until the caller sets it.
     */
    private int count;

    public SubscribeAdapter(Context context, List<SubscribeBean.SubscribeModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Changes the cap only; the caller must notify the adapter for the list to redraw.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subscribe_mine, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscribeBean.SubscribeModel model = list.get(position);
        ImageLoader.load(context, model.getService_Pic(), holder.itemView.findViewById(R.id.iv_subscribe_pic));
        ((TextView) holder.itemView.findViewById(R.id.tv_subscribe_name)).setText(model.getService_Account_Name());
        ((TextView) holder.itemView.findViewById(R.id.tv_subscribe_state)).setText(
                "1".equals(model.getIsSubscribe()) ? R.string.str_subscribed_mine : R.string.str_unsubscribed_mine);
    }

    @Override
    public int getItemCount() {
        // Neither the cap nor the list size is exceeded. For example, count 3 with 10 entries
        // gives 3 rows, and count 5 with 2 entries gives 2.
        return Math.min(count, list.size());
    }
}
