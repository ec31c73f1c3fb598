/*
 * Lists the programme's parts and seeks the host player when one is tapped. The host pushes data
 * through setDetailData, which copies each related article into a DetailPartInfoBean row in the
 * list shared with the adapter. Data may arrive before or after the view exists. Either way the
 * list is filled, and the adapter is notified only once it has been created.
 */
package com.selnotra.jinshijiankang.modules.detail.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.detail.DetailPartInfoBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailPartInfoAdapter;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The programme's parts; a tap plays the programme from the start of the part. */
public class DetailFragment extends BaseFragment {

    private final List<DetailPartInfoBean> parts = new ArrayList<>();
    private DetailPartInfoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_detail_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DetailPartInfoAdapter(getContext(), parts);
        // getBegin_Times is scaled by 1000 as a long before seekPlayer, so a part starting at 95
        // seeks to 95000. The long literal keeps large values from overflowing int.
        adapter.setOnItemClickListener((part, position) ->
                ((PlayerDetailActivity) requireActivity()).seekPlayer(part.getBegin_Times() * 1000L));
        list.setAdapter(adapter);
        return list;
    }

    public void setDetailData(DetailBean.DataBean data) {
        parts.clear();
        if (data.getRelatedArticleList() != null) {
            for (DetailBean.PartInfoBean part : data.getRelatedArticleList()) {
                DetailPartInfoBean row = new DetailPartInfoBean();
                row.setArticle_Id(part.getArticle_Id());
                row.setArticle_Title(part.getArticle_Title());
                row.setBegin_Time(part.getBegin_Time());
                row.setEnd_Time(part.getEnd_Time());
                row.setBegin_Times(part.getBegin_Times());
                // Every row gets a divider, the last one included.
                row.setShowDivide(true);
                parts.add(row);
            }
        }
        // adapter is null until onCreateView runs; rows stored in parts before then are shown when
        // onCreateView builds the adapter around this same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
