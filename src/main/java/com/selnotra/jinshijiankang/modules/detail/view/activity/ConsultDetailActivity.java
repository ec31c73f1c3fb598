/*
 * Shows one article on a two-tab screen. initView reads the article id and the starting tab from
 * the launching Intent, puts a DetailFragment and a ConsultFragment into a pager, and asks a
 * DetailPresenter to load the article. The presenter answers through showDetail. showDetail loads
 * the first cover image and passes the content and the full data to the two fragments that already
 * exist. A tab strip is bound to the same pager, so taps and swipes select the same page, and the
 * share button reuses the cover URL that showDetail saved.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.ask.view.fragment.ConsultFragment;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.living.view.fragment.DetailFragment;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UnitUtils;
import com.selnotra.jinshijiankang.utils.view.CustomViewPager;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;
import com.umeng.socialize.UMShareAPI;

import event.ShareParams;

import java.util.ArrayList;
import java.util.List;

public class ConsultDetailActivity extends BaseActivity3 implements View.OnClickListener, DetailPresenter.DetailView {

    private DetailPresenter detailPresenter;
    private String articleId;
    private ImageView backButton, shareButton;
    private TextView titleView;
    private DetailBean.DataBean detailData;
    /**
     * Set only when loaded data has at least one cover address. Before the first showDetail it is
     * null, so a share made then carries no image.
     */
    private String coverUrl;
    private ImageView coverView;
    private CustomViewPager consultPager;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    /**
     * The tab order is fixed: index 0 is the detail fragment and index 1 the consult fragment. The
     * pager adapter and the navigator's count both read this list, so tabs and pages stay equal in
     * number.
     */
    private List<BaseFragment> fragments;
    private ConsultPagerAdapter pagerAdapter;
    private DetailFragment detailFragment;
    private ConsultFragment consultFragment;
    /**
     * Tab index to open first. It comes from the Intent and defaults to 0, the detail tab.
     */
    private int clickPosition;
    @Override
    public void initView() {
        Intent intent = getIntent();
        articleId = intent.getExtras().getString("extra_article_id");
        clickPosition = intent.getExtras().getInt("extra_item_click_position", 0);
        // The presenter is built with the article id and attached before loadDetail runs further
        // down, so its result can reach showDetail on this view.
        detailPresenter = new DetailPresenter(articleId);
        detailPresenter.attachView(this);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        shareButton = findViewById(R.id.iv_share);
        coverView = findViewById(R.id.iv_cover);
        magicIndicator = findViewById(R.id.view_magic_tab);
        consultPager = findViewById(R.id.vp_video);

        // Both fragments are created before the load starts, so the null checks in showDetail find
        // them whenever the data arrives.
        fragments = new ArrayList<>();
        detailFragment = DetailFragment.newInstance(articleId,true);
        consultFragment = ConsultFragment.newInstance(articleId);
        fragments.add(detailFragment);
        fragments.add(consultFragment);
        pagerAdapter = new ConsultPagerAdapter(getSupportFragmentManager(),fragments);
        consultPager.setAdapter(pagerAdapter);


        titleView.setText(getString(R.string.str_main_ask_vaccin));

        // This must run after the fragments list is filled, because the navigator adapter's
        // getCount reads that list.
        initNavigator();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        detailPresenter.loadDetail();
        // The limit equals the page count, which is 2 here. Both pages are kept rather than
        // destroyed when the other tab is shown.
        consultPager.setOffscreenPageLimit(fragments.size());
        // For example, a start position of 1 from the Intent opens the consult tab directly.
        consultPager.setCurrentItem(clickPosition);
    }

    /**
     * Builds the tab strip for the pager. It has one title per fragment and a short fixed-width
     * line under the selected title. The strip is then bound to consultPager so its selection
     * follows the pager.
     */
    private void initNavigator() {
        navigator = new CommonNavigator(getBaseContext());
        navigator.setSkimOver(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the set width, here 10dp wide and 4dp high,
                // instead of stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UnitUtils.dpToPx(context,10));
                indicator.setLineHeight(UnitUtils.dpToPx(context,4));
                indicator.setColors(Color.parseColor("#D24247"));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 1));
                // These offsets are raw pixel values, not converted from dp like the sizes above.
                indicator.setX(15f);
                indicator.setYOffset(12f);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                NewSimplePagerTitleView simplePagerTitleView = new NewSimplePagerTitleView(context,20,20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_D24247));
                simplePagerTitleView.setTextSize(20);

                // Position 0 gets the first title and every other position the second. With the
                // two fragments here, each tab gets one title.
                if (position == 0){
                    simplePagerTitleView.setText(getString(R.string.str_ask_qusetion));
                }else {
                    simplePagerTitleView.setText(getString(R.string.str_ask_vaiin));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position selects the matching page, and the bound indicator
                        // then moves to that tab.
                        consultPager.setCurrentItem(position);
                    }
                });

                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator,consultPager);

        // SHOW_DIVIDER_MIDDLE draws the divider only between titles. With two tabs, that gives a
        // single gap 20dp wide, taken from the drawable's overridden intrinsic width.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ActivityTransitionUtils.dpToPx(20);
            }
        });
        consultPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_detail_consult);
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * Presenter callback with the loaded article. It saves the data, loads the first cover image,
     * and pushes the content to the detail tab and the whole data object to the consult tab.
     */
    public void showDetail(DetailBean detailBean) {
        detailData = detailBean.getData();
        // When the cover list is null or empty, no image is loaded and coverUrl keeps its earlier
        // value.
        if (detailData.getCoverPicAddresses() != null && detailData.getCoverPicAddresses().size() > 0){
            coverUrl = detailData.getCoverPicAddresses().get(0);
            ImageLoader.load(this, coverUrl,coverView);
        }
        if (detailFragment != null){
            detailFragment.setContent(detailData.getContent());
        }

        if (consultFragment != null){
            consultFragment.setDetail(detailData);
        }



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result records event "1007" and is then forwarded to UMShareAPI, so the
        // share library can finish its own callback.
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same "vaccinAsk" key, so each visible
        // stretch of the screen is timed as one page view.
        StatManager.getInstance().onPageEnd("vaccinAsk");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("vaccinAsk");
    }

    /**
     * Pager adapter that serves fragments from the list it is given, by position. The activity
     * passes the same list the navigator counts.
     */
    class ConsultPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        public ConsultPagerAdapter(@NonNull FragmentManager fm,List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides the action.
        if (v.getId() == R.id.iv_back){
            ConsultDetailActivity.this.onBackPressed();
        }else if (v.getId() == R.id.iv_share){
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle("疫苗咨询");
            shareParams.setDescription("对新冠疫苗有疑惑？上京视健康APP，专家权威答疑！您关心的新冠疫苗热点问题，解答全在这里！");
            shareParams.setFlag(false);
            // The image is added only after showDetail has found a cover.
            if (!TextUtils.isEmpty(coverUrl)){
                shareParams.setImageUrl(coverUrl);
            }
            shareParams.setUrl("http://www.baidu.com");
            // The article id comes from the launching Intent, not from the loaded data, so sharing
            // works even before the load finishes.
            shareParams.setArticleId(articleId);
            shareParams.setSource("vaccinAsk");
            showShare(shareParams);
        }
    }
}
