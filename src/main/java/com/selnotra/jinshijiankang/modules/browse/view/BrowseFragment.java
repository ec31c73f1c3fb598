/*
 * Builds the browse tab: a ViewPager of discovery pages and a strip of titles, both driven by one
 * categories list. onCreateView wires the pager adapter, navigator and indicator around that list
 * while it is still empty, then refresh fetches the categories. On success the list is replaced in
 * place and both the pager adapter and the navigator are notified, so pages and titles stay
 * matched index for index.
 */
package com.selnotra.jinshijiankang.modules.browse.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.homepage.adapter.BrowsePagerAdapter;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The browse tab: the server's browse categories, a discovery page for each. */
public class BrowseFragment extends BaseFragment {

    /**
     * Shared by reference with BrowsePagerAdapter and read by the navigator adapter, so it is
     * cleared and refilled, never replaced.
     */
    private final ArrayList<CategoryBean> categories = new ArrayList<>();
    private ViewPager viewPager;
    private BrowsePagerAdapter pagerAdapter;
    private CommonNavigator navigator;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        // Uses the child fragment manager, so the pages are owned by this fragment and go away
        // with it.
        pagerAdapter = new BrowsePagerAdapter(getChildFragmentManager(), getContext(), categories, "discovery", "", false);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NewSimplePagerTitleView title = new NewSimplePagerTitleView(context, 17, 15);
                title.setText(categories.get(index).getCategoryName());
                title.setNormalColor(getResources().getColor(R.color.color_333333));
                title.setSelectedColor(getResources().getColor(R.color.color_D24247));
                // Tapping a title selects the page at the same index.
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves no indicator under the titles; the selected title is shown
                // by its color.
                return null;
            }
        });
        MagicIndicator indicator = view.findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager);
        // Called after both adapters are set, so the reply finds the pager and navigator ready.
        refresh();
        return view;
    }

    /** Loads the categories again. */
    public void refresh() {
        HttpManager.getInstance().post("home/categories", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Replies arrive later on the main thread, after onCreateView has returned, so
                // this check drops only replies for a view that has been destroyed.
                if (getView() == null) {
                    return;
                }
                categories.clear();
                // Replaces every category with the array in data; for example three categories
                // give three pages and three titles.
                categories.addAll(Arrays.asList(JsonUtils.fromJson(response.optString("data"), CategoryBean[].class)));
                // Both adapters must be told, or the pager and the title strip would show
                // different counts.
                pagerAdapter.notifyDataSetChanged();
                navigator.notifyDataSetChanged();
            }
        });
    }
}
