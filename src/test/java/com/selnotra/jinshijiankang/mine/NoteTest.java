/*
 * Covers the my-notes list. The first page fills ten rows, and loading more brings the count to
 * 13. A row opens the detail with the article id, title and source extras, and the search button
 * tags its search with from_note. The second test switches the user id and token held by
 * UserManager and expects the list to come back with only that user's one note.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyNoteActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.NoteDetailActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NoteTest extends MineTestCase {

    @Test
    public void pagesTheNotesOpensOneAndSearchesThem() {
        login();
        MyNoteActivity notes = Robolectric.setupActivity(MyNoteActivity.class);
        RecyclerView list = notes.findViewById(R.id.srcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        ((SmartRefreshLayout) notes.findViewById(R.id.srf_layout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // After the second page there are 13 rows, and the last of them, index 12, must have view
        // type 150.
        assertEquals(150, list.getAdapter().getItemViewType(12));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(NoteDetailActivity.class);
        assertEquals("n1", detail.getStringExtra("extra_article_id"));
        assertEquals("高血压患者的饮食要点", detail.getStringExtra("extra_title"));
        // The source extra carries 100, the same value NoteDetailTest passes when it opens the
        // detail by hand.
        assertEquals(100, detail.getIntExtra("bundle_from_path", 0));

        notes.findViewById(R.id.base_iv_search).performClick();
        assertEquals("from_note", nextStarted(ChildSearchActivity.class).getStringExtra("goto_search"));
    }

    @Test
    public void eachUserSeesOnlyTheirOwnNotes() {
        HomepageActivity home = openHome(new Intent());
        RecyclerView mine = launch(openMineRow(home, R.string.home_mine_note)).findViewById(R.id.srcv_list);
        waitFor(() -> mine.getAdapter().getItemCount() == 10);

        // Only the id and token in UserManager change, without a new login; the next list request
        // is then made as user 2, as the different row count shows.
        UserManager.getInstance().setUserId("2");
        UserManager.getInstance().setToken("token-2");
        RecyclerView theirs = launch(openMineRow(home, R.string.home_mine_note)).findViewById(R.id.srcv_list);
        // the one note and the end-of-list footer
        waitFor(() -> theirs.getAdapter().getItemCount() == 2);
        assertEquals("关节炎的家庭护理",
                ((TextView) theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_note_title)).getText().toString());
    }
}
