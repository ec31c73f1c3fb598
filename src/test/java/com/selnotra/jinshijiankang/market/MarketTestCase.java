package com.selnotra.jinshijiankang.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.home.HomeTestCase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shop tests: screens are opened with the intent their starter sends, and closed after each test. */
abstract class MarketTestCase extends HomeTestCase {

    @After
    public void closeScreens() {
        ActivityStack.getInstance().finishAll();
    }

    /** The intent of the next screen the app started (from a screen or its base context). */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** That screen, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        return open(type, nextIntent());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click as a user makes it, apart from the last one by more than the double-click guard. */
    static void click(View view) {
        SystemClock.sleep(600);
        view.performClick();
    }

    /** Confirms the ConfirmDialog the screen just opened. */
    static void confirmDialog(FragmentActivity screen) {
        screen.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An address of user 1 on the server, as the address book adds it. */
    void addAddress(String name) {
        JsonObject address = new JsonObject();
        address.addProperty("placeSid", server.store.newId());
        address.addProperty("userSid", "1");
        address.addProperty("receiveName", name);
        address.addProperty("receivePhone", "13800000009");
        address.addProperty("province", "北京市");
        address.addProperty("city", "北京市");
        address.addProperty("area", "东城区");
        address.addProperty("detailAddress", "幸福路1号");
        address.addProperty("completeAddress", "北京市北京市东城区幸福路1号");
        address.addProperty("isDefault", "0");
        server.store.list("addresses").add(address);
    }
}
