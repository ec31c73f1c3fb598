/*
 * Lists a consult's comments as detail rows in a RecyclerView. setDetail makes a DetailPresenter
 * for the article, attaches this fragment as its view and asks for page 1; onCommentsLoaded
 * replaces the shared rows list, converting each comment through DetailAdapter.commentRow, and
 * refreshes the adapter.
 */
package com.selnotra.jinshijiankang.modules.ask.view.fragment;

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
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailAdapter;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;

import java.util.ArrayList;
import java.util.List;

/** The vaccine consult's questions and their answers (the consult's comments). */
public class ConsultFragment extends BaseFragment implements DetailPresenter.DetailView {

    /**
     * The adapter is built over this same list, so clearing and refilling it in place is what the
     * adapter shows after notifyDataSetChanged.
     */
    private final List<DetailBaseBean> rows = new ArrayList<>();
    private DetailAdapter adapter;

    public static ConsultFragment newInstance(String articleId) {
        ConsultFragment fragment = new ConsultFragment();
        Bundle args = new Bundle();
        args.putString("extra_article_id", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_detail_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DetailAdapter(rows);
        list.setAdapter(adapter);
        return list;
    }

    public void setDetail(DetailBean.DataBean data) {
        // The article id comes from data, not from the extra_article_id argument set in
        // newInstance.
        DetailPresenter presenter = new DetailPresenter(data.getArticleId());
        presenter.attachView(this);
        presenter.loadComments(1);
    }

    @Override
    public void onCommentsLoaded(List<CommentPlusBean> list, int total) {
        // Replaces rather than appends, so each load shows only the rows of its own reply; total
        // is not used here.
        rows.clear();
        for (CommentPlusBean comment : list) {
            rows.add(DetailAdapter.commentRow(comment));
        }
        // The reply can arrive before onCreateView has built the adapter; the rows are kept and
        // shown once the adapter is created over the same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
