/*
 * Goods search screen. It shows past queries as chips and takes a new query from the keyboard's
 * search action, the search button, or a tapped chip. Every query goes through saveAndSearch. That
 * method moves the query to the front of the history, stores the history as JSON under the
 * "goods_search" cache key, and calls performSearch. performSearch hides the history panel and the
 * keyboard, rebuilds the chips, and shows the results in a new GoodsFragment. initView must run
 * before initData, which loads the history and then draws it.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.SearchBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GoodsSearchPresenter;
import com.selnotra.jinshijiankang.modules.market.view.fragment.GoodsFragment;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.weight.FlowLayout;

import java.util.ArrayList;

/**
 * 商品搜索
 */

public class GoodsSearchActivity extends BaseActivity {
    private ImageView backButton;
    private EditText searchEdit;
    private ImageView cleanButton;
    private TextView searchButton;
    /**
     * The history panel. performSearch hides it once results are shown.
     */
    private ConstraintLayout searchContainer;
    private TextView clearHistoryView;
    private FlowLayout historyFlow;
    /**
     * Holds the results fragment. It stays hidden until the first search.
     */
    private FrameLayout fragmentContainer;
    private GoodsFragment searchFragment;
    /**
     * Kept in memory while the screen is open. The search and clear-history paths both change it.
     */
    private SearchBean searchHistory;
    private GoodsSearchPresenter presenter;
    /**
     * Reference to this screen, used by the chip listener to start a search and by the inflater as
     * the context.
     */
    private final GoodsSearchActivity activity = this;

    private void bindSearchInput() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clean button only while the box holds text, and hides it again when the
            // text is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                if (searchEdit.getText().toString().length() > 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
    }

    /**
     * A missing or empty stored string gives a new, empty SearchBean. Anything else is parsed as
     * JSON, so clearing the stored value to "" resets the history on the next load.
     */
    private void loadSearchHistory() {
        String historyJson = CacheUtils.SpHelper.getString("goods_search");
        if (TextUtils.isEmpty(historyJson)) {
            searchHistory = new SearchBean();
        } else {
            searchHistory = JsonUtils.fromJson(historyJson, SearchBean.class);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Returns true for the search action even when the box is empty, so the keyboard action counts
     * as handled. Other actions return false and keep their default handling.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(searchKey)) {
                saveAndSearch(searchKey);
            }
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        presenter = new GoodsSearchPresenter();
        presenter.attachView(this);

        backButton.setOnClickListener(this::onBackClick);
        cleanButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEdit.setText("");
            }
        });

        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    saveAndSearch(searchEdit.getText().toString());
                }
            }
        });

        clearHistoryView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clears the chips, the list in memory and the stored copy, so the history stays
                // empty after a restart.
                historyFlow.removeAllViews();
                if (searchHistory != null && searchHistory.getSearchList() != null) {
                    searchHistory.getSearchList().clear();
                }
                CacheUtils.SpHelper.putString("goods_search", "");
            }
        });

        // The history must be loaded before refreshHistoryViews reads it.
        bindSearchInput();
        loadSearchHistory();
        refreshHistoryViews();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_goods_search);
        StatusBarUtils.setStatusBar(this);

        backButton = findViewById(R.id.iv_back);
        searchEdit = findViewById(R.id.et_search);
        cleanButton = findViewById(R.id.iv_clean);
        searchButton = findViewById(R.id.tv_search);
        searchContainer = findViewById(R.id.cl_search_one);
        clearHistoryView = findViewById(R.id.tv_clear_history);
        historyFlow = findViewById(R.id.view_flow);
        fragmentContainer = findViewById(R.id.fl_search_two);
    }

    /**
     * Removing the key before inserting it at index 0 keeps entries unique and puts the newest
     * first. For example, [a, b, c] searched with b becomes [b, a, c], and searched with d becomes
     * [d, a, b, c].
     */
    public void saveAndSearch(String key) {
        if (searchHistory != null) {
            ArrayList<String> searchList = searchHistory.getSearchList();
            searchList.remove(key);
            searchList.add(0, key);
            CacheUtils.SpHelper.putString("goods_search", JsonUtils.toJson(searchHistory));
        }
        performSearch(key);
    }

    /**
     * An empty key does nothing. Otherwise a new fragment is created and replaces any earlier one
     * in the container under the "SearchFragment" tag, so only one result list is shown at a time.
     */
    public void showSearchResult(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        fragmentContainer.setVisibility(View.VISIBLE);
        // The first argument is empty, the opposite of the category pages, which pass a sid and
        // leave this slot empty.
        searchFragment = GoodsFragment.newInstance("", key);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ActivityTransitionUtils.setFragmentAnimation(transaction, false);
        transaction.replace(R.id.fl_search_two, searchFragment, "SearchFragment");
        transaction.commit();
        searchFragment.loadData("", key);
    }

    public void performSearch(String key) {
        searchContainer.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
        // Rebuilds the chips so they match the reordered history.
        refreshHistoryViews();
        showSearchResult(key);
    }

    /**
     * Rebuilds the chips only when the list has entries. An empty or missing list leaves the
     * current views as they are. All chips share one listener, and each chip keeps its text as its
     * tag.
     */
    public void refreshHistoryViews() {
        if (searchHistory != null) {
            ArrayList<String> searchList = searchHistory.getSearchList();
            if (searchList != null && searchList.size() > 0) {
                historyFlow.removeAllViews();
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        // A tapped chip runs the search again, which moves it to the front. Its
                        // text is then put in the box with the cursor at the end.
                        if (tag instanceof String && GoodsSearchActivity.this.activity != null) {
                            activity.saveAndSearch((String) tag);
                            searchEdit.setText((String) tag);
                            searchEdit.setSelection(((String) tag).length());
                        }
                    }
                };

                for (String item : searchList) {
                    View child = LayoutInflater.from(activity).inflate(R.layout.flowlayout_item_search_history, historyFlow, false);
                    ((TextView) child.findViewById(R.id.tv_item_text)).setText(item);
                    child.setTag(item);
                    child.setOnClickListener(clickListener);
                    historyFlow.addView(child);
                }
            }
        }
    }

    @Override
    public void releaseResources() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling.
        KeyboardUtils.hideKeyboard(this);
    }
}
