package com.ll.llgame.module.game_detail.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.TextFormat;
import com.ll.llgame.R;
import com.ll.llgame.testing.TestServer;
import com.proto.data.GameProto;
import com.veltevio.statistics.core.StatisticsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Opens one tab of the game detail page, as the page hosts it, and reads and taps what it shows. */
final class Tabs {
    /** Opens the tab for the game `soft` (text format of gameproto.SoftData) and lets its first page arrive. */
    static <T extends GameDetailSubBaseFragment> T open(T tab, String soft) throws TextFormat.ParseException {
        Bundle args = new Bundle();
        args.putByteArray("KEY_OF_GAME_SUB_SOFT_DATA", TextFormat.parse(soft, GameProto.SoftData.class).toByteArray());
        tab.setArguments(args);
        tab.setUserVisibleHint(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestServer.deliver();
        return tab;
    }

    /** `count` entries built from `entry`, where each %d is the entry's number (1..count). */
    static String repeat(String entry, int count) {
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            all.append(entry.replace("%d", String.valueOf(i))).append(' ');
        }
        return all.toString();
    }

    static RecyclerView list(GameDetailSubBaseFragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /** Scrolls to the list's end, which asks for the next page, and lets it arrive. */
    static void scrollToEnd(GameDetailSubBaseFragment tab) {
        list(tab).scrollToPosition(list(tab).getAdapter().getItemCount() - 1);
        TestServer.deliver();
        list(tab).scrollToPosition(list(tab).getAdapter().getItemCount() - 1);
        TestServer.deliver();
    }

    /** The texts that `view` shows, top to bottom. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /** Taps the shown text (or the row holding it). */
    static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<String>(), found);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                TestServer.deliver();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(root));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    /** The page started last: its class name and extras. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The statistics event reported last, as "id {fields}". */
    static String lastStat() {
        List<StatisticsManager.Event> events = StatisticsManager.getInstance().getEvents();
        return events.isEmpty() ? "" : events.get(events.size() - 1).toString();
    }

    private Tabs() {
    }
}
