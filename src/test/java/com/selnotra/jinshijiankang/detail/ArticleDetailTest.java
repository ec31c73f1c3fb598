/*
 * Opens article-1's screen with click position 3 and checks what it shows by collecting the text
 * of every visible TextView in its list. Actions are checked through the server store (likes,
 * collects, comments, shares). The ArticleResult the screen posts on back is caught by a listener
 * registered on RxBus. The controller field links open to close, so each opened screen is
 * destroyed after its test.
 */
package com.selnotra.jinshijiankang.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.google.gson.JsonObject;
import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ArticleDetailActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import event.ArticleResult;

/** The article screen: body and comments, like, collect, comment, share, and what it hands back. */
public class ArticleDetailTest extends AppTestCase {

    private ActivityController<ArticleDetailActivity> controller;

    private ArticleDetailActivity open() {
        // Position 3 is only carried through and comes back in the ArticleResult.
        controller = Robolectric.buildActivity(ArticleDetailActivity.class, new Intent()
                .putExtra("extra_article_id", "article-1").putExtra("extra_item_click_position", 3)).setup();
        // A comment's text stands for both body and comments being loaded.
        waitFor(() -> listText().contains("很实用，谢谢分享"));
        return controller.get();
    }

    @After
    public void close() {
        // Null when a test failed before, or never, opening the screen.
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The text of every row the list shows. */
    private String listText() {
        RecyclerView list = controller.get().findViewById(R.id.srcv_detail);
        // Measured and laid out at 720 by 4000 so the list builds rows for the whole article
        // before its text is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        StringBuilder text = new StringBuilder();
        collect(list, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder into) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void articleShowsItsBodyAndComments() {
        open();
        String text = listText();
        assertTrue(text.contains("冬季养生三要点"));
        assertTrue(text.contains("冬季养生，一要保暖"));
        assertTrue(text.contains("精选留言"));
    }

    public static class ResultListener {
        /**
         * The last ArticleResult seen; stays null if none was posted while registered.
         */
        ArticleResult result;

        @Subscribe
        public void onMessageEvent(ArticleResult result) {
            this.result = result;
        }
    }

    @Test
    public void likeCollectAndCommentReachTheServerAndGoBackToTheList() {
        login();
        ArticleDetailActivity activity = open();
        activity.findViewById(R.id.iv_like).performClick();
        activity.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> server.store.find("collects", "userId", "1") != null);
        // The store starts with one like, so two means this tap was saved.
        waitFor(() -> server.store.list("likes").size() == 2);

        activity.findViewById(R.id.cl_un_input).performClick();
        // The input dialog is the fragment under the empty tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        TextView edit = input.getDialog().findViewById(R.id.et_comment);
        input.getDialog().findViewById(R.id.tv_send).performClick();
        // Sending with an empty field is refused with the empty-comment toast.
        assertEquals(activity.getString(R.string.str_comment_empty), ShadowToast.getTextOfLatestToast());
        edit.setText("记下了");
        input.getDialog().findViewById(R.id.tv_send).performClick();
        waitFor(() -> listText().contains("记下了"));
        assertEquals("article-1", server.store.find("comments", "commnet_content", "记下了").get("articleId").getAsString());

        ResultListener listener = new ResultListener();
        RxBus.get().register(listener);
        // Back posts the ArticleResult while the listener is registered. It carries the article
        // id, position 3, both marks, 2 likes, 1 favorite and 2 comments.
        activity.onBackPressed();
        RxBus.get().unregister(listener);
        assertEquals("article-1", listener.result.getArticleId());
        assertEquals(3, listener.result.getPosition());
        assertTrue(listener.result.isLiked() && listener.result.isCollected());
        assertEquals("2", listener.result.getLikeNums());
        assertEquals("1", listener.result.getFavoritesNums());
        assertEquals("2", listener.result.getCommentsNums());
    }

    @Test
    public void likeTappedAgainShowsTheLikeTakenBack() {
        login();
        JsonObject like = new JsonObject();
        // A like from user 1 already in the store makes the screen open with the red icon.
        like.addProperty("articleId", "article-1");
        like.addProperty("userId", "1");
        server.store.list("likes").add(like);
        ImageView button = open().findViewById(R.id.iv_like);
        assertEquals(R.drawable.ic_like_browse_red, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The like route is replaced so the next tap is answered with isMark 0 and a count of 1,
        // and the icon must turn blank.
        server.route("detail/like", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("isMark", 0);
            data.addProperty("markNum", "1");
            return ApiServer.ok(data);
        });
        button.performClick();
        waitFor(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_detail_like_blank);
    }

    @Test
    public void signedOutLikeGoesToLogin() {
        ArticleDetailActivity activity = open();
        activity.findViewById(R.id.iv_like).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A signed-out tap goes to login and leaves the store's single like untouched.
        assertTrue(server.store.list("likes").size() == 1);
    }

    @Test
    public void blankCommentFromTheInputBarIsRefusedByTheServer() {
        login();
        ArticleDetailActivity activity = open();
        ((TextView) activity.findViewById(R.id.et_input_comment)).setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "留言不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.store.list("comments").size());
    }

    @Test
    public void shareGoesThroughTheBoardAndIsReported() {
        ArticleDetailActivity activity = open();
        activity.findViewById(R.id.iv_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share board is picked, and the share is then reported to the server.
        shadowOf(board).clickOnItem(0);
        waitFor(() -> server.store.find("shares", "articleId", "article-1") != null);
    }
}
