// Stand-in for basic_lib's TabIndicator: the served tab strip SlidingTabLayout over a ViewPager of fragments, with tab ids and message badges.
package com.veltevio.basic_lib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator extends SlidingTabLayout {

    /** One tab: its id, its title and its page, given as a fragment or as a fragment class. */
    public static class TabInfo {
        public final int tabId;
        public final String title;
        private Fragment fragment;
        private final Class<? extends Fragment> fragmentClass;

        public TabInfo(int tabId, String title, Fragment fragment) {
            this.tabId = tabId;
            this.title = title;
            this.fragment = fragment;
            this.fragmentClass = null;
        }

        public TabInfo(int tabId, String title, Class<? extends Fragment> fragmentClass) {
            this.tabId = tabId;
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        /** The page; a tab given by class gets one instance, made on first use. */
        public Fragment getFragment() {
            if (fragment == null) {
                try {
                    fragment = fragmentClass.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + fragmentClass, e);
                }
            }
            return fragment;
        }
    }

    private final List<TabInfo> tabInfos = new ArrayList<>();

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSelectColor(0xFF333333);
        setTextUnselectColor(0xFF999999);
        setIndicatorColor(0xFF2F7BF7);
    }

    /** Gives the pager one fragment page per tab, builds the tabs and selects initialTabId. */
    public void setup(int initialTabId, List<? extends TabInfo> tabs, ViewPager viewPager,
            FragmentActivity activity) {
        tabInfos.clear();
        tabInfos.addAll(tabs);
        String[] titles = new String[tabs.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabInfos.get(i).title;
            fragments.add(tabInfos.get(i).getFragment());
        }
        if (titles.length > 0) {
            setViewPager(viewPager, titles, activity, fragments);
            setCurrentTabByTabId(initialTabId);
        }
    }

    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    /** Position of the tab with this id, or -1. */
    public int getTabPosById(int tabId) {
        for (int i = 0; i < tabInfos.size(); i++) {
            if (tabInfos.get(i).tabId == tabId) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentTabByTabId(int tabId) {
        int pos = getTabPosById(tabId);
        if (pos >= 0) {
            selectTab(pos);
        }
    }

    public void selectTab(int position) {
        setCurrentTab(position);
    }

    public void hideDot(int position) {
        hideMsg(position);
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return this;
    }
}
