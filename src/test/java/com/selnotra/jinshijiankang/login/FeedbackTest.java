/*
 * Walks the feedback screen both from the Mine tab of the home page and opened directly, checking
 * the keyboard, the local refusal of an empty choice and what the test server stores. The first
 * test swaps in a shadowed InputMethodManager so the activity's back handling sees the keyboard as
 * active. The second test logs in first, so the stored feedback carries user id "1".
 */
package com.selnotra.jinshijiankang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.home.HomeTestCase;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.setting.view.FeedbackActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends HomeTestCase {

    /** Robolectric's input method manager is never active; this one is while the keyboard shows. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethodManager extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            // Tying isActive to isSoftInputVisible makes it follow every showSoftInput and hide
            // call, so code that checks it before hiding sees the real keyboard state.
            return isSoftInputVisible();
        }
    }

    /**
     * The Config shadow applies only to this test; the other test keeps Robolectric's usual input
     * method manager.
     */
    @Test
    @Config(shadows = ActiveInputMethodManager.class)
    public void backWithTheKeyboardUpHidesIt() {
        HomepageActivity home = openHome(new Intent());
        // Opens the fifth bottom tab, then clicks the row whose text equals the feedback label.
        // Every child of ll_mine_rows is cast to TextView, so a row of any other view type would
        // throw here.
        home.findViewById(R.id.ll_fifth).performClick();
        LinearLayout rows = home.findViewById(R.id.ll_mine_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (home.getString(R.string.home_mine_feedback).equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // The feedback row's click must have started FeedbackActivity; that started intent is what
        // gets launched.
        Activity feedback = launch(nextStarted(FeedbackActivity.class));
        InputMethodManager keyboard = feedback.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(feedback.findViewById(R.id.et_input_feedback), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Back is pressed while the keyboard shows, and the assertion after it requires the back
        // handling to have hidden it.
        feedback.onBackPressed();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void submitsTheCheckedProblemsTextAndPhone() {
        login();
        Activity activity = Robolectric.setupActivity(FeedbackActivity.class);
        LinearLayout problems = activity.findViewById(R.id.ll_container);
        // The problem list arrives asynchronously, so the test polls until all four check boxes
        // exist before reading the label at index 1.
        waitFor(() -> problems.getChildCount() == 4);
        assertEquals("内容加载失败", ((CheckBox) problems.getChildAt(1)).getText().toString());

        // Submitting with nothing checked is refused by a toast, and the store shows no feedback
        // was sent.
        activity.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请先选择需要反馈的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("feedbacks").size());

        ((CheckBox) problems.getChildAt(2)).setChecked(true);
        ((CheckBox) problems.getChildAt(0)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_input_feedback)).setText("字太小");
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13800000001");
        // Robolectric's SystemClock.sleep moves the simulated clock 600 ms, so the second submit
        // click comes well after the first.
        SystemClock.sleep(600);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store.list("feedbacks").size() == 1);
        JsonObject feedback = server.store.list("feedbacks").get(0).getAsJsonObject();
        // The expected "3,1" lists the third problem's id and then the first problem's id, which
        // is the order they were checked in above.
        assertEquals("3,1", feedback.get("problemIds").getAsString());
        assertEquals("字太小", feedback.get("content").getAsString());
        assertEquals("13800000001", feedback.get("phone").getAsString());
        assertEquals("1", feedback.get("userId").getAsString());
        // The success toast is awaited separately because it may show only after the store has
        // received the feedback.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
