/*
 * Opens consult-1 with click position 1 and checks that the pager starts on item 1, the article
 * text arrives and the questions list holds one question. The list is measured and laid out by
 * hand so its first child exists before its text is read. The controller is destroyed at the end.
 */
package com.selnotra.jinshijiankang.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ConsultDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The vaccine consult: its article on the first tab, its questions on the second. */
public class ConsultDetailTest extends AppTestCase {

    @Test
    public void consultShowsItsArticleAndItsQuestions() {
        ActivityController<ConsultDetailActivity> controller = Robolectric.buildActivity(ConsultDetailActivity.class,
                new Intent().putExtra("extra_article_id", "consult-1").putExtra("extra_item_click_position", 1)).setup();
        ConsultDetailActivity activity = controller.get();
        // Read straight after setup, before any wait, so the pager is already on item 1 when the
        // screen opens.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_video)).getCurrentItem());
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_live_content)).getText().toString().contains("疫苗接种前后"));
        RecyclerView questions = activity.findViewById(R.id.rcv_list);
        waitFor(() -> questions.getAdapter().getItemCount() == 1);
        questions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 720, 1000);
        assertEquals("打完疫苗能洗澡吗？", ((TextView) questions.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        controller.destroy();
    }
}
