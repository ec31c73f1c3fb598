/*
 * Runs the search screen: search history is read from UserManager as JSON into a SearchBean and
 * drawn as clickable chips in a FlowLayout. A search can start from the keyboard search action,
 * the search button or a history chip, and each path goes through performSearch. performSearch
 * moves the keyword to the front of the history, saves it, then calls doSearch. doSearch hides the
 * history and program panels and puts a new SearchFragment on the back stack. Four program links
 * open MoreVideoActicity with ids 1 to 4, and event-bus subscribers show comment dialogs and share
 * panels.
 */
package com.selnotra.jinshijiankang.modules.search.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SearchBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.main.view.activity.MoreVideoActicity;
import com.selnotra.jinshijiankang.modules.search.presenter.SearchPresenter;
import com.selnotra.jinshijiankang.modules.search.view.fragment.SearchFragment;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.selnotra.jinshijiankang.weight.FlowLayout;
import com.umeng.socialize.UMShareAPI;

import event.EventBusHelper;
import event.CommentShowEvent;
import event.ShareParams;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity3 implements View.OnTouchListener {
    private static final String TAG_HOME = "tag_home";
    private static final String TAG_RESULT = "tag_result";
    private ImageView backView;
    private Context context;
    private TextView clearHistoryButton;
    private String currentKeyword;
    private EditText searchInput;
    private ConstraintLayout historyLayout;
    private FlowLayout historyFlow;
    private Button recordButton;
    private ImageView recogButton;
    private ConstraintLayout rootLayout;
    private SearchBean searchBean;
    private TextView searchButton;
    private SearchFragment searchFragment;
    private Button stopButton;
    private ConstraintLayout programMoreLayout;
    private TextView programYstView;
    private TextView programWsdysView;
    private TextView programHg100View;
    private TextView programSmyView;
    private SearchPresenter presenter;
    private ImageView cleanButton;
    /**
     * Set false in onPause and true in onResume; onMessageEvent(ShareParams) uses it to ignore
     * share events while the screen is not in the foreground.
     */
    private boolean isResumed = true;
    private String homeTag = TAG_HOME;

    /**
     * The program id travels under the "extra_program_id" extra, so the receiving activity must
     * read that same key.
     */
    private void openMoreVideo(int programId) {
        Intent intent = new Intent(getBaseContext(), MoreVideoActicity.class);
        intent.putExtra("extra_program_id", programId);
        startActivity(intent);
    }

    private static void onRecordClick(View view) {
    }

    private static void onStopClick(View view) {
    }

    private void setupSearchInput() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; clearSearchInput's setText("")
                // comes back through this watcher and hides it again.
                if (searchInput.getText().toString().length() > 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }
            }
        });
        // Only the keyboard's search action is handled there; other editor actions fall through to
        // the default behaviour.
        searchInput.setOnEditorActionListener((v, actionId, event) ->
            handleEditorAction(v, actionId, event));
    }

    /**
     * Asks only for permissions not yet granted; a check result other than PERMISSION_GRANTED
     * means not granted. If all are granted, no request is made. Any reply comes back to
     * onRequestPermissionsResult with request code 123.
     */
    private void requestPermissions() {
        String[] permissions = {
            "android.permission.RECORD_AUDIO",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Sized to the denied count so toArray fills this array in place instead of allocating a
        // new one.
        String[] deniedArray = new String[deniedPermissions.size()];
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(deniedArray), 123);
        }
    }

    /**
     * A null or empty stored string gives an empty SearchBean, so searchBean is non-null once this
     * runs; performSearch and refreshHistoryViews depend on it being set before they are called.
     */
    private void loadSearchHistory() {
        String history = UserManager.getInstance().getSearchHistory();
        if (TextUtils.isEmpty(history)) {
            this.searchBean = new SearchBean();
        } else {
            this.searchBean = JsonUtils.fromJson(history, SearchBean.class);
        }
    }

    /**
     * Entry point for other screens: it starts this activity from the caller, then applies
     * ActivityTransitionUtils' transition to the calling activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, true);
    }

    @Override
    public void initData() {
        // The event-bus registration here is undone in onDestroy; without that pairing the
        // subscribers would keep receiving events after the screen is gone.
        presenter = new SearchPresenter();
        presenter.attachView(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Returning true consumes the search action. With an empty field, the fixed default keyword is
     * written into the input first, so the box shows what was searched, and then that keyword is
     * searched.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME search action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                searchInput.setText("高血压");
                performSearch("高血压");
            } else {
                performSearch(searchInput.getText().toString());
            }
            return true;
        }
        return false;
    }

    private void clearSearchInput(View v) {
        searchInput.setText("");
    }

    @Override
    public void initListener() {
    }

    private void onBackClick(View v) {
        // The keyboard is hidden only when it is reported open, before the activity closes.
        if (razerdp.util.KeyboardUtils.isOpen()) {
            KeyboardUtils.hideKeyboard(this);
        }
        finish();
    }

    @Override
    public void initView() {
        // The layout must be inflated before any findViewById below, or every view field would be
        // null.
        setContentView(R.layout.activity_search);
        this.context = this;
        StatusBarUtils.setStatusBar(this);
        rootLayout = findViewById(R.id.cl_root);
        searchInput = findViewById(R.id.et_search);
        backView = findViewById(R.id.iv_back);
        cleanButton = findViewById(R.id.iv_clean);
        searchButton = findViewById(R.id.tv_search);
        clearHistoryButton = findViewById(R.id.tv_clear);
        historyFlow = findViewById(R.id.view_flow);
        historyLayout = findViewById(R.id.flow_history);
        searchInput.requestFocus();
        recordButton = findViewById(R.id.btn_recode);
        stopButton = findViewById(R.id.btn_stop);
        recogButton = findViewById(R.id.iv_recog);
        programMoreLayout = findViewById(R.id.cl_program_more);
        programYstView = findViewById(R.id.tv_program_yst);
        programWsdysView = findViewById(R.id.tv_program_wsdys);
        programHg100View = findViewById(R.id.tv_program_hg100);
        programSmyView = findViewById(R.id.tv_program_smy);
        recordButton.setOnClickListener((v) -> onRecordClick(v));
        stopButton.setOnClickListener((v) -> onStopClick(v));
        recogButton.setOnTouchListener(this);
        // Order matters: setupSearchInput needs searchInput and cleanButton already bound, and
        // loadSearchHistory must fill searchBean before refreshHistoryViews draws it.
        setupSearchInput();
        loadSearchHistory();
        refreshHistoryViews();
        cleanButton.setOnClickListener((v) -> clearSearchInput(v));
        backView.setOnClickListener((v) -> onBackClick(v));
        // Uses the same empty-input rule as handleEditorAction: the default keyword is put in the
        // box and searched.
        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    searchInput.setText("高血压");
                    performSearch("高血压");
                    return;
                }
                performSearch(searchInput.getText().toString());
            }
        });
        clearHistoryButton.setOnClickListener((v) -> onClearHistoryClick(v));
        programYstView.setOnClickListener((v) -> onProgramYstClick(v));
        programWsdysView.setOnClickListener((v) -> onProgramWsdysClick(v));
        programHg100View.setOnClickListener((v) -> onProgramHg100Click(v));
        programSmyView.setOnClickListener((v) -> onProgramSmyClick(v));
    }

    /**
     * Stores an empty string, which loadSearchHistory later reads as no history. The chips are
     * removed here because refreshHistoryViews leaves the flow untouched when the list is empty.
     */
    private void onClearHistoryClick(View v) {
        historyFlow.removeAllViews();
        this.searchBean = new SearchBean();
        UserManager.getInstance().saveSearchHistory("");
    }

    private void onProgramYstClick(View v) {
        openMoreVideo(1);
    }

    private void onProgramWsdysClick(View v) {
        openMoreVideo(2);
    }

    private void onProgramHg100Click(View v) {
        openMoreVideo(3);
    }

    private void onProgramSmyClick(View v) {
        openMoreVideo(4);
    }

    public String getCurrentKeyword() {
        return this.currentKeyword;
    }

    /**
     * Removing before inserting at index 0 keeps each keyword once, with the most recent first.
     * For example, [a, b, c] searched with b becomes [b, a, c]. If searchBean is null, history is
     * skipped but the search still runs.
     */
    public void performSearch(String keyword) {
        if (this.searchBean != null) {
            ArrayList<String> list = this.searchBean.getSearchList();
            list.remove(keyword);
            list.add(0, keyword);
            UserManager.getInstance().saveSearchHistory(JsonUtils.toJson(this.searchBean));
        }
        doSearch(keyword);
    }

    public void setCurrentKeyword(String keyword) {
        this.currentKeyword = keyword;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Event "1007" is recorded on every activity result, before the result is passed to
        // UMShareAPI so its share callbacks can complete.
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
        EventBusHelper.unregister(this);
        // Releases the UMShareAPI instance tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the whole activity at once and returns true, so the key does not go on
            // to default back handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMessageEvent(CommentShowEvent event) {
        LogUtils.d(this.TAG, "do this  --- CommentShowEvent from " + event.getFrom() + "to = " + event.getTo() + " , id is: " + event.getId());
        // No dialog is shown on a screen that is closing.
        if (isFinishing()) {
            return;
        }
        showCommentDialog(event.getId(), event.getType(), event.getContent(), 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isResumed = false;
        StatManager.getInstance().onPageEnd("search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isResumed = true;
        StatManager.getInstance().onPageStart("search");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }

    public void showSearchFragment(String keyword) {
        // Every search builds a new fragment that replaces the current one and adds a back-stack
        // entry, so repeated searches stack up entries.
        this.searchFragment = SearchFragment.newInstance(keyword);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ActivityTransitionUtils.setFragmentAnimation(transaction, false);
        transaction.replace(R.id.search_content, this.searchFragment, "SearchFragment");
        transaction.addToBackStack("SearchFragment");
        transaction.commit();
    }

    public void doSearch(String keyword) {
        // The history chips are rebuilt even while hidden, so the new order is already in place
        // when the panel shows again.
        historyLayout.setVisibility(View.GONE);
        programMoreLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
        refreshHistoryViews();
        showSearchFragment(keyword);
    }

    public void refreshHistoryViews() {
        SearchBean searchBean = this.searchBean;
        if (searchBean != null) {
            ArrayList<String> searchHistoryList = searchBean.getSearchList();
            // With a null or empty list the existing chips are left as they are.
            if (searchHistoryList != null && searchHistoryList.size() > 0) {
                historyFlow.removeAllViews();
                // One listener serves every chip; it reads the keyword from the tag that the loop
                // below sets on each chip.
                View.OnClickListener historyClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        if ((tag instanceof String) && context != null) {
                            String keyword = (String) tag;
                            ((SearchActivity) context).performSearch(keyword);
                            searchInput.setText(keyword);
                            searchInput.setSelection(keyword.length());
                        }
                    }
                };
                for (String historyKeyword : searchHistoryList) {
                    // The parent is passed so the chip gets layout params, but with attachToRoot
                    // false; it is added explicitly after its text, tag and listener are set.
                    View historyChip = LayoutInflater.from(context).inflate(R.layout.flowlayout_item_search_history, historyFlow, false);
                    ((TextView)historyChip.findViewById(R.id.tv_item_text)).setText(historyKeyword);
                    historyChip.setTag(historyKeyword);
                    historyChip.setOnClickListener(historyClickListener);
                    historyFlow.addView(historyChip);
                }
            }
        }
    }

    @Subscribe
    public void onMessageEvent(ShareParams event) {
        // The share panel opens only while this screen is resumed and not finishing.
        if (isFinishing() || !isResumed) {
            return;
        }
        showShare(event);
    }
}
