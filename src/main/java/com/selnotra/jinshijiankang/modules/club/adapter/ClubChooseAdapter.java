/*
 * Lists clubs to pick from, followed by a button row, in one RecyclerView, choosing each row's
 * layout from its item's type. A card tap flips the bean's chosen flag in place, updates the
 * view's selected state and posts a SelectionEvent with the club's id, name and picture. Receivers
 * keep their own record of the choice; the adapter never counts choices. Button taps only post
 * ActionEvents. Whether confirm is enabled is read from the ClubChooseBtnBean at bind time, so the
 * owner changes that bean and rebinds to enable it.
 */
package com.selnotra.jinshijiankang.modules.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.club.ClubChooseBean;
import com.selnotra.jinshijiankang.bean.club.ClubChooseBtnBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

import event.ActionEvent;
import event.EventBusHelper;
import event.SelectionEvent;

/**
 * The club cards (300), each chosen or not by a tap, which posts a SelectionEvent (extra = the
 * club's picture); then the button row (304): confirm ("choose_upload", once clickable) and skip
 * ("action_skip").
 */
public class ClubChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only this item type gets the button layout; every other type gets the card layout, so a new
     * row type needs its own branch here and in onBindViewHolder.
     */
    private static final int TYPE_BUTTON = 304;

    private final Context context;
    /**
     * This is the caller's list itself, by assignment. Item types and chosen flags are read from
     * it on every bind.
     */
    private final List<DetailBaseBean> items;

    public ClubChooseAdapter(Context context, List<DetailBaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BUTTON ? R.layout.item_club_choose_btn : R.layout.item_club_choose;
        // An anonymous ViewHolder is enough because binding looks up each child view through
        // itemView every time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The button row is recognised by bean class, not view type, and the return keeps the card
        // code below from casting the button bean.
        if (items.get(position) instanceof ClubChooseBtnBean) {
            TextView confirm = view.findViewById(R.id.tv_club_confirm);
            confirm.setEnabled(((ClubChooseBtnBean) items.get(position)).isClickable());
            confirm.setOnClickListener(v -> EventBusHelper.post(new ActionEvent("choose_upload")));
            view.findViewById(R.id.tv_club_skip).setOnClickListener(v -> EventBusHelper.post(new ActionEvent("action_skip")));
            return;
        }
        // Every item that is not a button bean is cast here, so an item of any other class throws
        // ClassCastException.
        ClubChooseBean bean = (ClubChooseBean) items.get(position);
        ((TextView) view.findViewById(R.id.tv_club_name)).setText(bean.getService_Account_Name());
        ((TextView) view.findViewById(R.id.tv_club_desc)).setText(bean.getService_Account_Desc());
        ImageLoader.load(context, bean.getService_Pic(), (ImageView) view.findViewById(R.id.iv_club_pic));
        // Recycled views keep their last selected state, so it is reset from the bean on every
        // bind.
        view.setSelected(bean.isStateChoose());
        view.setOnClickListener(v -> {
            // The bean holds the state, so a row that scrolls away and is bound again still shows
            // it. The event that follows carries the id, name and picture, not the new flag.
            bean.setStateChoose(!bean.isStateChoose());
            v.setSelected(bean.isStateChoose());
            SelectionEvent event = new SelectionEvent();
            event.setId(bean.getService_Account_Id());
            event.setName(bean.getService_Account_Name());
            event.setExtra(bean.getService_Pic());
            EventBusHelper.post(event);
        });
    }
}
