/*
 * Turns a target screen and its arguments into an explicit Intent with string-keyed extras and
 * starts it. Nearly every method goes through start, which adds FLAG_ACTIVITY_NEW_TASK. The extra
 * keys are plain literals repeated here and in the receiving screens, so a renamed key leaves its
 * extra unread without any error. Several screens share "extra_article_id" for different ids, such
 * as a doctor, goods or order id, and the receiving class decides what the id means.
 */
package com.selnotra.jinshijiankang;

import android.content.Context;
import android.content.Intent;

import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.common.BigPictureActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveDetailActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveReplayActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LivingPullActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.CommonGoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsSearchActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.MoreGroupOrderListActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderComfirmActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.OrderDetailActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.PayResultActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.yz.YouzanWebviewActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.ShowGuideActivity;

/**
 * Opens the app's screens. Callers often pass getBaseContext(), so each intent starts with
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class AppRouter {

    private static void start(Context context, Intent intent) {
        // addFlags returns the same Intent, so the flag stays on the intent being started; from a
        // non-activity context, the platform refuses a start without this flag.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // base and common screens

    public static void openImagePreview(Context context, String url) {
        start(context, new Intent(context, BigPictureActivity.class).putExtra("cover_path", url));
    }

    // login and home

    /** hideBack: nothing lies behind the login screen (no back button; a login enters the app anew). */
    public static void toLogin(Context context, boolean hideBack) {
        // The receiving screen reads the boolean back under the exact key "need_HIDE_back", case
        // included.
        start(context, new Intent(context, LoginActivity.class).putExtra("need_HIDE_back", hideBack));
    }

    public static void openHomePage(Context context) {
        start(context, new Intent(context, HomepageActivity.class));
    }

    // videos and clubs

    // details

    public static void openDoctorDetail(Context context, String doctorId) {
        start(context, new Intent(context, DoctorDetailActivity.class).putExtra("extra_article_id", doctorId));
    }

    // shop

    /** A plain goods. */
    public static void openGoodsDetail(Context context, String goodsId) {
        start(context, new Intent(context, CommonGoodsDetailActivity.class).putExtra("extra_article_id", goodsId));
    }

    /** A group-buy goods: bookingId is its group buy (the goods' groupBuySid). */
    public static void openGroupOrderDetail(Context context, String goodsId, String bookingId) {
        // Group-buy goods open a different screen from plain goods, and the booking id also goes
        // under "extra_booking_id".
        start(context, new Intent(context, GoodsDetailActivity.class).putExtra("extra_article_id", goodsId)
                .putExtra("extra_booking_id", bookingId));
    }

    public static void openGoodsSearch(Context context) {
        start(context, new Intent(context, GoodsSearchActivity.class));
    }

    public static void openMoreGroupOrders(Context context, String goodsId) {
        start(context, new Intent(context, MoreGroupOrderListActivity.class).putExtra("extra_article_id", goodsId));
    }

    /** code: the GoodsCacheManager key of the goods to order. */
    public static void openConfirmOrder(Context context, int code) {
        // Only the int key travels; the goods must already be in GoodsCacheManager under that key,
        // or the screen gets null.
        start(context, new Intent(context, OrderComfirmActivity.class).putExtra("extra_code", code));
    }

    /** from: the page that paid, "order_confirm", "order_list" or "order_detail". */
    public static void toPayResult(Context context, String orderId, boolean success, String from) {
        start(context, new Intent(context, PayResultActivity.class).putExtra("extra_article_id", orderId)
                .putExtra("is_success", success).putExtra("extra_from", from));
    }

    public static void toOrderDetail(Context context, String orderId) {
        start(context, new Intent(context, OrderDetailActivity.class).putExtra("extra_article_id", orderId));
    }

    /** The shop's web pages (Youzan). */
    public static void openYouzan(Context context, String url) {
        // The URL goes to the shop's own web screen, not to WebviewActivity.
        start(context, new Intent(context, YouzanWebviewActivity.class).putExtra("extra_url", url));
    }

    // live

    // asks and search

    /** The note search ("from_note"). */
    public static void openSearch(Context context, String from) {
        start(context, new Intent(context, ChildSearchActivity.class).putExtra("goto_search", from));
    }

    /** The collect search ("from_collect"). */
    public static void openCollect(Context context, String from) {
        // Uses the same screen and key as openSearch; only the from value, such as "from_collect",
        // tells the two cases apart.
        openSearch(context, from);
    }

    // mine

    /** A user guide's pages (banners numbered no); an empty no shows the customer service QR code. */
    public static void openGuideDetail(Context context, String fromPath, String no, String name) {
        // An empty no is passed on as it is; showing the QR code instead is decided in the
        // receiving screen.
        start(context, new Intent(context, ShowGuideActivity.class).putExtra("bundle_from_path", fromPath)
                .putExtra("extra_no", no).putExtra("extra_name", name));
    }

    /** A live by its status: 0 its detail, 10 its room (pull), any other its replay. */
    public static void openLive(Context context, String liveStatus, String articleId) {
        // "0".equals(...) keeps a null status from throwing; null, like "5", falls through to the
        // replay screen.
        Class<?> screen = "0".equals(liveStatus) ? LiveDetailActivity.class
                : "10".equals(liveStatus) ? LivingPullActivity.class : LiveReplayActivity.class;
        // Calls startActivity directly, without FLAG_ACTIVITY_NEW_TASK, so the live screen joins
        // the caller's task, and the context must be an Activity.
        context.startActivity(new Intent(context, screen).putExtra("extra_article_id", articleId));
    }

    public static void openWebPage(Context context, String url) {
        // Opens any URL in the app's own web screen; openPage builds its URL and then calls this.
        start(context, new Intent(context, WebviewActivity.class).putExtra("extra_url", url));
    }

    /** The server's web page numbered page. */
    public static void openPage(Context context, String page) {
        // page is appended without encoding: "12" gives baseUrl + "page?id=12", and a null page
        // gives "page?id=null".
        openWebPage(context, ApiUrls.baseUrl + "page?id=" + page);
    }

    // points and messages
    public static void openIntegralPage(Context context) {
        start(context, new Intent(context, com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity.class));
    }

    public static void openIntegralDetail(Context context) {
        start(context, new Intent(context, com.selnotra.jinshijiankang.modules.integral.view.IntegralDetailActivity.class));
    }
}
