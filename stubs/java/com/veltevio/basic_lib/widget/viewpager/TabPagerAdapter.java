// Stand-in for basic_lib's TabPagerAdapter: one fragment page per TabIndicator tab.
package com.veltevio.basic_lib.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabIndicator.TabInfo> tabs;

    public TabPagerAdapter(FragmentManager fm, List<? extends TabIndicator.TabInfo> tabs) {
        super(fm);
        this.tabs = new ArrayList<>(tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
