/*
 * Drives the main activity against a catalogue served by TestServer and checks the discovery feed
 * it builds: which texts appear, how many adapter rows there are, and what each tapped item opens
 * and records in StatisticsManager. The open helper fills the server, starts the activity,
 * delivers twice and lays the list out on a 1080 by 20000 area before anything is read. The texts
 * helper walks the view tree collecting visible text. A module with no games must produce no
 * visible row.
 */
package com.ll.llgame.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLMainActivityTest {
    /**
     * The catalogue holds three games, one banner, two entrances, module 5 with games 1 and 3, an
     * empty module 6, a daily recommendation pointing at game 3 and a hot category 7; the tests
     * below depend on these ids, names and counts.
     */
    private static final String CATALOGUE = "game { soft { app_id: 1 base { app_name: \"剑侠情缘\" pkg_name: \"com.jx\" }"
            + " banner { url: \"b\" } screenshots { url: \"http://t/s1.png\" } } }"
            + " game { soft { app_id: 2 base { app_name: \"三国志\" pkg_name: \"com.sg\" description: \"策略国战\" }"
            + " reservation_info { count: 120 } tag { name: \"新游\" } } }"
            + " game { soft { app_id: 3 base { app_name: \"消消乐\" pkg_name: \"com.xx\" description: \"休闲\" }"
            + " categorys { id: 7 name: \"益智\" } } }"
            + " banner { title: \"新服开启\" image_url: \"http://t/b1.png\" } entrance { name: \"礼包\" } entrance { name: \"排行\" }"
            + " module { id: 5 title: \"热门推荐\" desc: \"大家都在玩\" app_id: 1 app_id: 3 } module { id: 6 title: \"空模块\" }"
            + " recommend_app_id: 3 recommend_text: \"今日推荐\" hot_category { id: 7 name: \"益智\" }";

    private LLMainActivity activity;
    private RecyclerView list;

    @Test
    public void launcherShowsTheFeedFromTheCatalogue() {
        open(CATALOGUE);

        assertEquals(8, list.getAdapter().getItemCount());
        List<String> shown = texts(list, new ArrayList<>());
        String[] expected = {"礼包", "排行", "三国志", "120", "新游", "策略国战", "消消乐", "今日推荐", "热门推荐", "大家都在玩",
            "剑侠情缘", "热门题材", "益智", "没有更多了"};
        for (String text : expected) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Module 6 has no app ids, so its title must not appear anywhere in the laid-out tree.
        assertTrue(!shown.contains("空模块"));
        // The banner title is exposed as the first child's content description rather than as
        // text, so the text walk cannot see it and it is checked on its own.
        View banner = ((ViewGroup) list.findViewById(R.id.holder_banner_layout)).getChildAt(0);
        assertEquals("新服开启", banner.getContentDescription());
    }

    @Test
    public void tapsOpenTheGameAndReportWhereFrom() {
        open(CATALOGUE);
        // The shared event list is cleared after open, so indexes 0 to 4 below line up with the
        // five taps in the order they are made.
        List<StatisticsManager.Event> events = StatisticsManager.getInstance().getEvents();
        events.clear();

        ((ViewGroup) list.findViewById(R.id.holder_recommend_module_list)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("module.game_detail.GameDetailActivity", detail.getComponent().getClassName());
        // The first child of the module list opens game 3 with its package and name from the
        // catalogue, and the tab extra is -1.
        assertEquals(3, detail.getLongExtra("INTENT_KEY_ID", 0));
        assertEquals("com.xx", detail.getStringExtra("INTENT_KEY_PKG_NAME"));
        assertEquals("消消乐", detail.getStringExtra("INTENT_KEY_APP_NAME"));
        assertEquals(-1, detail.getIntExtra("INTENT_KEY_TAB", 0));
        assertEquals(1511, events.get(0).id);
        assertEquals("普通列表样式", events.get(0).fields.get("type"));
        assertEquals("1", events.get(0).fields.get("index"));

        // Adapter position 2 opens game 2, and its tap is logged under an event id different from
        // the module-list tap.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getLongExtra("INTENT_KEY_ID", 0));
        assertEquals(1549, events.get(1).id);

        list.findViewById(R.id.holder_recommend_module_header).performClick();
        // Tapping the module header opens a page whose INTENT_KEY_CATEGORY_ID is the module id 5.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getLongExtra("INTENT_KEY_CATEGORY_ID", 0));
        assertEquals(1514, events.get(2).id);

        ((ViewGroup) list.findViewById(R.id.holder_banner_layout)).getChildAt(0).performClick();
        assertEquals(1500, events.get(3).id);
        assertEquals("新服开启", events.get(3).fields.get("title"));

        list.findViewById(R.id.holder_recommend_module_banner_btn).performClick();
        // The big-picture button logs its own event id, and its type field differs from the one
        // logged for the plain list tap at index 0.
        assertEquals(1512, events.get(4).id);
        assertEquals("大图样式", events.get(4).fields.get("type"));
    }

    @Test
    public void feedWithEmptySectionsShowsOnlyWhatItHas() {
        open("game { soft { app_id: 1 } } module { id: 6 title: \"空模块\" }");

        // With one game and one empty module, only the end footer is left as a row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(List.of("没有更多了"), texts(list, new ArrayList<>()));
    }

    /**
     * fill comes before the activity is built, so the requests the activity makes on start see
     * this catalogue.
     */
    private void open(String catalogue) {
        TestServer.fill(catalogue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LLMainActivity.class);
        activity = Robolectric.buildActivity(LLMainActivity.class, intent).setup().get();
        TestServer.deliver();
        TestServer.deliver();
        list = activity.findViewById(R.id.main_discover_list);
        // A fixed 20000-pixel height lets the RecyclerView bind all rows rather than only those
        // fitting a phone screen, so findViewById and the text walk can reach the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Depth-first walk that appends the text of each shown, non-empty TextView in tree order. A
     * TextView is never descended into, and other leaf views add nothing. It returns the same list
     * it was given.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
