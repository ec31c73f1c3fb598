/*
 * Supplies the pager with one DiscoveryFragment per category, passing each the shared mode and
 * keyword. FragmentStatePagerAdapter may destroy pages that are off screen and later rebuild them
 * through getItem. Each new fragment therefore carries its category, mode and keyword in its
 * arguments.
 */
package com.selnotra.jinshijiankang.modules.homepage.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.modules.homepage.view.fragment.DiscoveryFragment;

import java.util.ArrayList;

/**
 * One DiscoveryFragment page per category, all in one mode ("browse" history, "collect"ions or
 * "discovery"). The last flag has no use in these pages.
 */
public class BrowsePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CategoryBean> categories;
    private final String mode;
    private final String keyword;

    public BrowsePagerAdapter(FragmentManager fm, Context context, ArrayList<CategoryBean> categories, String mode,
                              String keyword, boolean flag) {
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
        this.mode = mode;
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount minus 1, matching the index into categories.
        return DiscoveryFragment.newInstance(categories.get(position), mode, keyword);
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
