/*
 * Shows a list of DetailPartInfoBean rows in a popup and keeps one row marked as selected through
 * its item status, where 2 marks the selected row and 1 an unselected one. showPartInfos must run
 * after onViewCreated, because it uses the views found there. It builds a fresh adapter over the
 * caller's list, finds the first row already marked, and wires item taps. A tap posts a
 * PartInfoClickEvent on RxBus and then moves the mark to the tapped row, changing the caller's
 * list objects in place.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailPartInfoBean;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailPartInfoAdapter;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;

import event.PartInfoClickEvent;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PartInfoPopupWindow extends BasePopupWindow {

    private RecyclerView recyclerView;
    private ImageView ivClose;
    private DetailPartInfoAdapter adapter;
    /**
     * Position in the list passed to showPartInfos of the row holding status 2, or -1 when no row
     * holds it; the tap handler reads it to clear the old row.
     */
    private int selectedIndex = -1;

    public PartInfoPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popup_partinfo);
    }

    @Override
    public void onViewCreated(View view) {
        recyclerView = view.findViewById(R.id.rcv_part_list);
        ivClose = view.findViewById(R.id.icon_close);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void showPartInfos(Context context, List<DetailPartInfoBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each call makes a new adapter over the same list object, so the tap listener set by an
        // earlier call is dropped along with the old adapter.
        adapter = new DetailPartInfoAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ivClose.setOnClickListener(this::onCloseClick);
        // item status 2 marks the currently selected part
        selectedIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            // Only the first item with status 2 counts. If none has it, selectedIndex stays -1.
            if (list.get(i).getItemStatus() == 2) {
                selectedIndex = i;
                break;
            }
        }
        adapter.setOnItemClickListener((itemBean, position) -> {
            // The event carries the tapped position, the item's article id and begin time, and two
            // fixed string tags.
            PartInfoClickEvent event = new PartInfoClickEvent("partinfo_item_click", position, itemBean.getArticle_Id(), itemBean.getBegin_Times(), "from_popup");
            RxBus.get().post(event);
            // The old row is reset to status 1 and the clicked row gets status 2, both redrawn.
            // The event above is posted before this.
            if (selectedIndex != -1) {
                list.get(selectedIndex).setItemStatus(1);
                adapter.notifyItemChanged(selectedIndex);
            }
            selectedIndex = position;
            itemBean.setItemStatus(2);
            adapter.notifyItemChanged(position);
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
