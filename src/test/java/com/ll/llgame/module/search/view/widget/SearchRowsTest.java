/*
 * Checks four search-row holders on their own. Each test inflates the holder's layout without a
 * parent, builds the holder on it, hands it an item, and reads or taps the resulting views. A
 * tapped search key is posted on EventBus and caught by the @Subscribe method here. Tapped
 * categories and suggestions start activities, which are read from the application's shadow.
 * Statistics ids are checked where a tap records one. soft() parses protobuf text into SoftData,
 * so items can be built from short strings.
 */
package com.ll.llgame.module.search.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.google.protobuf.TextFormat;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.module.search.item.FuzzyGameItem;
import com.ll.llgame.module.search.item.HotCategoryItem;
import com.ll.llgame.module.search.item.SearchKeyItem;
import com.proto.data.GameProto;
import com.veltevio.statistics.core.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchRowsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the subscriber method, and read only after a click made while this test object is
     * registered.
     */
    private String postedKey;

    @Subscribe
    public void onSearchKeyOnClickEvent(Events.SearchKeyOnClickEvent event) {
        postedKey = event.getKey();
    }

    @Test
    public void tappedKeyIsPostedForTheSearchPage() {
        ViewGroup row = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.holder_search_key, null);
        SearchKeyHolder holder = new SearchKeyHolder(row);
        // The same two-key item is handed over twice, and the row must still hold exactly two
        // children, one per key.
        holder.a(new SearchKeyItem(500001, Arrays.asList("仙侠", "传奇")));
        holder.a(new SearchKeyItem(500001, Arrays.asList("仙侠", "传奇")));
        assertEquals(2, row.getChildCount());

        // Registered only around the click, so this object receives just this tap's event, and
        // unregistering keeps it off the default bus in later tests.
        EventBus.getDefault().register(this);
        StatisticsManager.getInstance().getEvents().clear();
        // Child 1 is the second key, so the posted key must be 传奇.
        row.getChildAt(1).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("传奇", postedKey);
        assertEquals(1202, StatisticsManager.getInstance().getEvents().get(0).id);
    }

    @Test
    public void tappedCategoryOpensItsPage() {
        ViewGroup row = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.holder_search_hot_category, null);
        HotCategoryHolder holder = new HotCategoryHolder(row);
        HotCategoryItem item = new HotCategoryItem(Arrays.asList(
                GameProto.CategoryRef.newBuilder().setId(7).setName("卡牌").build()));
        // One category handed over twice must still give a single child, whose text is the name
        // prefixed with #.
        holder.a(item);
        holder.a(item);
        assertEquals(1, row.getChildCount());
        assertEquals("#卡牌", ((TextView) row.getChildAt(0)).getText().toString());

        StatisticsManager.getInstance().getEvents().clear();
        row.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ll.llgame.module.category.view.activity.CategoryActivity", started.getComponent().getClassName());
        // The category id 7 travels as a long extra.
        assertEquals(7, started.getLongExtra("INTENT_KEY_CATEGORY_ID", 0));
        assertEquals(1209, StatisticsManager.getInstance().getEvents().get(0).id);
    }

    @Test
    public void suggestionOpensTheGameOrTheWebGame() throws Exception {
        View row = LayoutInflater.from(app).inflate(R.layout.holder_fuzzy_game, null);
        FuzzyGameHolder holder = new FuzzyGameHolder(row);
        holder.a(new FuzzyGameItem(soft("app_id: 4 base { app_name: \"仙剑\" pkg_name: \"com.xj\" }")));
        assertEquals("仙剑", ((TextView) row.findViewById(R.id.fuzzy_search_name)).getText().toString());
        row.performClick();
        assertEquals(4, shadowOf(app).getNextStartedActivity().getLongExtra("INTENT_KEY_ID", 0));

        // Reusing the holder with app_type 103 and a package-file URL hides the button, and a tap
        // then opens that URL as a web extra rather than a game id.
        holder.a(new FuzzyGameItem(soft("base { app_type: 103 package_file { url: \"http://h5.test/xj\" } }")));
        assertEquals(View.GONE, row.findViewById(R.id.fuzzy_search_btn).getVisibility());
        row.performClick();
        assertEquals("http://h5.test/xj", shadowOf(app).getNextStartedActivity().getStringExtra("INTENT_KEY_WEB_URL"));
    }

    @Test
    public void previewsShowOnlyWhenThereAreThree() throws Exception {
        View row = LayoutInflater.from(app).inflate(R.layout.holder_game_preview, null);
        GamePreviewHolder holder = new GamePreviewHolder(row);
        // Two preview pictures keep the preview area hidden; three make it visible.
        holder.a(new AppDownloadItem(soft("base { preview_pics { url: \"a\" } preview_pics { url: \"b\" } }")));
        assertEquals(View.GONE, row.findViewById(R.id.common_widget_game_preview_layout).getVisibility());
        holder.a(new AppDownloadItem(soft("base { preview_pics { url: \"a\" } preview_pics { url: \"b\" } preview_pics { url: \"c\" } }")));
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_widget_game_preview_layout).getVisibility());
    }

    private static GameProto.SoftData soft(String text) throws Exception {
        // TextFormat.parse reads protobuf text format into the given message class and throws a
        // ParseException on malformed input, which is why callers declare throws Exception.
        return TextFormat.parse(text, GameProto.SoftData.class);
    }
}
