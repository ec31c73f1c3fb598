/*
 * Renders messages from a list the caller owns. Each row shows a day header only when the bean's
 * flag asks for it, along with the title, the content and an unread dot. Clicks and long clicks go
 * to an optional listener with the message id, the bean and the row's current position.
 */
package com.selnotra.jinshijiankang.modules.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.MessageListBean;
import com.selnotra.jinshijiankang.utils.DateUtils;

import java.util.List;

/** The messages, each under its day when that day changes; unread ones carry a dot. */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MessageItemListener {
        void onItemClick(String messageId, MessageListBean bean, int pos);

        void onItemLongClick(String messageId, MessageListBean bean, int pos);
    }

    private final Context context;
    /**
     * Read by reference, so the caller changes this list and notifies the adapter.
     */
    private final List<MessageListBean> list;
    private MessageItemListener itemListener;

    public MessageListAdapter(Context context, List<MessageListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemListener(MessageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        MessageListBean bean = list.get(position);
        TextView date = view.findViewById(R.id.tv_msg_date);
        // Whether the header shows comes from isShowNeedTime, which the caller sets. The date text
        // is set either way, so a recycled row never keeps an old date.
        date.setVisibility(bean.isShowNeedTime() ? View.VISIBLE : View.GONE);
        date.setText(DateUtils.formatDate(bean.getcREATED_ON()));
        ((TextView) view.findViewById(R.id.tv_msg_title)).setText(bean.getmESSAGE_TITLE());
        ((TextView) view.findViewById(R.id.tv_msg_content)).setText(bean.getmESSAGE_CONTENT());
        // Only status "1" hides the dot; any other value, null included, shows it.
        view.findViewById(R.id.view_msg_unread).setVisibility("1".equals(bean.getmESSAGE_STATUS()) ? View.GONE : View.VISIBLE);
        View card = view.findViewById(R.id.ll_msg_card);
        card.setOnClickListener(v -> {
            if (itemListener != null) {
                // getAdapterPosition is read at click time, so the index follows inserts and
                // removals made since binding. It is -1 (NO_POSITION) while the row is being
                // removed.
                itemListener.onItemClick(bean.getmESSAGE_SID(), bean, holder.getAdapterPosition());
            }
        });
        card.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(bean.getmESSAGE_SID(), bean, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so a normal click does not fire as well.
            return true;
        });
    }
}
