/*
 * Runs a keyword search over notes or over collections, chosen by the goto_search extra, by
 * swapping fragments in one container. initView loads that type's stored history into searchBean
 * and shows HistoryFragment. Pressing the keyboard's search key goes through saveSearchKeyword,
 * which moves the keyword to the front, stores the history as JSON, and switches to the note or
 * collect fragment with that keyword. Emptying the field returns to history. The activity
 * subscribes to an event bus in initLayout and turns comment and share events into dialogs, but
 * only while it is not finishing. Share events also require the resumed flag.
 */
package com.selnotra.jinshijiankang.modules.search.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SearchBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.search.presenter.ChildSearchPresenter;
import com.selnotra.jinshijiankang.modules.search.view.fragment.CollectFragment;
import com.selnotra.jinshijiankang.modules.search.view.fragment.HistoryFragment;
import com.selnotra.jinshijiankang.modules.search.view.fragment.NoteFragment;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.umeng.socialize.UMShareAPI;

import event.CommentShowEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.util.ArrayList;

public class ChildSearchActivity extends BaseActivity3 {

    private ImageView ivBack;

    private EditText etInputSearch;

    private ImageView ivClean;

    private FrameLayout flContainer;

    private HistoryFragment historyFragment;

    private NoteFragment noteFragment;

    private CollectFragment collectFragment;

    /**
     * Holds only the latest transaction; each switchFragment call begins a new one.
     */
    private FragmentTransaction fragmentTransaction;

    private ChildSearchPresenter presenter;

    private SearchBean searchBean;

    /**
     * True between onResume and onPause; share events that arrive while paused are dropped, not
     * queued.
     */
    private boolean resumed;

    /**
     * Only "from_note" and "from_collect" read or write stored history. Any other value gives an
     * empty history, stores nothing, and switches to no result fragment.
     */
    private String searchType = "";


