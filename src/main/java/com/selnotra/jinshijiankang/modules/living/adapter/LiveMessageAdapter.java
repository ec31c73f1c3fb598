/*
 * Draws each LiveMessageBean of the caller's list as one TextView line. itemType chooses the text
 * and the name's colour, and SpanUtils colours only the name's span. The landscape flag only
 * changes the base text colour.
 */
package com.selnotra.jinshijiankang.modules.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.living.bean.LiveMessageBean;
import com.selnotra.jinshijiankang.utils.SpanUtils;

import java.util.List;

/**
 * The live room's chat rows over the caller's list, each as one line with the name coloured: the
 * system tip (10), viewers (11), staff (12) and enter notices (13). The landscape list draws light
 * text over the video.
 */
public class LiveMessageAdapter extends RecyclerView.Adapter<LiveMessageAdapter.Holder> {

    private final Context context;
    private final List<LiveMessageBean> messages;
    private final boolean landscape;

    public LiveMessageAdapter(Context context, List<LiveMessageBean> messages, boolean landscape) {
        this.context = context;
        this.messages = messages;
        this.landscape = landscape;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveMessageBean message = messages.get(position);
        // String.valueOf turns a null nickname into "null", so name.length() below never throws.
        String name = String.valueOf(message.getNickname());
        String text;
        int nameStart = 0;
        int nameColor;
        switch (message.getItemType()) {
            case 10:
            case 12:
                // System tips and staff share the red name; for example, name "Li" and content
                // "hi" give "Li：hi" with characters 0 to 2 coloured.
                text = name + "：" + message.getContent();
                nameColor = R.color.color_D24247;
                break;
            case 13:
                text = context.getString(R.string.str_welcome_enter_emoji, name);
                // The name sits inside the welcome string, so its span starts where the name is
                // found rather than at 0.
                nameStart = text.indexOf(name);
                nameColor = R.color.color_7EB61E;
                break;
            // Viewers (11) and any unknown type get the blue name.
            default:
                text = name + "：" + message.getContent();
                nameColor = R.color.color_1fcbff;
                break;
        }
        // The colour is set on every bind because holders are reused.
        holder.textView.setTextColor(context.getResources().getColor(landscape ? R.color.white : R.color.color_333333));
        holder.textView.setText(SpanUtils.getColorSpan(text, nameStart, nameStart + name.length(), nameColor));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_live_message);
        }
    }
}
