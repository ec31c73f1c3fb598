/*
 * The common base of the app's screens. It rebuilds the base context with the user's font scale
 * before anything inflates, keeps the activity in the shared ActivityStack from onCreate to
 * onDestroy, and runs the four setup hooks after super.onCreate, so a subclass can call
 * setContentView in initLayout and find views in initView. It also offers the share flow, which
 * opens the board, shares to the chosen platform and, on success, records an event and reports the
 * share, plus a comment dialog and the app-wide night mode switch.
 */
package com.selnotra.jinshijiankang.modules.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.manager.ShareManager;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.common.CommentInputDialog;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

import event.ShareParams;

/**
 * Base of every screen. Its hooks run inside onCreate in this order: initLayout, initView,
 * initListener, initData; releaseResources runs in onDestroy. The text size the user chose
 * applies to every screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Both point at this activity once onCreate starts and are null before that.
     */
    protected Context context;
    protected Context mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A copy of the configuration, so only this activity's context gets the new fontScale; for
        // example a scale of 1.3 makes every sp text 30% larger on this screen.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = UserManager.getInstance().getFontScale();
        // Has to happen here: resources are bound to this context before onCreate, so a later
        // change would not reach the layout.
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        ActivityStack.getInstance().add(this);
        initLayout();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // releaseResources runs before the activity leaves the stack and before super.onDestroy,
        // while views and fields are still set.
        releaseResources();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void releaseResources() {
    }

    /** The share board; a share that goes through counts for the share task and is reported. */
    protected void showShare(ShareParams shareParams) {
        // Each step takes a new WeakReference, so a screen closed while the board is open turns
        // the share into a no-op.
        ShareManager.getInstance().openShareBoard(new WeakReference<>(this), (snsPlatform, media) ->
                ShareManager.getInstance().share(new WeakReference<>(this), media,
                        shareParams.getTitle(), shareParams.getDescription(),
                        shareParams.getUrl(), shareParams.getImageUrl(),
                        shareParams.getArticleId(), shareParams.getVideoUrl(),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA media) {
                                // Runs only on onResult; errors and cancels record and report
                                // nothing.
                                EventManager.getInstance().recordEvent("1007");
                                // The callback overrides nothing, so the report's result is not
                                // looked at.
                                ApiUrls.getInstance().reportShare(new HttpCallback() {
                                }, shareParams.getArticleId());
                            }

                            @Override
                            public void onError(SHARE_MEDIA media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA media) {
                            }
                        }));
    }

    /** The comment input for content id; position and from tell the list the comment is for. */
    public void showCommentDialog(String id, int type, int position, int from) {
        // The dialog is added under the tag comment in this activity's fragment manager.
        CommentInputDialog.newInstance(id, type).show(getSupportFragmentManager(), "comment");
    }

    protected void enterNightMode() {
        // Applies process-wide: AppCompat recreates the started activities to pick up the mode,
        // not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    protected void exitNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
