package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.modules.mine.view.activity.BrowseHistoryActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;

public class HistoryTest extends MineTestCase {

    /** The rows (with the end-of-list footer) of the page for a category. */
    private static int rows(BrowseHistoryActivity activity, String category) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            CategoryBean bean = (CategoryBean) page.requireArguments().getSerializable("category");
            if (bean.getCategoryName().equals(category) && page.getView() != null) {
                return ((RecyclerView) page.getView().findViewById(R.id.srcv_list)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void historyAndCollectionsListTheirRowsByTab() {
        login();
        BrowseHistoryActivity.start(host(), 5);
        BrowseHistoryActivity history = started(BrowseHistoryActivity.class);
        assertEquals(history.getString(R.string.browse_history_title),
                ((TextView) history.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.base_iv_search).getVisibility());
        waitFor(() -> rows(history, "") == 4 && rows(history, "直播") == 2 && rows(history, "视频") == 2);
        ViewPager pager = history.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        MagicIndicator tabs = history.findViewById(R.id.magic_indicator);
        ((CommonNavigator) tabs.getChildAt(0)).getTitleContainer().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        BrowseHistoryActivity.start(host(), 0);
        BrowseHistoryActivity collections = started(BrowseHistoryActivity.class);
        assertEquals(collections.getString(R.string.str_mine_collection),
                ((TextView) collections.findViewById(R.id.base_tv_title)).getText().toString());
        waitFor(() -> rows(collections, "") == 3 && rows(collections, "文章") == 2 && rows(collections, "直播") == 0);
        assertEquals(View.VISIBLE, collections.findViewById(R.id.base_iv_search).getVisibility());
        collections.findViewById(R.id.base_iv_search).performClick();
        assertEquals("from_collect", nextStarted(ChildSearchActivity.class).getStringExtra("goto_search"));
    }
}
