/*
 * Tests the two gift list loaders against three of the user's gifts, one of gift_type 0 and two of
 * gift_type 2, signed in as uin 5. Page is a minimal implementation of the loader's callback
 * interface that keeps the delivered list and an ended flag. PostedEvents captures bus events
 * between setUp and tearDown, so event counts cover only the current test.
 */
package com.ll.llgame.module.gift.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.chad.library.a.a.e_2;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.gift.item.GiftCardItem;
import com.ll.llgame.module.gift.item.GiftCodeItem;
import com.ll.llgame.testing.PostedEvents;
import com.ll.llgame.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftListLoaderTest {
    /**
     * Results reach the page through its callbacks only after TestServer.deliver, so each load is
     * followed by a deliver.
     */
    private final Page page = new Page();
    private PostedEvents posted;

    @Before
    public void setUp() {
        TestServer.fill("my_gift { gift_id: 1 title: 'A' code: 'AAA' gift_type: 0 }"
                + " my_gift { gift_id: 2 title: 'B' code: 'BBB' gift_type: 2 }"
                + " my_gift { gift_id: 3 title: 'C' code: 'CCC' gift_type: 2 }");
        TestServer.signIn(5);
        posted = PostedEvents.start();
    }

    @After
    public void tearDown() {
        posted.stop();
        TestServer.signOut();
    }

    @Test
    public void codeListPagesByLastIdAndPostsTheEventForTheFirstPageOnly() {
        // GiftListLoader returns the gift_type 0 gift first. Only the first page, loaded from 0,
        // posts ExpiredGiftLoadSuccessEvent, so the count stays at 1 after the second load.
        new GiftListLoader(null).load(0, 2, page);
        TestServer.deliver();
        assertEquals(2, page.items.size());
        GiftCodeItem first = (GiftCodeItem) page.items.get(0);
        assertEquals("AAA", first.getGift().getCode());
        assertEquals(5002, first.g());
        assertEquals(1, posted.count(Events.ExpiredGiftLoadSuccessEvent.class));

        // Loading from 2 with a size of 2 returns only gift C, the one remaining.
        new GiftListLoader(null).load(2, 2, page);
        TestServer.deliver();
        assertEquals(1, page.items.size());
        assertEquals("C", ((GiftCodeItem) page.items.get(0)).getGift().getTitle());
        assertEquals(1, posted.count(Events.ExpiredGiftLoadSuccessEvent.class));
    }

    @Test
    public void cardListHoldsTheRechargeGifts() {
        // GiftListLoaderAlt yields the two gift_type 2 gifts as GiftCardItem entries, C second,
        // and posts no expired-gift event.
        new GiftListLoaderAlt(null).load(0, 10, page);
        TestServer.deliver();
        assertEquals(2, page.items.size());
        GiftCardItem card = (GiftCardItem) page.items.get(1);
        assertEquals("CCC", card.getGift().getCode());
        assertEquals(5001, card.g());
        assertEquals(0, posted.count(Events.ExpiredGiftLoadSuccessEvent.class));
    }

    @Test
    public void signedOutShowsTheLoginTipAndEndsNoPage() {
        // Signed out, neither loader hands a list to the page or marks it ended. Instead a showing
        // dialog is expected.
        TestServer.signOut();
        Robolectric.buildActivity(Activity.class).setup();
        new GiftListLoader(null).load(0, 10, page);
        new GiftListLoaderAlt(null).load(0, 10, page);
        TestServer.deliver();
        assertNull(page.items);
        assertFalse(page.ended);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * a(List) stores the delivered list as items, and a() sets ended; both stay null and false
     * unless called.
     */
    private static final class Page implements e_2 {
        List<?> items;
        boolean ended;

        @Override
        public void a(List list) {
            items = list;
        }

        @Override
        public void a() {
            ended = true;
        }
    }
}
