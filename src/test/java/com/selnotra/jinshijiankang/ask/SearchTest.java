/*
 * Covers the search screens reached from the home page, the note list and the collections list. It
 * checks results by tab, the info line each result shows, where a live result leads, and the
 * stored search history. Screens are opened by tapping their starters and launching the intent
 * each one queues. Results are counted by finding whichever fragment currently holds the srcv_list
 * list, and counts include the footer row, so one match reads as 2.
 */
package com.selnotra.jinshijiankang.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.home.HomeTestCase;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveDetailActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.BrowseHistoryActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyNoteActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;
import com.selnotra.jinshijiankang.modules.search.view.activity.SearchActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.weight.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends HomeTestCase {

    @Test
    public void searchFromTheHomePageShowsServerResultsByTabAndKeepsHistoryUntilCleared() {
        HomepageActivity home = openHome(new Intent());
        SearchActivity search = openSearch(home);
        search.findViewById(R.id.tv_program_hg100).performClick();
        // The shortcut starts its program with id 3, read from the queued intent.
        assertEquals(3, shadowOf(search).getNextStartedActivity().getIntExtra("extra_program_id", 0));
        ((EditText) search.findViewById(R.id.et_search)).setText("糖尿病");
        // The first keyword is searched by the button and the second by the keyboard's search
        // action; both are kept as history.
        search.findViewById(R.id.tv_search).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // a video, a live and an article match, then the footer
        waitFor(() -> results(search) == 4);
        search.getSupportFragmentManager().findFragmentByTag("SearchFragment").requireView()
                .findViewById(R.id.rb_search_video).performClick();
        // The video tab keeps only the one video plus the footer.
        waitFor(() -> results(search) == 2);

        search.finish();
        SearchActivity again = openSearch(home);
        FlowLayout history = again.findViewById(R.id.view_flow);
        // Reopened, the history lists the newest keyword first.
        assertEquals(2, history.getChildCount());
        assertEquals("高血压", ((TextView) history.getChildAt(0).findViewById(R.id.tv_item_text)).getText().toString());
        assertEquals("糖尿病", ((TextView) history.getChildAt(1).findViewById(R.id.tv_item_text)).getText().toString());
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing empties both the chips and the stored history.
        assertEquals("", UserManager.getInstance().getSearchHistory());
    }

    @Test
    public void aLiveResultShowsItsTimeAndOpensAsTheHomePageOpensALive() {
        SearchActivity search = openSearch(openHome(new Intent()));
        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> results(search) == 4);
        // Position 1 is the live. Its info line shows a relative age, then the like and collect
        // counts.
        View live = list(search).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("4天前 赞 0 收藏 0", ((TextView) live.findViewById(R.id.tv_flow_info)).getText().toString());

        live.performClick();
        // Waits for a start to be queued; peek leaves it in the queue so getNextStartedActivity
        // can take it next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        // The null check lets the wait keep polling until the view exists.
        waitFor(() -> detail.findViewById(R.id.tv_live_content) != null
                && ((TextView) detail.findViewById(R.id.tv_live_content)).getText().toString().contains("高血压患者的饮食"));
    }

    @Test
    public void noteAndCollectSearchesOpenFromTheirStartersAndFindTheUsersOwn() {
        login();
        // Only one of the two added notes matches 控盐, and its user id 1 ties it to the logged-in
        // user.
        server.store.list("notes").add(row("note-9", "控盐读书笔记"));
        server.store.list("notes").add(row("note-10", "睡眠读书笔记"));
        server.store.list("collections").add(row("collect-9", "控盐食谱"));
        MyNoteActivity myNotes = Robolectric.setupActivity(MyNoteActivity.class);
        ChildSearchActivity notes = open(() -> myNotes.findViewById(R.id.base_iv_search).performClick());
        search(notes, "控盐");
        waitFor(() -> results(notes) == 2);
        // Unlike the live, a note's info line shows its broadcastTime as stored.
        assertEquals("2024-01-03 20:00:00 赞 0 收藏 0", ((TextView) list(notes).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_flow_info)).getText().toString());

        BrowseHistoryActivity collections = Robolectric.buildActivity(BrowseHistoryActivity.class,
                new Intent().putExtra("extra_intent_browse", 1)).setup().get();
        ChildSearchActivity collects = open(() -> collections.findViewById(R.id.base_iv_search).performClick());
        search(collects, "控盐");
        waitFor(() -> results(collects) == 2);
    }

    @Test
    public void clearedChildHistoryStaysClearedAfterTheNextSearch() {
        login();
        ChildSearchActivity notes = open(() -> AppRouter.openSearch(RuntimeEnvironment.getApplication(), "from_note"));
        search(notes, "高血压");
        ((EditText) notes.findViewById(R.id.et_input_search)).setText("");
        settle();
        notes.findViewById(R.id.tv_clear).performClick();
        search(notes, "糖尿病");
        assertEquals("{\"searchList\":[\"糖尿病\"]}", UserManager.getInstance().getNoteHistory());
    }

    private static SearchActivity openSearch(HomepageActivity home) {
        home.findViewById(R.id.iv_program_search).performClick();
        // nextStarted is asked for the SearchActivity start specifically.
        return (SearchActivity) launch(nextStarted(SearchActivity.class));
    }

    private static ChildSearchActivity open(Runnable starter) {
        starter.run();
        // Takes the next queued start, so the starter's intent is used only if no earlier start is
        // still waiting.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChildSearchActivity.class, intent).setup().get();
    }

    private static void search(ChildSearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.et_input_search);
        input.setText(keyword);
        // Sends the keyboard search action, then settles so the request completes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static JsonObject row(String id, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("articleId", id);
        // Keys must match the names the server store reads, spelled exactly as they are.
        row.addProperty("titile", title);
        row.addProperty("userId", "1");
        row.addProperty("broadcastTime", "2024-01-03 20:00:00");
        return row;
    }

    /** The list of the result page now in the activity's container. */
    private static RecyclerView list(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment whose view holds srcv_list wins; null when none has one yet.
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.srcv_list) != null) {
                return fragment.getView().findViewById(R.id.srcv_list);
            }
        }
        return null;
    }

    private static int results(FragmentActivity activity) {
        RecyclerView list = list(activity);
        // Returns -1 rather than throwing while no result page exists, so waitFor keeps polling.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }
}
