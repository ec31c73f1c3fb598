/*
 * Shared base for the shop tests, built on HomeTestCase and its fake server. It opens each screen
 * only from the intent the app actually started and rejects any other. It spaces clicks 600 ms
 * apart, lays out list rows so they can be clicked, and seeds the server with addresses.
 * openPushed takes the home page through push handling before the pushed screen is built, and
 * closeScreens finishes every screen after each test.
 */
package com.selnotra.jinshijiankang.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.base.utils.ActivityStack;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.home.HomeTestCase;
import com.selnotra.jinshijiankang.modules.market.view.activity.EditAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.CommonGoodsDetailActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Shop tests: screens are opened with the intent their starter sends, and closed after each test. */
abstract class MarketTestCase extends HomeTestCase {

    @After
    public void closeScreens() {
        // Every screen a test opened is on the app's activity stack, so finishing them all here
        // keeps one test's screens from answering the next test.
        ActivityStack.getInstance().finishAll();
    }

    /** The intent of the next screen the app started (from a screen or its base context). */
    static Intent nextIntent() {
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each started
        // screen can be consumed once. A later null therefore means nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** That screen, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        return open(type, nextIntent());
    }

    /** The screen that a push of a goods (its id, or its group buy's) opens from the home page. */
    <T extends Activity> T openPushed(Class<T> type, String id) {
        // The extras copy a goods push: type goods plus the id, which may belong to a goods item
        // or to a group buy.
        openHome(new Intent().putExtra("type", "goods").putExtra("id", id));
        // the home page handles a push four seconds on, by then it knows which shop is open
        waitFor(() -> CacheUtils.SpHelper.getBoolean("kv_key_app_mail_self") || CacheUtils.SpHelper.getBoolean("kv_key_app_mail_yz"));
        // After one of the two shop flags is set, four seconds of main-looper time let the delayed
        // push handling run and start the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return open(type, waitForStarted(type));
    }

    /** A goods page opened from a push, once loaded. */
    CommonGoodsDetailActivity openGoods(String goodsId) {
        CommonGoodsDetailActivity detail = openPushed(CommonGoodsDetailActivity.class, goodsId);
        // The title is empty until the goods details arrive, so any text there marks the page as
        // loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_goods_title)).getText().length() > 0);
        return detail;
    }

    /** An address of user 1 on the server, as the address book adds it. */
    JsonObject addAddress(String name) {
        JsonObject address = new JsonObject();
        // A new store id for each call keeps several addresses on the fake server apart.
        address.addProperty("placeSid", server.store.newId());
        address.addProperty("userSid", "1");
        address.addProperty("receiveName", name);
        address.addProperty("receivePhone", "13800000009");
        address.addProperty("province", "北京市");
        address.addProperty("city", "北京市");
        address.addProperty("area", "东城区");
        address.addProperty("town", "");
        address.addProperty("detailAddress", "幸福路1号");
        address.addProperty("completeAddress", "北京市北京市东城区幸福路1号");
        // Stored as not default on the server; a test that needs a default puts the record into
        // the prefs itself.
        address.addProperty("isDefault", "0");
        server.store.list("addresses").add(address);
        return address;
    }

    /** The address form the book's add button opened, filled in for 张三 with the picker's first place. */
    static EditAddressActivity fillAddressForm(Intent add) {
        EditAddressActivity editor = open(EditAddressActivity.class, add);
        ((EditText) editor.findViewById(R.id.et_edit_name)).setText("张三");
        ((EditText) editor.findViewById(R.id.et_edit_phone)).setText("13800000009");
        ((EditText) editor.findViewById(R.id.et_edit_address_detail)).setText("幸福路1号");
        // Lets pending main-thread work finish before the place picker is opened.
        settle();
        click(editor.findViewById(R.id.tv_edit_address));
        // The picker is the latest dialog, and its finish button takes the place it starts on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        return editor;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means nothing was started, and a different component means the wrong
        // screen was started; both fail the test here rather than building the wrong activity.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click as a user makes it, apart from the last one by more than the double-click guard. */
    static void click(View view) {
        // Under Robolectric this sleep moves the clock on by 600 ms rather than blocking, so
        // back-to-back helper clicks are never taken as double clicks.
        SystemClock.sleep(600);
        view.performClick();
    }

    /** Confirms the ConfirmDialog the screen just opened. */
    static void confirmDialog(FragmentActivity screen) {
        // The confirm dialog is shown through a fragment transaction, so pending transactions are
        // run first to get it on screen before it is looked up.
        screen.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    static int rows(RecyclerView list) {
        // A list whose adapter is not attached yet counts as having no rows, so waits on row
        // counts work before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // Exact measure and layout at 1080 by 4000 create view holders for every row that fits; a
        // position that lies outside that height has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
