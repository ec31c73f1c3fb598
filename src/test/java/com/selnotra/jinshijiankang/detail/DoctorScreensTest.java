/*
 * Opens ask-1's doctor-ask detail and waits for its introduction, then checks the doctor list, the
 * doctor's own page, sharing, a failed load and asking a question. The ask flow is followed
 * through the QuestionStatusEvent caught on RxBus and through the question found in the server
 * store. Each test destroys the controllers it builds.
 */
package com.selnotra.jinshijiankang.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorDetailActivity;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import event.QuestionStatusEvent;

/** The doctor-ask detail and the doctor's page it leads to. */
public class DoctorScreensTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        // Throws ClassCastException when the id does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ActivityController<DoctorAskDetailActivity> openDoctorAsk() {
        ActivityController<DoctorAskDetailActivity> controller = Robolectric.buildActivity(DoctorAskDetailActivity.class,
                new Intent().putExtra("extra_article_id", "ask-1")).setup();
        // The introduction text marks the detail as loaded.
        waitFor(() -> text(controller.get(), R.id.tv_content).contains("心内科专家在线答疑"));
        return controller;
    }

    @Test
    public void doctorAskDetailShowsItsIntroductionAndDoctors() {
        ActivityController<DoctorAskDetailActivity> controller = openDoctorAsk();
        DoctorAskDetailActivity activity = controller.get();
        assertEquals(activity.getString(R.string.str_detail_ask), text(activity, R.id.tv_doctor_ask));
        // ask-1 lists one doctor row.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_doctors)).getChildCount());
        controller.destroy();
    }

    @Test
    public void doctorRowOpensTheDoctorsPage() {
        ActivityController<DoctorAskDetailActivity> ask = openDoctorAsk();
        ((LinearLayout) ask.get().findViewById(R.id.ll_doctors)).getChildAt(0).performClick();
        // The intent is read before the ask screen is destroyed, then used to build the doctor
        // page.
        Intent next = shadowOf(ask.get().getApplication()).getNextStartedActivity();
        ask.destroy();

        ActivityController<DoctorDetailActivity> controller = Robolectric.buildActivity(DoctorDetailActivity.class, next).setup();
        DoctorDetailActivity activity = controller.get();
        // The doctor's name and title share one line.
        waitFor(() -> text(activity, R.id.tv_doctor_name).equals("李医生 主任医师"));
        assertEquals("人民医院心内科", text(activity, R.id.tv_doctor_content));
        assertEquals("中华医学会委员", text(activity, R.id.tv_dapart));
        controller.destroy();
    }

    @Test
    public void shareGoesThroughTheBoardAndIsReported() {
        ActivityController<DoctorAskDetailActivity> controller = openDoctorAsk();
        controller.get().findViewById(R.id.iv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> server.store.find("shares", "articleId", "ask-1") != null);
        controller.destroy();
    }

    @Test
    public void shareAfterTheDetailFailedToLoadDoesNothing() {
        // With ask-1's details entry removed, the load fails with the not-found toast.
        server.store.list("details").remove(server.store.find("details", "articleId", "ask-1"));
        ActivityController<DoctorAskDetailActivity> controller = Robolectric.buildActivity(DoctorAskDetailActivity.class,
                new Intent().putExtra("extra_article_id", "ask-1")).setup();
        waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        controller.get().findViewById(R.id.iv_share).performClick();
        // With no detail loaded, the share tap opens no board.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.destroy();
    }

    public static class QuestionListener {
        /**
         * The last QuestionStatusEvent seen while registered; null until one arrives.
         */
        QuestionStatusEvent event;

        @Subscribe
        public void onMessageEvent(QuestionStatusEvent event) {
            this.event = event;
        }
    }

    @Test
    public void askingSubscribesAndShowsTheQuestion() {
        login();
        ActivityController<DoctorAskDetailActivity> controller = openDoctorAsk();
        DoctorAskDetailActivity activity = controller.get();
        QuestionListener listener = new QuestionListener();
        // Registered before asking so the event posted after sending is caught.
        RxBus.get().register(listener);
        activity.findViewById(R.id.cl_doctor_ask).performClick();
        // Idled so the ask input opened by the tap exists before its text is set.
        ShadowLooper.idleMainLooper();
        ((TextView) activity.findViewById(R.id.et_content)).setText("血压偏高要吃药吗");
        activity.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        // the subscribe popup comes first; subscribing sends the question
        findInWindows(R.id.tv_subscribe_cancel).performClick();
        // The event is awaited rather than read at once, and the listener is unregistered only
        // after it arrives.
        waitFor(() -> listener.event != null);
        RxBus.get().unregister(listener);
        assertEquals("ask-1", listener.event.getArticleId());
        // Once asked, the ask button shows the view-state label.
        waitFor(() -> text(activity, R.id.tv_doctor_ask).equals(activity.getString(R.string.str_state_ask_view)));
        // The question is stored under quesContent.
        assertNotNull(server.store.find("askQuestions", "quesContent", "血压偏高要吃药吗"));
        controller.destroy();
    }
}
