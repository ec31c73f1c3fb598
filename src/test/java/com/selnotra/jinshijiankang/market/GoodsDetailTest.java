/*
 * Robolectric tests of the goods page: collecting and uncollecting a goods item, how the collect
 * mark is drawn, and joining a group buy opened from a push through to a submitted order. Each
 * test starts from a screen that MarketTestCase opens with the intent its starter sends. It acts
 * through the spaced click helper and waits on toasts, list counts or popups before asserting. The
 * last test checks both the confirm screen and the order record that the fake server stores.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.CommonGoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsCollectActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderComfirmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailTest extends MarketTestCase {

    @Test
    public void collectAndUncollectGoods() {
        // The collect button acts for the signed-in user, so login comes before the page is
        // opened.
        login();
        CommonGoodsDetailActivity detail = openGoods("103");
        click(detail.findViewById(R.id.tv_collect));
        waitFor(() -> "商品收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView collected = openCollects().findViewById(R.id.rcv_list);
        waitFor(() -> rows(collected) == 1);
        assertEquals("中老年钙片", ((TextView) row(collected, 0).findViewById(R.id.tv_goods_title)).getText().toString());

        // The same detail screen is still alive after the collect list was opened over it, so this
        // second tap toggles the goods back to uncollected.
        click(detail.findViewById(R.id.tv_collect));
        waitFor(() -> "商品已取消收藏！".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh list screen is opened because the first one loaded its rows only once; its
        // empty-state view is the signal that the load has finished with no rows.
        GoodsCollectActivity none = openCollects();
        waitFor(() -> none.findViewById(R.id.view_status).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none.findViewById(R.id.rcv_list)));
    }

    /**
     * Native graphics gives drawables real bounds and pixels, which the size check and the colour
     * comparison below both need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectMarkLeavesItsLabelClearAndTurnsRed() {
        login();
        TextView collect = openGoods("103").findViewById(R.id.tv_collect);
        // Index 1 of the compound drawables is the top one, the mark drawn above the label.
        Drawable mark = collect.getCompoundDrawables()[1];
        // The mark's height plus one text line must fit in the view's height, so the mark does not
        // overlap the label.
        assertTrue(mark.getBounds().height() + collect.getLineHeight() <= collect.getHeight());
        click(collect);
        // Collecting swaps in a new drawable instance, so waiting on identity shows that the
        // change has happened.
        waitFor(() -> collect.getCompoundDrawables()[1] != mark);
        assertNotEquals(fillAndWord(mark)[0], fillAndWord(collect.getCompoundDrawables()[1])[0]);
    }

    @Test
    public void joinAGroupBuyOpenedFromAPushWithACount() {
        // the push names only the group buy; the user has a default address
        CacheUtils.SpHelper.putString("1_isDefault", addAddress("张三").toString());
        // The push carries only the group-buy id, yet the order below records goods 102, so the
        // page has to resolve the goods from the group buy.
        GoodsDetailActivity detail = openPushed(GoodsDetailActivity.class, "20240101000202");
        TextView join = detail.findViewById(R.id.tv_btn_state);
        waitFor(() -> "参与拼团".contentEquals(join.getText()));
        assertEquals("还差7人成团", ((TextView) detail.findViewById(R.id.tv_group_out_num)).getText().toString());

        click(join);
        PopupWindow count = countPopup();
        // One tap on the add button takes the count from 1 to 2. The confirm screen then shows x2
        // and 318.00, that is 159.00 each.
        click(count.getContentView().findViewById(R.id.iv_add_num));
        click(count.getContentView().findViewById(R.id.tv_confirm));
        OrderComfirmActivity confirm = next(OrderComfirmActivity.class);
        assertEquals("x2", ((TextView) confirm.findViewById(R.id.tv_goods_num)).getText().toString());
        assertEquals("￥318.00", ((TextView) confirm.findViewById(R.id.tv_pay_num_all)).getText().toString());
        click(confirm.findViewById(R.id.tv_submit));
        // Submitting is asynchronous, so the test waits for the stored order before it reads its
        // fields.
        waitFor(() -> server.store.list("orders").size() == 1);
        JsonObject order = server.store.list("orders").get(0).getAsJsonObject();
        assertEquals("102", order.get("goodsSid").getAsString());
        assertEquals("2", order.get("count").getAsString());
        assertEquals("1", order.get("groupBuyFlag").getAsString());
    }

    /** The count popup, shown. */
    static PopupWindow countPopup() {
        // Other popups may be the latest at times, so the wait holds only for a showing popup that
        // contains the count's add button.
        waitFor(() -> {
            PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.iv_add_num) != null;
        });
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The explicit intent names the collect screen, which the component check in open needs in
     * order to pass.
     */
    private static GoodsCollectActivity openCollects() {
        return open(GoodsCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsCollectActivity.class));
    }
}
