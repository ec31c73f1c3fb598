/*
 * Opens the note detail with the extras the notes list sends and waits for the server's note to
 * fill the doctor, hospital and programme fields. It then toggles collecting. The collect icon is
 * compared by drawable identity: the first click must replace the drawable and set isNoted to 1 in
 * the store. The second click must bring back the very same drawable object and set isNoted to 0.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.NoteDetailActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoteDetailTest extends MineTestCase {

    @Test
    public void showsTheNoteAndCollectsAndUncollectsIt() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("extra_article_id", "n1").putExtra("extra_title", "高血压患者的饮食要点").putExtra("bundle_from_path", 100);
        NoteDetailActivity detail = started(NoteDetailActivity.class, intent);
        TextView doctor = detail.findViewById(R.id.tv_doctor_name);
        // The doctor text stays empty until the detail request returns, so a non-empty text marks
        // the point after which the other fields are checked.
        waitFor(() -> doctor.getText().length() > 0);
        assertEquals("王医生 主任医师", doctor.getText().toString());
        assertEquals("市人民医院心内科", ((TextView) detail.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("【健康之路】2024-01-03", ((TextView) detail.findViewById(R.id.tv_program_date)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_share_note).getVisibility());

        ImageView collect = detail.findViewById(R.id.iv_collect_note);
        Object uncollected = collect.getDrawable();
        collect.performClick();
        waitFor(() -> collect.getDrawable() != uncollected);
        assertEquals(1, server.store.find("notes", "articleId", "n1").get("isNoted").getAsInt());
        collect.performClick();
        waitFor(() -> collect.getDrawable() == uncollected);
        assertEquals(0, server.store.find("notes", "articleId", "n1").get("isNoted").getAsInt());
    }
}
