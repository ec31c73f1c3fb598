/*
 * Shows the market's goods as swipeable pages, one per category, under a scrollable title strip.
 * initView finds the views. initData depends on those views, so initView has to run first; it then
 * sets up the presenter and click handlers and asks the presenter for categories. addCategories
 * takes a category list, puts an extra "全部" tab in front, and builds the pager and the title
 * strip. Both adapters read the shared tabs list, so a title's position and a page's position
 * always point to the same tab.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.GoodsTabBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.GoodsListPresenter;
import com.selnotra.jinshijiankang.modules.market.view.fragment.GoodsFragment;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.view.CustomViewPager;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.utils.UnitUtils;

public class GoodsListActivtiy extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView searchView;
    private MagicIndicator magicIndicator;
    private CustomViewPager viewPager;
    private CommonNavigator commonNavigator;
    /**
     * Stays null until initData runs. It is then filled only by addCategories, and both adapters
     * read it by position.
     */
    private List<GoodsTabBean> tabs;
    private GoodsListPresenter presenter;
    private GoodsPagerAdapter pagerAdapter;
    /**
     * Builds the title strip from tabs: one underline indicator for the strip and one title view
     * per tab.
     */
    private CommonNavigatorAdapter indicatorAdapter =  new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            // Guards the case where the navigator asks for a count before initData has created the
            // list.
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY makes the underline the fixed 16dp width set below, not the width of
            // the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UnitUtils.dpToPx(context, 16));
            indicator.setLineHeight(UnitUtils.dpToPx(context, 4));
            indicator.setColors(Color.parseColor("#D24247"));
            indicator.setRoundRadius(DensityUtils.dp2px(context, 5));
            // These two values are raw pixels, unlike the dp-converted sizes above.
            indicator.setX(22);
            indicator.setYOffset(5);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            NewSimplePagerTitleView simplePagerTitleView = new NewSimplePagerTitleView(context, 22, 18);
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_D24247));
            simplePagerTitleView.setTextSize(18);
            // A null entry leaves the title with no text instead of failing.
            if (tabs != null && tabs.get(position) != null) {
                simplePagerTitleView.setText(tabs.get(position).getCategoryName());
            }
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a title changes the page; the bind in initViewPager then moves the
                    // underline to match.
                    viewPager.setCurrentItem(position);
                }
            });
            return simplePagerTitleView;
        }
    };

    /**
     * Called from addCategories once tabs holds its entries, so both adapters see the full count
     * when they are attached.
     */
    private void initViewPager() {
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        commonNavigator = new CommonNavigator(getBaseContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(indicatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as taps.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The drawable has only an intrinsic width of 20dp and the default ColorDrawable colour,
        // so it works as an empty gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ActivityTransitionUtils.dpToPx(20);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
        tabs = new ArrayList<>();
        presenter = new GoodsListPresenter();
        presenter.attachView(this);

        backButton.setOnClickListener(this::onBackClick);

        searchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppRouter.openGoodsSearch(getBaseContext());
            }
        });
        // The loaded categories are meant to reach the screen through addCategories, which builds
        // the pager.
        presenter.loadCategories();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_goodslist);
        StatusBarUtils.setStatusBar(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_title_market));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        searchView = findViewById(R.id.tv_search);
        magicIndicator = findViewById(R.id.view_magic_tab);
        viewPager = findViewById(R.id.vp_video);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Adds to tabs rather than replacing it. For example, 3 categories give 4 tabs: position 0 is
     * the new bean named "全部" and positions 1–3 are the categories, in their given order.
     */
    public void addCategories(List<GoodsTabBean> categories) {
        GoodsTabBean tab = new GoodsTabBean();
        tab.setCategoryName("全部");
        tabs.add(tab);
        tabs.addAll(categories);
        initViewPager();
        // Tells the new pager adapter to read its count from the now-filled tabs.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Creates each page's fragment on demand from the tab at the same position in tabs.
     */
    class GoodsPagerAdapter extends FragmentPagerAdapter {

        public GoodsPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The leading tab passes whatever sid a freshly constructed GoodsTabBean holds. The
            // second argument is always empty here, while the search screen passes its query in
            // that slot.
            return GoodsFragment.newInstance(tabs.get(position).getCategorySid(), "");
        }

        @Override
        public int getCount() {
            // Needs no null check, because this adapter is only built after initData has created
            // tabs.
            return tabs.size();
        }
    }
}
