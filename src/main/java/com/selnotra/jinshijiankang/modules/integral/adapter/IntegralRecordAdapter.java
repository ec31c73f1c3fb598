/*
 * Binds the points records list, where getItemType picks the layout: 300 gets the total layout,
 * 302 the record layout, and anything else, meaning 301 months and the 150 end marker, the shared
 * date layout. Binding tests for RecordsBean first, then type 300, and treats the rest as date
 * rows. Items of type 300 and 301 must be IntegralRecordsBean for their casts to hold.
 */
package com.selnotra.jinshijiankang.modules.integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralRecordsBean;
import com.selnotra.jinshijiankang.bean.integral.RecordsBean;

import java.util.List;

/** The points records: 300 the total, 301 a month, 302 a record, 150 the end of the list. */
public class IntegralRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<DetailBaseBean> list;

    public IntegralRecordAdapter(Context context, List<DetailBaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 300 ? R.layout.item_integral_total
                : viewType == 302 ? R.layout.item_integral_record : R.layout.item_integral_date;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        DetailBaseBean item = list.get(position);
        // Records are recognised by class, not by type, so a RecordsBean is bound as a record
        // whatever type it reports.
        if (item instanceof RecordsBean) {
            RecordsBean record = (RecordsBean) item;
            ((TextView) view.findViewById(R.id.tv_record_name)).setText(record.getIntegral_Record_Name());
            ((TextView) view.findViewById(R.id.tv_record_num)).setText(record.getIntegral_Record_Integral_Num());
        } else if (item.getItemType() == 300) {
            ((TextView) view.findViewById(R.id.tv_record_total)).setText(((IntegralRecordsBean) item).getTotal());
        } else {
            ((TextView) view.findViewById(R.id.tv_record_date)).setText(item.getItemType() == 301
                    ? ((IntegralRecordsBean) item).getDate() : context.getString(R.string.str_integral_no_more));
        }
    }
}
