/*
 * Opens the game detail page through Tabs, either directly on the activity tab or by swiping to
 * the news tab of a game to reserve. It checks that the first page shows 15 notices and that the
 * 16th arrives on the next delivery. It then taps a notice and checks the web page it opens and
 * the statistics event it reports. It also checks the fallback card shown when the list is empty
 * or fails. setUp loads the same 16 notices into two games and none into a third.
 */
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
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import module.game_detail.GameDetailActivity;

/** The activity tab ("活动") and, for a game to reserve, the news tab ("资讯"): notices, paged, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabsTest {
    private static final String NEWS =
            Tabs.repeat("activity { id: %d title: 'News %d' tag_name: '活动' time: 1700000000 url: 'http://n/%d' }", 16);

    @Before
    public void setUp() {
        // Game 1 lists the notices. Game 3 lists them too and has a reservation count. Game 2 has
        // no notices.
        TestServer.fill("game { soft { app_id: 1 base { app_name: 'Star' pkg_name: 'com.star' } } " + NEWS + " }"
                + " game { soft { app_id: 3 base { app_name: 'Moon' pkg_name: 'com.moon' } reservation_info { count: 1 } } " + NEWS + " }"
                + " game { soft { app_id: 2 } }");
    }

    @Test
    public void activityTabPagesNoticesAndOpensOne() {
        // Tab id 2 is the activity tab, opened directly by intent.
        ActivityFragment tab = Tabs.shown(Tabs.open(1, 2), ActivityFragment.class);
        assertEquals(15, Tabs.rows(tab).size());
        TextView title = Tabs.list(tab).getChildAt(0).findViewById(R.id.holder_activity_title);
        // The row title is the tag, two spaces, then the notice title.
        assertEquals("活动  News 1", title.getText().toString());
        // The tag is drawn as a chip over its own characters.
        ImageSpan[] chip = ((Spanned) title.getText()).getSpans(0, 2, ImageSpan.class);
        // The chip's span ends at index 2, so it covers exactly the two tag characters.
        assertEquals(2, ((Spanned) title.getText()).getSpanEnd(chip[0]));
        // Reading all rows bound the last one, which asked for the next page.
        TestServer.deliver();
        assertEquals(16, Tabs.rows(tab).size());

        // The 16th notice exists only once the second page has arrived.
        Tabs.tap(Tabs.list(tab), "活动  News 16");
        Intent page = GameDetailPage.started();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The activity tab titles the web page 活动详情 (activity details).
        assertEquals("活动详情", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals("http://n/16", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertEquals("1755 {title=News 16, noticeID=16}", Tabs.lastStat());
    }

    @Test
    public void newsTabPagesNoticesAndOpensOne() {
        // Opened on the first tab, then swiped to tab id 5, the news tab.
        GameDetailActivity detail = Tabs.open(3, -1);
        Tabs.swipe(detail, 5);
        WonderfulContentFragment tab = Tabs.shown(detail, WonderfulContentFragment.class);
        assertEquals(15, Tabs.rows(tab).size());
        TestServer.deliver();
        assertEquals(16, Tabs.rows(tab).size());

        Tabs.tap(Tabs.list(tab), "活动  News 1");
        Intent page = GameDetailPage.started();
        // The news tab passes an empty title instead of the activity tab's title.
        assertEquals("", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals("http://n/1", page.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        // Unlike the activity tab's event, this one also carries the game's name and package.
        assertEquals("1785 {appName=Moon, pkgName=com.moon, title=News 1, noticeID=1}", Tabs.lastStat());
    }

    @Test
    public void anEmptyOrFailedListShowsTheTabsCard() {
        // Game 2 has no notices.
        assertCard(Tabs.shown(Tabs.open(2, 2), ActivityFragment.class));

        // openFailing makes the tab's first page request fail.
        assertCard(Tabs.shown(Tabs.openFailing(3, 5), WonderfulContentFragment.class));
    }

    private static void assertCard(GameDetailSubBaseFragment tab) {
        // In both cases the list holds this single row (great content, stay tuned).
        assertEquals("[精彩内容，敬请期待]", Tabs.rows(tab).toString());
        // The card style: the card background, inset from the sides.
        TextView card = (TextView) ((ViewGroup) Tabs.list(tab).getChildAt(0)).getChildAt(0);
        assertTrue(card.getBackground() instanceof GradientDrawable);
        // The 15-unit left margin is what insets the card from the side.
        assertEquals(15, ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin);
    }
}
