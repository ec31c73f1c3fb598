package com.selnotra.jinshijiankang.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.setting.view.FeedbackActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestCase {

    @Test
    public void submitsTheCheckedProblemsTextAndPhone() {
        login();
        Activity activity = Robolectric.setupActivity(FeedbackActivity.class);
        LinearLayout problems = activity.findViewById(R.id.ll_container);
        waitFor(() -> problems.getChildCount() == 4);
        assertEquals("内容加载失败", ((CheckBox) problems.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请先选择需要反馈的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("feedbacks").size());

        ((CheckBox) problems.getChildAt(2)).setChecked(true);
        ((CheckBox) problems.getChildAt(0)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_input_feedback)).setText("字太小");
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13800000001");
        SystemClock.sleep(600);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store.list("feedbacks").size() == 1);
        JsonObject feedback = server.store.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("3,1", feedback.get("problemIds").getAsString());
        assertEquals("字太小", feedback.get("content").getAsString());
        assertEquals("13800000001", feedback.get("phone").getAsString());
        assertEquals("1", feedback.get("userId").getAsString());
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