    @Override
    public void initLayout() {
        this.setContentView(R.layout.activity_child_search);
        StatusBarUtils.setStatusBar(this);
        this.ivBack = this.findViewById(R.id.iv_back);
        this.etInputSearch = this.findViewById(R.id.et_input_search);
        this.ivClean = this.findViewById(R.id.iv_clean);
        this.flContainer = this.findViewById(R.id.fl_contanier);

        // From here on, the two @Subscribe handlers below receive CommentShowEvent and
        // ShareParams.
        EventBusHelper.register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        this.presenter = new ChildSearchPresenter();
        this.presenter.attachView(this);

        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly.
        this.searchType = this.getIntent().getExtras().getString("goto_search");

        this.ivBack.setOnClickListener(v -> this.onBackClick(v));
        this.ivClean.setOnClickListener(v -> this.onCleanClick(v));

        // Must run before setSearchBean below and before any search, because saveSearchKeyword
        // returns early while searchBean is null.
        this.loadSearchBean();

        this.historyFragment = new HistoryFragment();
        this.noteFragment = new NoteFragment();
        this.collectFragment = new CollectFragment();

        this.switchFragment(this.historyFragment);

        this.etInputSearch.setOnEditorActionListener((v, actionId, event) -> this.onEditorAction(v, actionId, event));

        this.etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the text becomes empty, including after setText("") in
                // onCleanClick, and brings the history list back.
                if (TextUtils.isEmpty(s.toString()) && historyFragment != null) {
                    switchFragment(historyFragment);
                }
            }
        });

        if (this.historyFragment != null) {
            this.historyFragment.setSearchBean(this.searchBean);
        }
    }

    /**
     * replace removes whatever fragment is in the container. commit only schedules the change, so
     * the new fragment is not attached when this method returns.
     */
    private void switchFragment(Fragment fragment) {
        this.fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        this.fragmentTransaction.replace(R.id.fl_contanier, fragment);
        this.fragmentTransaction.commit();
    }

    private void loadSearchBean() {
        String json = "";
        // For "from_note", the note history is read; for an unknown type, json stays empty and a
        // fresh SearchBean is used.
        if ("from_note".equals(this.searchType)) { // 笔记加载本地搜索记录
            json = UserManager.getInstance().getNoteHistory();
        } else if ("from_collect".equals(this.searchType)) { // 收藏加载本地搜索记录
            json = UserManager.getInstance().getCollectHistory();
        }

        if (TextUtils.isEmpty(json)) {
            this.searchBean = new SearchBean();
        } else {
            this.searchBean = JsonUtils.fromJson(json, SearchBean.class);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCleanClick(View view) {
        // An already-empty field returns early, which avoids a redundant fragment switch.
        if (TextUtils.isEmpty(this.etInputSearch.getText().toString())) {
            return;
        }
        this.etInputSearch.setText("");
        if (this.historyFragment != null) {
            this.switchFragment(this.historyFragment);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action even when the keyword is empty; other actions
        // return false and get the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是软键盘的搜索
            String keyword = etInputSearch.getText().toString();
            if (!TextUtils.isEmpty(keyword)) { // 点击键盘搜索按钮，保存并加载本地历史记录
                this.saveSearchKeyword(keyword);
            }
            return true;
        }
        return false;
    }

    /**
     * Places the cursor after the inserted text; text must not be null, because length() is called
     * on it.
     */
    public void setSearchText(String text) {
        this.etInputSearch.setText(text);
        this.etInputSearch.setSelection(text.length());
    }

    /**
     * This clears the stored history and the list in memory, so a later search does not bring the
     * cleared keywords back.
     */
    public void clearHistory() {
        this.searchBean.getSearchList().clear();
        if ("from_note".equals(this.searchType)) {
            UserManager.getInstance().setNoteHistory("");
        } else if ("from_collect".equals(this.searchType)) {
            UserManager.getInstance().setCollectHistory("");
        }
    }

    /**
     * Trace with the list [a, b, c] and keyword b: remove gives [a, c], and add at 0 gives [b, a,
     * c]. remove drops the first equal entry, so repeating a search moves that keyword to the
     * front instead of adding a copy. The updated bean is handed to the history fragment before
     * the type-specific branch runs.
     */
    public void saveSearchKeyword(String keyword) {
        if (this.searchBean == null) {
            return;
        }
        ArrayList<String> searchList = this.searchBean.getSearchList();
        searchList.remove(keyword);
        searchList.add(0, keyword);
        this.searchBean.setSearchList(searchList);

        if (this.historyFragment != null) {
            this.historyFragment.setSearchBean(this.searchBean);
        }

        // Stores the whole history under the note key, then shows the note results for this
        // keyword.
        if ("from_note".equals(this.searchType)) {
            UserManager.getInstance().setNoteHistory(JsonUtils.toJson(this.searchBean));
            if (this.noteFragment != null) {
                this.switchFragment(noteFragment);
                this.noteFragment.setKeyword(keyword);
            }
        } else if ("from_collect".equals(this.searchType)) {
            UserManager.getInstance().setCollectHistory(JsonUtils.toJson(this.searchBean));
            if (this.collectFragment != null) {
                // The keyboard is hidden only on the collect path.
                KeyboardUtils.hideKeyboard(this);
                this.switchFragment(collectFragment);
                this.collectFragment.setKeyword(keyword);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Records the event on every result, then hands the result to the share library so it can
        // finish flows it launched.
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Runs after super.onBackPressed has started finishing the activity.
        super.onBackPressed();
        // The event subscription made in initLayout ends here, or at destroy (releaseResources).
        EventBusHelper.unregister(this);
        UMShareAPI.get(this).release();
        KeyboardUtils.hideKeyboard(this); // 隐藏软键盘
    }

    @Override
    protected void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(CommentShowEvent event) {
        LogUtils.d(TAG, "do this  --- CommentShowEvent from " + event.getFrom() + "to = " + event.getTo() + " , id is: " + event.getId());
        // Events that arrive after the activity starts finishing are ignored, so no dialog opens
        // on a closing screen.
        if (this.isFinishing()) {
            return;
        }
        this.showCommentDialog(event.getId(), event.getType(), event.getContent(), 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Subscribe
    public void onMessageEvent(ShareParams shareParams) {
        if (this.isFinishing()) {
            return;
        }
        // Combined with the isFinishing check, the share sheet appears only while this screen is
        // in the foreground.
        if (this.resumed) {
            this.showShare(shareParams);
        }
    }
}
