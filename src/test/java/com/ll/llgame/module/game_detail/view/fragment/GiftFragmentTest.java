package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift tab ("礼包"): a game's gifts under their headers, paged by the last gift's id. */
@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {
    private static final String GIFTS = "gift { gift { gift_id: 100 title: 'Top-up' content: 'c' gift_type: 2 game_id: 1 } }"
            + Tabs.repeat("gift { gift { gift_id: %d title: 'Gift %d' content: 'c%d' gift_type: 1 game_id: 1 } }", 15);

    @Test
    public void listsRechargeThenNormalGiftsUnderHeadersAndPages() throws Exception {
        TestServer.fill("game { soft { app_id: 1 } } " + GIFTS);
        GiftFragment tab = Tabs.open(new GiftFragment(), "app_id: 1");
        assertEquals("[充值礼包, 我的礼包, 反馈, Top-up, c, 普通礼包, Gift 1, c1]",
                Tabs.texts(Tabs.list(tab)).subList(0, 8).toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_title).getVisibility());

        Tabs.tap(Tabs.list(tab), "我的礼包");
        assertEquals("com.ll.llgame.module.gift.view.activity.MyGiftActivity", Tabs.started().getComponent().getClassName());
        Tabs.tap(Tabs.list(tab), "反馈");
        assertEquals("com.ll.llgame.module.feedback.view.activity.FeedbackActivity", Tabs.started().getComponent().getClassName());
        Tabs.tap(Tabs.list(tab), "Top-up");
        assertEquals(100, Tabs.started().getLongExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_ID", 0));

        assertEquals(17, Tabs.list(tab).getAdapter().getItemCount());
        Tabs.scrollToEnd(tab);
        assertEquals(18, Tabs.list(tab).getAdapter().getItemCount());
        assertEquals("[Gift 15, c15]", Tabs.texts(Tabs.list(tab).getChildAt(Tabs.list(tab).getChildCount() - 1)).toString());
    }

    @Test
    public void anEmptyOrFailedListShowsTheTitleWithItsEntrances() throws Exception {
        TestServer.fill("game { soft { app_id: 2 } }");
        for (String game : new String[] {"app_id: 2", "app_id: 404"}) {
            GiftFragment tab = Tabs.open(new GiftFragment(), game);
            View title = tab.getView().findViewById(R.id.no_data_title);
            assertEquals("[游戏礼包, 我的礼包, 反馈]", Tabs.texts(title).toString());
            assertEquals("[暂无礼包，可在右上方提交反馈\n我们会第一时间处理您的问题哦~]", Tabs.texts(Tabs.list(tab)).toString());
            Tabs.tap(title, "我的礼包");
            assertEquals("com.ll.llgame.module.gift.view.activity.MyGiftActivity", Tabs.started().getComponent().getClassName());
        }
    }

    @Test
    public void aLoginChangeReloadsTheList() throws Exception {
        TestServer.fill("game { soft { app_id: 1 } }");
        GiftFragment tab = Tabs.open(new GiftFragment(), "app_id: 1");
        TestServer.fill("game { soft { app_id: 1 } } " + GIFTS);

        EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGIN);
        TestServer.deliver();
        assertEquals("充值礼包", Tabs.texts(Tabs.list(tab)).get(0));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_title).getVisibility());
    }
}
