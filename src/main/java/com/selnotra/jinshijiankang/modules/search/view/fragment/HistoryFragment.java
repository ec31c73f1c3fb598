/*
 * Shows the past keywords of the note or collect search as chips in a flow layout, filled from a
 * SearchBean the activity supplies. The bean may arrive before or after the view exists, so both
 * setSearchBean and onCreateView draw it. Tapping a chip and clearing are passed to
 * ChildSearchActivity, which must be the hosting activity for the casts to hold.
 */
package com.selnotra.jinshijiankang.modules.search.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SearchBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.weight.FlowLayout;

/** The note or collect search's past keywords: a tap searches one again, clear forgets them. */
public class HistoryFragment extends BaseFragment {

    private SearchBean searchBean;
    private FlowLayout flowLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        flowLayout = view.findViewById(R.id.view_flow);
        // Clears the activity's stored keywords first, then the chips, so the screen empties
        // without waiting for a new bean.
        view.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            ((ChildSearchActivity) requireActivity()).clearHistory();
            flowLayout.removeAllViews();
        });
        showHistory();
        return view;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
        // Before onCreateView has run, the bean is only kept; onCreateView draws it.
        if (flowLayout != null) {
            showHistory();
        }
    }

    private void showHistory() {
        // Old chips are removed first, so drawing again never duplicates keywords; a null bean
        // leaves the layout empty.
        flowLayout.removeAllViews();
        if (searchBean == null) {
            return;
        }
        for (String keyword : searchBean.getSearchList()) {
            View chip = LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.flowlayout_item_search_history, flowLayout, false);
            ((TextView) chip.findViewById(R.id.tv_item_text)).setText(keyword);
            // Each chip's listener captures its own keyword from the loop.
            chip.setOnClickListener(v -> {
                ChildSearchActivity activity = (ChildSearchActivity) requireActivity();
                // Puts the keyword in the search box first, then saves it through the activity.
                activity.setSearchText(keyword);
                activity.saveSearchKeyword(keyword);
            });
            flowLayout.addView(chip);
        }
    }
}
