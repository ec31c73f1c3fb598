/*
 * Exercises the shop's browsing screens against the test server: category pages in a ViewPager,
 * goods details with their open groups, keyword search with its saved history, and the group list.
 * Pages and lists fill asynchronously, so every check polls with waitFor. The helpers at the end
 * find the right RecyclerView inside screens that contain several lists.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.CommonGoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsListActivtiy;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsSearchActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.MoreGroupOrderListActivity;
import com.selnotra.jinshijiankang.weight.FlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends MarketTestCase {

    @Test
    public void browseTheShopFromTheMineTabByCategoryAndSearchIt() {
        GoodsListActivtiy shop = open(GoodsListActivtiy.class, openMineRow(openHome(new Intent()), R.string.str_title_market));
        ViewPager pager = shop.findViewById(R.id.vp_video);
        // The adapter is set only after the categories load, so it is checked for null before its
        // count of three pages is read.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        waitFor(() -> rows(page(shop, 0)) == 3);

        pager.setCurrentItem(2);
        // The pager makes the third page's fragment only after it is selected, and page() returns
        // null until then, so null is checked before rows are counted.
        waitFor(() -> page(shop, 2) != null && rows(page(shop, 2)) == 1);
        assertEquals("上臂式电子血压计", ((TextView) row(page(shop, 2), 0).findViewById(R.id.tv_goods_title)).getText().toString());
        // Prices are shown with the full-width yen sign and two decimals.
        assertEquals("￥159.00", ((TextView) row(page(shop, 2), 0).findViewById(R.id.tv_goods_price)).getText().toString());

        // a plain goods opens on its page, with its open groups
        pager.setCurrentItem(0);
        click(row(page(shop, 0), 0));
        CommonGoodsDetailActivity detail = next(CommonGoodsDetailActivity.class);
        waitFor(() -> "深海鱼油软胶囊".contentEquals(((TextView) detail.findViewById(R.id.tv_goods_title)).getText()));
        // The detail page shows the group-buy button and lists two open groups for this goods.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_btn_group_buy).getVisibility());
        assertEquals(2, rows(detail.findViewById(R.id.rcv_list)));
        click(detail.findViewById(R.id.tv_goto_more));
        next(MoreGroupOrderListActivity.class);

        click(shop.findViewById(R.id.tv_search));
        GoodsSearchActivity search = next(GoodsSearchActivity.class);
        search(search, "钙");
        waitFor(() -> rows(results(search)) == 1);
    }

    @Test
    public void searchGoodsAndKeepTheHistory() {
        AppRouter.openGoodsSearch(RuntimeEnvironment.getApplication());
        GoodsSearchActivity search = next(GoodsSearchActivity.class);
        search(search, "血压");
        search(search, "钙");
        waitFor(() -> rows(results(search)) == 1);
        assertEquals("中老年钙片", ((TextView) row(results(search), 0).findViewById(R.id.tv_goods_title)).getText().toString());
        // Once results are showing, the first search panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.cl_search_one).getVisibility());
        search.finish();

        // the next search page shows the keywords, latest first; a tap searches again
        AppRouter.openGoodsSearch(RuntimeEnvironment.getApplication());
        GoodsSearchActivity again = next(GoodsSearchActivity.class);
        FlowLayout history = again.findViewById(R.id.view_flow);
        assertEquals(2, history.getChildCount());
        // History is shown latest first, so "钙", searched second, is at index 0 and "血压" is at
        // index 1.
        assertEquals("钙", ((TextView) history.getChildAt(0).findViewById(R.id.tv_item_text)).getText().toString());
        history.getChildAt(1).performClick();
        waitFor(() -> rows(results(again)) == 1);
        assertEquals("血压", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        // In storage the older keyword still comes first, even after "血压" was searched again from
        // the history. Re-searching does not move a keyword, and the view reverses the stored
        // order.
        assertTrue(CacheUtils.SpHelper.getString("goods_search").indexOf("血压") < CacheUtils.SpHelper.getString("goods_search").indexOf("钙"));

        click(again.findViewById(R.id.tv_clear_history));
        // Clearing empties both the shown tags and the stored value.
        assertEquals(0, history.getChildCount());
        assertEquals("", CacheUtils.SpHelper.getString("goods_search"));
    }

    @Test
    public void theOpenGroupsOfAGoods() {
        AppRouter.openMoreGroupOrders(RuntimeEnvironment.getApplication(), "101");
        MoreGroupOrderListActivity groups = next(MoreGroupOrderListActivity.class);
        RecyclerView list = groups.findViewById(R.id.rcv_list);
        waitFor(() -> rows(list) == 2);
        assertEquals("王阿姨", ((TextView) row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
        // Each row shows how many more people the group needs, as a sentence built around the
        // number.
        assertEquals("还差2人成团", ((TextView) row(list, 0).findViewById(R.id.tv_remain)).getText().toString());
        // The last row hides its divider.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.view_divider).getVisibility());
    }

    private static void search(GoodsSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action listener, just as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(GoodsSearchActivity search) {
        // Results are looked up inside fl_search_two, because the search screen has more than one
        // view with the id rcv_list.
        return search.findViewById(R.id.fl_search_two).findViewById(R.id.rcv_list);
    }

    /** The list of the pager's page at a position, once the pager made it. */
    private static RecyclerView page(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", and the
        // item id is the position unless the adapter overrides it. The result is null until both
        // the fragment and its view exist.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_video + ":" + position);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rcv_list);
    }
}
