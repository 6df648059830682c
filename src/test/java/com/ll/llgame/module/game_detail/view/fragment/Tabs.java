package com.ll.llgame.module.game_detail.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.statistics.core.StatisticsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import module.game_detail.GameDetailActivity;

/** Opens the game detail page on one of its tabs, as a user does, and reads and taps what the tab shows. */
final class Tabs {
    /** Opens the page of game appId by Intent on the tab tabId (-1: the first) and lets its answers arrive. */
    static GameDetailActivity open(long appId, int tabId) {
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, intent(appId, tabId)).setup().get();
        TestServer.deliver();
        return page;
    }

    /** Opens the page as open() does, but the server forgets every game once the page has loaded: the tab's first page fails. */
    static GameDetailActivity openFailing(long appId, int tabId) {
        ActivityController<GameDetailActivity> page = Robolectric.buildActivity(GameDetailActivity.class, intent(appId, tabId)).create();
        TestServer.deliver();
        TestServer.fill("");
        page.start().postCreate(null).resume().visible();
        TestServer.deliver();
        return page.get();
    }

    private static Intent intent(long appId, int tabId) {
        ActivityLauncher.startGameDetail(RuntimeEnvironment.getApplication(), "", "", appId, tabId);
        return GameDetailPage.started();
    }

    /** Swipes the page to the tab tabId and lets its first page arrive. */
    static void swipe(GameDetailActivity page, int tabId) {
        View root = page.getWindow().getDecorView();
        ListRows.find(root, ViewPager.class).setCurrentItem(ListRows.find(root, TabIndicator.class).getTabPosById(tabId));
        TestServer.deliver();
    }

    /** The tab the page shows. */
    static <T extends GameDetailSubBaseFragment> T shown(GameDetailActivity page, Class<T> type) {
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab) && tab.getUserVisibleHint()) {
                return type.cast(tab);
            }
        }
        throw new AssertionError(type + " is not shown");
    }

    static RecyclerView list(GameDetailSubBaseFragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    static View title(GameDetailSubBaseFragment tab) {
        return tab.getView().findViewById(R.id.no_data_title);
    }

    /** The tab's rows (showing them all asks for the next page, which arrives with TestServer.deliver()). */
    static List<String> rows(GameDetailSubBaseFragment tab) {
        return ListRows.rows(list(tab));
    }

    /** Taps the shown text, or the row holding it. */
    static void tap(View root, String text) {
        if (root instanceof RecyclerView) {
            ListRows.rows((RecyclerView) root);
        }
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError(text + " is not shown");
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestServer.deliver();
    }

    /** The shown view with this text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** `count` entries built from `entry`, where each %d is the entry's number (1..count). */
    static String repeat(String entry, int count) {
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            all.append(entry.replace("%d", String.valueOf(i))).append(' ');
        }
        return all.toString();
    }

    /** The statistics event reported last, as "id {fields}". */
    static String lastStat() {
        List<StatisticsManager.Event> events = StatisticsManager.getInstance().getEvents();
        return events.isEmpty() ? "" : events.get(events.size() - 1).toString();
    }

    private Tabs() {
    }
}
