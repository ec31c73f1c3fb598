/*
 * Checks the browse-history and collections screens, both a BrowseHistoryActivity opened from
 * different rows of the mine tab. Each test opens the mine tab's message list and follows messages
 * into article, player or video-list screens, so the app records history or collections in the
 * test server's store. It then opens the screen and counts the rows on each category page. page
 * and rows find a category's list among the fragments by the CategoryBean in their arguments. They
 * return null or -1 while that page has no view yet, so the waitFor conditions keep polling until
 * every page has loaded.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ArticleDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.BrowseHistoryActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import java.time.Duration;
import org.junit.Test;

public class HistoryTest extends MineTestCase {

    /** The list of the page for a category. */
    private static RecyclerView page(BrowseHistoryActivity activity, String category) {
        // Pages are matched by their category argument, not by pager position, because the
        // fragment manager's list holds only the pages created so far.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            CategoryBean bean = (CategoryBean) page.requireArguments().getSerializable("category");
            // A fragment whose view is not yet created is skipped rather than dereferenced, so the
            // search just reports no list yet.
            if (bean.getCategoryName().equals(category) && page.getView() != null) {
                return page.getView().findViewById(R.id.srcv_list);
            }
        }
        return null;
    }

    /** The rows (with the end-of-list footer) of the page for a category. */
    private static int rows(BrowseHistoryActivity activity, String category) {
        RecyclerView list = page(activity, category);
        // -1 stands for a page not created yet; it never equals an expected count, so waitFor
        // keeps polling instead of failing on a null list.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens what the message at a row of the mine tab's message list points to (m3 at row 0 to m12 at row 9). */
    private static Activity openMessage(RecyclerView messages, int row, Class<? extends Activity> type) {
        // The row must be scrolled to and laid out before findViewHolderForAdapterPosition returns
        // a holder, since off-screen rows give null.
        messages.scrollToPosition(row);
        settle();
        messages.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_msg_card).performClick();
        return launch(waitForStarted(type));
    }

    private static RecyclerView messages(HomepageActivity home) {
        RecyclerView list = launch(openMineRow(home, R.string.home_mine_message)).findViewById(R.id.srcv_list);
        // All ten rows are awaited first so the fixed row indexes that openMessage takes point at
        // the expected messages.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    @Test
    public void twoOpenedDetailsListInBrowseHistoryNewestFirst() {
        HomepageActivity home = openHome(new Intent());
        RecyclerView messages = messages(home);
        openMessage(messages, 5, ArticleDetailActivity.class);
        // The history entry reaches the store only after the detail screen has made its request,
        // so the store is polled before the next message is opened; this fixes the order of the
        // two entries.
        waitFor(() -> server.store.list("browseHistory").size() == 1);
        openMessage(messages, 2, PlayerDetailActivity.class);
        waitFor(() -> server.store.list("browseHistory").size() == 2);

        BrowseHistoryActivity history = (BrowseHistoryActivity) launch(openMineRow(home, R.string.home_mine_history));
        assertEquals(history.getString(R.string.browse_history_title),
                ((TextView) history.findViewById(R.id.base_tv_title)).getText().toString());
        // Each count includes the end-of-list footer. The page with the empty category name holds
        // both entries (2 + 1 = 3), the video and article pages one each (1 + 1 = 2), and the live
        // page none, which shows 0 rows and no footer.
        waitFor(() -> rows(history, "") == 3 && rows(history, "视频") == 2 && rows(history, "文章") == 2 && rows(history, "直播") == 0);
        RecyclerView all = page(history, "");
        // Newest first: the player detail opened second is at position 0 and the article opened
        // first is at position 1.
        assertEquals("健康大讲堂 12月第10讲", ((TextView) all.getChildAt(0).findViewById(R.id.tv_flow_title)).getText().toString());
        assertEquals("冬季养生三要点", ((TextView) all.getChildAt(1).findViewById(R.id.tv_flow_title)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.base_iv_search).getVisibility());
        ViewPager pager = history.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        MagicIndicator tabs = history.findViewById(R.id.magic_indicator);
        ((CommonNavigator) tabs.getChildAt(0)).getTitleContainer().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aCollectedArticleAndVideoListUnderMyCollectionsUntilUncollected() {
        HomepageActivity home = openHome(new Intent());
        RecyclerView messages = messages(home);
        Activity article = openMessage(messages, 5, ArticleDetailActivity.class);
        article.findViewById(R.id.iv_collect).performClick();
        // Article collections and video collections go to two separate store lists, so each is
        // awaited on its own.
        waitFor(() -> server.store.list("collects").size() == 1);
        RecyclerView videos = openMessage(messages, 1, VideoListActivity.class).findViewById(R.id.srcv_list);
        waitFor(() -> videos.getAdapter().getItemCount() == 4);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_collect).performClick();
        waitFor(() -> server.store.list("videoCollects").size() == 1);

        BrowseHistoryActivity collections = (BrowseHistoryActivity) launch(openMineRow(home, R.string.home_mine_collect));
        assertEquals(collections.getString(R.string.str_mine_collection),
                ((TextView) collections.findViewById(R.id.base_tv_title)).getText().toString());
        // One collected article and one collected video give 3 rows on the page with the empty
        // category name (two plus the footer) and 2 on each typed page.
        waitFor(() -> rows(collections, "") == 3 && rows(collections, "文章") == 2 && rows(collections, "视频") == 2);

        // the button passes one click in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same article screen is reused, so this second click on its collect button toggles
        // the article back to uncollected.
        article.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> server.store.list("collects").size() == 0);
        // A new collections screen is launched because the earlier one loaded its lists before the
        // article was uncollected.
        BrowseHistoryActivity after = (BrowseHistoryActivity) launch(openMineRow(home, R.string.home_mine_collect));
        // The article page is now empty with no footer (0), and the page with the empty category
        // name keeps only the video plus the footer (2).
        waitFor(() -> rows(after, "") == 2 && rows(after, "文章") == 0 && rows(after, "视频") == 2);

        // Unlike browse history, the collections screen shows the search button, and its search is
        // tagged from_collect.
        assertEquals(View.VISIBLE, after.findViewById(R.id.base_iv_search).getVisibility());
        after.findViewById(R.id.base_iv_search).performClick();
        assertEquals("from_collect", nextStarted(ChildSearchActivity.class).getStringExtra("goto_search"));
    }
}
