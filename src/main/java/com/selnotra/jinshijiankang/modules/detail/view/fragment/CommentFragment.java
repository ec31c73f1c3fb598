/*
 * Shows the first page of the current programme's comments in a list. Once the view exists it
 * builds a DetailPresenter for the activity's programme id, attaches itself as the DetailView and
 * asks for page 1. The presenter then calls onCommentsLoaded, which rebuilds the rows that the
 * adapter reads. The rows list is shared with the adapter, so it is changed in place and never
 * replaced.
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
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailAdapter;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The first page of the programme's comments, newest first. */
public class CommentFragment extends BaseFragment implements DetailPresenter.DetailView {

    /**
     * Owned here and handed by reference to DetailAdapter, which reads it on every bind.
     */
    private final List<DetailBaseBean> rows = new ArrayList<>();
    private DetailAdapter adapter;
    private DetailPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_detail_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DetailAdapter(rows);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshComments();
    }

    public void refreshComments() {
        // A fresh presenter is made on each refresh and reads the id from PlayerDetailActivity at
        // that moment, so a changed programme is picked up. The host must be PlayerDetailActivity
        // or the cast fails.
        presenter = new DetailPresenter(((PlayerDetailActivity) requireActivity()).getProgramId());
        presenter.attachView(this);
        presenter.loadComments(1);
    }

    @Override
    public void onCommentsLoaded(List<CommentPlusBean> list, int total) {
        // Clearing first makes each load replace the shown rows rather than add to them.
        rows.clear();
        for (CommentPlusBean comment : list) {
            rows.add(DetailAdapter.commentRow(comment));
        }
        adapter.notifyDataSetChanged();
    }
}
