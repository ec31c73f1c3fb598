/*
 * Hosts a tabbed pager that lists either browse history or collections, chosen by the integer
 * extra "extra_intent_browse" (5 gives history, any other value gives collections). initView reads
 * the type, creates the BrowsePagerAdapter from four CategoryBeans, and builds a tab navigator
 * whose count and labels come from the categories list. initData uses objects created in initView,
 * so it must run after it; it sets the title, shows a search button for collections, then fills
 * categories and notifies both navigator and adapter. The activity listens on the event bus,
 * opening a comment dialog on CommentShowEvent and a share panel on ShareParams, the latter only
 * while resumed.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.base.utils.DisplayUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.bean.HistoryCategoryBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.homepage.adapter.BrowsePagerAdapter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UnitUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.umeng.socialize.UMShareAPI;

import event.CommentShowEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.util.ArrayList;

public class BrowseHistoryActivity extends BaseActivity3 {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ViewPager viewPager;
    private BrowsePagerAdapter pagerAdapter;
    /**
     * Backs the tab strip and starts empty, so the navigator has no tabs until initCategories
     * fills it. Its order must match buildCategoryBeans, because a tab's index is used directly as
     * the pager index.
     */
    private ArrayList<HistoryCategoryBean> categories;
    private ArrayList<String> titles;
    /**
     * Stays at the field default 0 when there is no intent, which takes the collections path
     * everywhere it is tested.
     */
    private int browseType;
    private Context context;

    /**
     * True only between onResume and onPause; onMessageEvent(ShareParams) checks it.
     */
    private boolean resumed;

    /**
     * Tabs are added as all, live, video, article, the same order as the pager beans, so tab i
     * selects page i. The mType values are stored as given. Both notify calls are needed because
     * the navigator and adapter were created while the list was empty. An offscreen limit equal to
     * the tab count (4) keeps every page alive when switching tabs.
     */
    private void initCategories() {
        HistoryCategoryBean all = new HistoryCategoryBean();
        all.mHistoryCategoryName = getString(R.string.browse_history_all);
        all.mType = 0;
        HistoryCategoryBean live = new HistoryCategoryBean();
        live.mHistoryCategoryName = getString(R.string.browse_history_live);
        live.mType = 4;
        HistoryCategoryBean video = new HistoryCategoryBean();
        video.mHistoryCategoryName = getString(R.string.browse_history_video);
        video.mType = 2;
        HistoryCategoryBean article = new HistoryCategoryBean();
        article.mHistoryCategoryName = getString(R.string.browse_history_article);
        article.mType = 1;
        categories.add(all);
        categories.add(live);
        categories.add(video);
        categories.add(article);
        commonNavigator.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(categories.size());
    }

    /**
     * Each bean pairs a search-key name with the tab label as its tags. The "all" bean has an
     * empty name, so the first page carries no category name.
     */
    private ArrayList<CategoryBean> buildCategoryBeans(){
        ArrayList<CategoryBean> beans = new ArrayList<>();
        CategoryBean resultAll = new CategoryBean();
        resultAll.setCategoryName("");
        resultAll.setCategoryTags(getResources().getString(R.string.browse_history_all));
        beans.add(resultAll);
        CategoryBean resultLive = new CategoryBean();
        resultLive.setCategoryName(getResources().getString(R.string.str_search_key_live));
        resultLive.setCategoryTags(getResources().getString(R.string.browse_history_live));
        beans.add(resultLive);
        CategoryBean resultVideo = new CategoryBean();
        resultVideo.setCategoryName(getResources().getString(R.string.str_search_key_video));
        resultVideo.setCategoryTags(getResources().getString(R.string.browse_history_video));
        beans.add(resultVideo);
        CategoryBean resultArticle = new CategoryBean();
        resultArticle.setCategoryName(getResources().getString(R.string.str_search_key_article));
        resultArticle.setCategoryTags(getResources().getString(R.string.browse_history_article));
        beans.add(resultArticle);
        return beans;
    }

    public static void start(BaseActivity activity, int type) {
        Intent intent = new Intent(activity, BrowseHistoryActivity.class);
        intent.putExtra("extra_intent_browse", type);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, true);
    }

    @Override
    public void initData() {
        // The value 5 selects the history title; every other value selects the collection title.
        titleView.setText(getString(browseType == 5 ? R.string.browse_history_title : R.string.str_mine_collection));
        titleView.setVisibility(View.VISIBLE);

        // The search button is shown and wired only for collections; in history mode its
        // visibility stays as the layout sets it.
        if (browseType != 5) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AppRouter.openCollect(getBaseContext(), "from_collect");
                }
            });
        }

        initCategories();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_history);

        StatusBarUtils.setStatusBar(this);

        context = this;

        EventBusHelper.register(this);

        // 5 means browse history, anything else means collections
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 5 (history) when the extra is missing.
            browseType = intent.getIntExtra("extra_intent_browse", 5);
        }

        categories = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("");
        titles.add(getResources().getString(R.string.str_search_key_live));
        titles.add(getResources().getString(R.string.str_search_key_video));
        titles.add(getResources().getString(R.string.str_search_key_article));
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        searchButton = findViewById(R.id.base_iv_search);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        // The adapter receives the page beans and "browse" or "collect" by the same test on
        // browseType; the remaining arguments are fixed.
        pagerAdapter = new BrowsePagerAdapter(getSupportFragmentManager(), context, buildCategoryBeans() ,browseType == 5 ? "browse" : "collect", "", false);
        viewPager.setAdapter(pagerAdapter);

        magicIndicator.setBackgroundResource(R.drawable.bg_shape_r5_l1_lcd24247);

        commonNavigator = new CommonNavigator(context);
        // These callbacks read categories each time they run, so the tab count and titles reflect
        // the list as it stands when notifyDataSetChanged is called.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line is the tab height minus 2 dp and is offset by 1 dp, leaving a 1 dp gap
                // above and below. If dp_40 resolves to 120 px at 3 px per dp, the line is 114 px
                // tall and offset 3 px, with corners rounded by 5 dp.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float tabHeight = context.getResources().getDimension(R.dimen.dp_40);
                float oneDp = UnitUtils.dpToPx(context, 1.0);
                indicator.setLineHeight(tabHeight - oneDp * 2);
                indicator.setRoundRadius(DisplayUtils.densityHelper.toPx(getBaseContext(), 5.0F));
                indicator.setYOffset(oneDp);
                indicator.setColors(Color.parseColor("#D24247"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title is drawn in dark gray, and the part covered by the indicator is
                // redrawn in white. Tapping it moves the pager to the captured index.
                ClipPagerTitleView view = new ClipPagerTitleView(context);
                view.setText(categories.get(index).mHistoryCategoryName);
                view.setTextColor(Color.parseColor("#333333"));
                view.setClipColor(Color.WHITE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes on the pager.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseHistoryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Event "1007" is recorded on every result, whatever the request or result code. The
        // result is then passed on to UMShareAPI so its share callbacks can complete.
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The share API instance used in onActivityResult is released when the activity is
        // destroyed.
        UMShareAPI.get(this).release();
    }

    @Subscribe
    public void onMessageEvent(CommentShowEvent event) {
        LogUtils.d(TAG, "do this  --- CommentShowEvent from " + event.getFrom()
                + "to = " + event.getTo() + " , id is: " + event.getId());
        // Events that arrive while the activity is finishing are dropped; the trailing 2 is passed
        // as is.
        if (isFinishing()) return;

        showCommentDialog(
                event.getId(),
                event.getType(),
                event.getContent(),
                2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Uses the same browseType test as the title, so history time is counted as "myHistory"
        // and collection time as "myFavour".
        if (browseType == 5) {
            StatManager.getInstance().onPageEnd("myHistory");
        } else {
            StatManager.getInstance().onPageEnd("myFavour");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (browseType == 5) {
            StatManager.getInstance().onPageStart("myHistory");
        } else {
            StatManager.getInstance().onPageStart("myFavour");
        }
    }

    @Subscribe
    public void onMessageEvent(ShareParams shareParams) {
        // Share events are ignored unless this screen is resumed, so a ShareParams posted while it
        // is paused opens no share panel here.
        if (isFinishing() || !resumed) return;
        showShare(shareParams);
    }
}
