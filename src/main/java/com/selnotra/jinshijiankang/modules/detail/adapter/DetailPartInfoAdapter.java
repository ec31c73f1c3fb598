/*
 * Lists a programme's parts with a title and time range, both colored by the part's status. The
 * owner sets the click listener, which gets the part and its current adapter position. The list is
 * the caller's own, so status changes appear only after the owner notifies the adapter.
 */
package com.selnotra.jinshijiankang.modules.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailPartInfoBean;

import java.util.List;

/** A programme's parts: item status 2 = playing now, 1 = picked before, 0 = not yet. */
public class DetailPartInfoAdapter extends RecyclerView.Adapter<DetailPartInfoAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(DetailPartInfoBean item, int position);
    }

    private final Context context;
    private final List<DetailPartInfoBean> parts;
    /**
     * Optional: taps do nothing while it is null.
     */
    private OnItemClickListener listener;

    public DetailPartInfoAdapter(Context context, List<DetailPartInfoBean> parts) {
        this.context = context;
        this.parts = parts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_part_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DetailPartInfoBean part = parts.get(position);
        // Status 2 uses color_1fcbff, 1 uses color_D24247, and any other value, including 0, uses
        // color_999999; title and time share the color.
        int color = context.getResources().getColor(part.getItemStatus() == 2 ? R.color.color_1fcbff
                : part.getItemStatus() == 1 ? R.color.color_D24247 : R.color.color_999999);
        holder.title.setText(part.getArticle_Title());
        holder.title.setTextColor(color);
        // Begin and end times are joined by a hyphen with a space on each side.
        holder.time.setText(part.getBegin_Time() + " - " + part.getEnd_Time());
        holder.time.setTextColor(color);
        // Each part carries its own divider flag, set by the owner.
        holder.divide.setVisibility(part.isShowDivide() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it matches the part's current place in
                // the list.
                listener.onItemClick(part, holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final View divide;

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            divide = itemView.findViewById(R.id.view_divide);
        }
    }
}
