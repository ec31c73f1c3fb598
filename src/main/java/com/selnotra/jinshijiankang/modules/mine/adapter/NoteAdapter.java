/*
 * Lists the user's notes from DetailBaseBean entries. An entry whose item type is 150 is the
 * footer; every other entry is cast to InformationFlowBean.RowsBean and shown with its title and
 * date. Clicks report the row's current position.
 */
package com.selnotra.jinshijiankang.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.utils.DateUtils;

import java.util.List;

/** My notes: one row per note (title and date), then the footer (item type 150) after the last page. */
public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The value 150 is both the item type marked in the data and the view type returned to
     * RecyclerView.
     */
    private static final int TYPE_FOOTER = 150;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<DetailBaseBean> list;
    private OnItemClickListener listener;

    public NoteAdapter(Context context, List<DetailBaseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type other than 150 maps to view type 0, the note row.
        return list.get(position).getItemType() == TYPE_FOOTER ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout: the footer layout for 150, otherwise the note row.
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer_mine : R.layout.item_note_mine;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer has nothing to bind and no click listener.
            return;
        }
        // Every non-footer entry must be a RowsBean, or this cast throws ClassCastException.
        InformationFlowBean.RowsBean note = (InformationFlowBean.RowsBean) list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_note_title)).setText(note.getTitile());
        ((TextView) holder.itemView.findViewById(R.id.tv_note_time)).setText(DateUtils.formatDate(note.getBroadcastTime()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it matches the list even after rows move.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
