/*
 * The main search's result page. It shows a row of tabs whose position picks the content type sent
 * with each request, and restarts from page 1 whenever the tab changes.
 */
package com.selnotra.jinshijiankang.modules.search.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;

import java.util.Map;

/** The search screen's results, by tab: all, live, video or article. */
public class SearchFragment extends ResultListFragment {

    /** The content type of each tab, in the tabs' order. */
    private static final String[] TYPES = {"", "live", "video", "article"};

    /**
     * Empty, matching the first tab, until a tab is checked.
     */
    private String type = "";

    public static SearchFragment newInstance(String keyword) {
        SearchFragment fragment = new SearchFragment();
        // Only stored here, because the fragment has no view yet; onViewCreated runs the search.
        fragment.setKeyword(keyword);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RadioGroup tabs = view.findViewById(R.id.rg_search_tab);
        tabs.setVisibility(View.VISIBLE);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button by its index in the group; e.g. the third child gives video.
            // The group must hold exactly these buttons, in TYPES' order.
            type = TYPES[group.indexOfChild(group.findViewById(checkedId))];
            load(true);
        });
        // super is called last, so the tabs are wired before the first search runs with the empty
        // type.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String path() {
        return "search/list";
    }

    @Override
    protected void addParams(Map<String, String> params) {
        params.put("type", type);
    }
}
