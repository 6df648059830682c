package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity tab ("活动") and the news tab ("资讯"): a game's notices, paged, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabsTest {
    private static final String GAME = "app_id: 1 base { app_name: 'Star' pkg_name: 'com.star' }";

    @Before
    public void setUp() {
        TestServer.fill("game { soft { " + GAME + " } "
                + Tabs.repeat("activity { id: %d title: 'News %d' tag_name: '活动' time: 1700000000 url: 'http://n/%d' }", 16) + " }"
                + " game { soft { app_id: 2 } }");
        StatisticsManager.getInstance().getEvents().clear();
    }

    @Test
    public void activityTabPagesNoticesAndOpensOne() throws Exception {
        ActivityFragment tab = Tabs.open(new ActivityFragment(), GAME);
        assertEquals(15, Tabs.list(tab).getAdapter().getItemCount());
        TextView title = Tabs.list(tab).getChildAt(0).findViewById(R.id.holder_activity_title);
        assertEquals("活动  News 1", title.getText().toString());
        // The tag is drawn as a chip over its own characters.
        ImageSpan[] chip = ((Spanned) title.getText()).getSpans(0, 2, ImageSpan.class);
        assertEquals(1, chip.length);
        assertEquals(2, ((Spanned) title.getText()).getSpanEnd(chip[0]));

        Tabs.tap(Tabs.list(tab), "活动  News 1");
        Intent page = Tabs.started();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动详情", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals("http://n/1", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertEquals("1755 {title=News 1, noticeID=1}", Tabs.lastStat());

        Tabs.scrollToEnd(tab);
        assertEquals(16, Tabs.list(tab).getAdapter().getItemCount());
    }

    @Test
    public void newsTabPagesNoticesAndOpensOne() throws Exception {
        WonderfulContentFragment tab = Tabs.open(new WonderfulContentFragment(), GAME);
        assertEquals(15, Tabs.list(tab).getAdapter().getItemCount());
        Tabs.scrollToEnd(tab);
        assertEquals(16, Tabs.list(tab).getAdapter().getItemCount());

        Tabs.tap(Tabs.list(tab), "活动  News 16");
        assertEquals("http://n/16", Tabs.started().getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        Tabs.list(tab).scrollToPosition(0);
        TestServer.deliver();
        Tabs.tap(Tabs.list(tab), "活动  News 1");
        Intent page = Tabs.started();
        assertEquals("", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals("http://n/1", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertEquals("1785 {appName=Star, pkgName=com.star, title=News 1, noticeID=1}", Tabs.lastStat());
    }

    @Test
    public void anEmptyOrFailedListShowsTheTabsCard() throws Exception {
        for (GameDetailSubBaseFragment tab : new GameDetailSubBaseFragment[] {
                Tabs.open(new ActivityFragment(), "app_id: 2"), Tabs.open(new WonderfulContentFragment(), "app_id: 404")}) {
            assertEquals("[精彩内容，敬请期待]", Tabs.texts(Tabs.list(tab)).toString());
            // The card style: the card background, inset from the sides.
            TextView card = (TextView) ((ViewGroup) Tabs.list(tab).getChildAt(0)).getChildAt(0);
            assertTrue(card.getBackground() instanceof GradientDrawable);
            assertEquals(15, ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin);
        }
    }
}
