/*
 * Shows two Page fragments in a ViewPager and records their lazy start, start and end calls.
 * Tracing setup, then page 1, then page 0: first shows (lazy), first hides (end) and second shows
 * (lazy), second hides (end) and first shows again (start). So a page's first show gives lazy in
 * place of start.
 */
package com.ll.llgame.module.common.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentTest {

    /**
     * Public and static with an implicit no-argument constructor, as the fragment manager requires
     * to instantiate a fragment.
     */
    public static class Page extends BasePageFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }

        @Override
        public void onPageLazyStart() {
            calls.add("lazy");
        }

        @Override
        public void onPageStart() {
            calls.add("start");
        }

        @Override
        public void onPageEnd() {
            calls.add("end");
        }
    }

    @Test
    public void pageStartsLazilyOnFirstShowThenStartsAndEndsAsItShowsAndHides() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Page first = new Page();
        final Page second = new Page();
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its fragments into the pager by id, so the pager needs one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? first : second;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Runs pending fragment transactions so the first page is shown before switching.
        shadowOf(Looper.getMainLooper()).idle();

        // false switches pages at once, with no scroll animation left pending.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);

        assertEquals(Arrays.asList("lazy", "end", "start"), first.calls);
        assertEquals(Arrays.asList("lazy", "end"), second.calls);
    }
}
