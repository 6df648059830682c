/*
 * Opens the detail page on the gift tab (tab id 3) and checks how gifts are laid out. A header row
 * with its entrances comes first, then the recharge gifts, a normal-gifts header and the normal
 * gifts. Fifteen gifts fill the first page, and the rest arrive on the next delivery. With no
 * gifts or a failed load, the list shows one message row and the no-data title offers the
 * entrances instead. A login notice reloads the list.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift tab ("礼包"): a game's gifts under their headers, paged by the last gift's id. */
@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {
    /**
     * One recharge gift (id 100, gift_type 2), then 15 normal gifts of gift_type 1 with ids 1 to
     * 15, all for game 1.
     */
    private static final String GIFTS = "gift { gift { gift_id: 100 title: 'Top-up' content: 'c' gift_type: 2 game_id: 1 } }"
            + Tabs.repeat("gift { gift { gift_id: %d title: 'Gift %d' content: 'c%d' gift_type: 1 game_id: 1 } }", 15);

    @Test
    public void listsRechargeThenNormalGiftsUnderHeadersAndPages() {
        TestServer.fill("game { soft { app_id: 1 } } " + GIFTS);
        GiftFragment tab = Tabs.shown(Tabs.open(1, 3), GiftFragment.class);
        // The first header row carries the recharge title and both entrances; 普通礼包 heads the
        // normal gifts.
        assertEquals("[充值礼包 我的礼包 反馈, Top-up c, 普通礼包, Gift 1 c1]", Tabs.rows(tab).subList(0, 4).toString());
        // 2 header rows and 15 gifts, Top-up plus Gift 1 to Gift 14; Gift 15 is on the next page.
        assertEquals(17, Tabs.rows(tab).size());
        // While gifts are shown, the no-data title is hidden.
        assertEquals(View.GONE, Tabs.title(tab).getVisibility());

        Tabs.tap(Tabs.list(tab), "我的礼包");
        assertEquals("com.ll.llgame.module.gift.view.activity.MyGiftActivity", GameDetailPage.started().getComponent().getClassName());
        Tabs.tap(Tabs.list(tab), "反馈");
        assertEquals("com.ll.llgame.module.feedback.view.activity.FeedbackActivity", GameDetailPage.started().getComponent().getClassName());
        Tabs.tap(Tabs.list(tab), "Top-up");
        // Tapping a gift passes its id to the gift detail page.
        assertEquals(100, GameDetailPage.started().getLongExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_ID", 0));

        // The taps delivered the next page, which was asked for once all rows were bound, adding
        // Gift 15 as row 17.
        assertEquals(18, Tabs.rows(tab).size());
        assertEquals("Gift 15 c15", Tabs.rows(tab).get(17));
    }

    @Test
    public void anEmptyOrFailedListShowsTheTitleWithItsEntrances() {
        // Game 2 has no gifts, and no gift data exists at all.
        TestServer.fill("game { soft { app_id: 1 } } game { soft { app_id: 2 } }");
        assertTitle(Tabs.shown(Tabs.open(2, 3), GiftFragment.class));

        // A failed load must look the same as an empty one.
        assertTitle(Tabs.shown(Tabs.openFailing(1, 3), GiftFragment.class));
    }

    @Test
    public void aLoginChangeReloadsTheList() {
        TestServer.fill("game { soft { app_id: 1 } }");
        GiftFragment tab = Tabs.shown(Tabs.open(1, 3), GiftFragment.class);
        // The gifts appear in the server's reply only after the tab has first loaded empty.
        TestServer.fill("game { soft { app_id: 1 } } " + GIFTS);

        // A login notice alone reloads the list.
        EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGIN);
        TestServer.deliver();
        assertEquals("充值礼包 我的礼包 反馈", Tabs.rows(tab).get(0));
        assertEquals(View.GONE, Tabs.title(tab).getVisibility());
    }

    private static void assertTitle(GiftFragment tab) {
        // The single row asks the user to send feedback from the top right when there are no
        // gifts.
        assertEquals("[暂无礼包，可在右上方提交反馈\n我们会第一时间处理您的问题哦~]", Tabs.rows(tab).toString());
        // The title shows 游戏礼包 (game gifts) in the empty state.
        assertEquals(View.VISIBLE, Tabs.find(Tabs.title(tab), "游戏礼包").getVisibility());
        Tabs.tap(Tabs.title(tab), "反馈");
        assertEquals("com.ll.llgame.module.feedback.view.activity.FeedbackActivity", GameDetailPage.started().getComponent().getClassName());
        Tabs.tap(Tabs.title(tab), "我的礼包");
        assertEquals("com.ll.llgame.module.gift.view.activity.MyGiftActivity", GameDetailPage.started().getComponent().getClassName());
        // Each tap started exactly one page, leaving none queued.
        assertNull(GameDetailPage.started());
    }
}
