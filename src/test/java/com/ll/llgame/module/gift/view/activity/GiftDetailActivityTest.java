/*
 * Tests the gift detail screen built by Robolectric from an intent carrying a gift id, with game
 * 101 and gift 201 queued in TestServer. open() builds the activity and delivers the response, so
 * assertions see the loaded screen. The tests cover claiming and copying a code, a recharge gift
 * with none left, a missing id, a failed load that retries on tap, and a sign-in that reloads with
 * the user's code. tearDown signs out so a later test starts signed out.
 */
package com.ll.llgame.module.gift.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {
    private static final String GAME = "game { soft { app_id: 101 base { app_name: 'Star' pkg_name: 'com.star' } } }";
    /**
     * Gift 201 has a total_count of 3 and two codes left, AAA and BBB; its two receive times form
     * the shown date range.
     */
    private static final String GIFT = " gift { gift { gift_id: 201 game_id: 101 title: '新手礼包' usage: '游戏内兑换' content: '金币x1000'"
            + " receive_start_time: 1700049600 receive_end_time: 1702728000 gift_type: 0 condition: '充值满30元' total_count: 3 }"
            + " code: 'AAA' code: 'BBB' }";

    private GiftDetailActivity activity;

    @Before
    public void setUp() {
        TestServer.fill(GAME + GIFT);
    }

    @After
    public void tearDown() {
        TestServer.signOut();
    }

    /**
     * A null id leaves the extra off the intent entirely, which is the missing-id case.
     */
    private void open(Long giftId) {
        Intent intent = new Intent();
        if (giftId != null) {
            intent.putExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_ID", giftId.longValue());
        }
        activity = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        TestServer.deliver();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The status view is taken as the last child of the root layout; tapping it triggers the retry
     * below.
     */
    private TextView statusView() {
        ViewGroup root = activity.findViewById(R.id.gp_game_rl_root);
        return (TextView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void giftWithCodesLeftIsShownAndClaimedThenCopied() {
        open(201L);
        assertEquals("礼包详情", text(R.id.mid_title));
        assertEquals("新手礼包", text(R.id.tv_gift_title));
        assertEquals("普通礼包", text(R.id.gift_type));
        assertEquals("充值满30元", text(R.id.gift_condition_content));
        assertEquals(View.VISIBLE, visibility(R.id.gift_condition_title));
        assertEquals("游戏内兑换", text(R.id.tv_gift_how_to_use_value));
        assertEquals("金币x1000", text(R.id.tv_gift_content_value));
        // The start and end receive times are joined with 至.
        assertEquals("2023-11-15至2023-12-16", text(R.id.tv_gift_get_time_limit_value));
        // Two of three codes left gives 66%, not 67%, so the percentage is truncated rather than
        // rounded.
        assertEquals("剩余66%", text(R.id.gift_detail_remain_count));
        assertEquals("领取", text(R.id.gift_btn));
        assertEquals(View.GONE, visibility(R.id.tv_gift_code));
        assertEquals(View.VISIBLE, visibility(R.id.gift_detail_download_btn));

        // The first claim is made signed out and is expected to end in a showing dialog, not a
        // claim.
        activity.findViewById(R.id.gift_btn).performClick();
        TestServer.deliver();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After signing in, the claim hands out AAA, leaving one of three. That reads 剩余33% with a
        // progress of 1, and the button turns into the copy action.
        TestServer.signIn(5);
        activity.findViewById(R.id.gift_btn).performClick();
        TestServer.deliver();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("礼包码：AAA", text(R.id.tv_gift_code));
        assertEquals(View.VISIBLE, visibility(R.id.tv_gift_code));
        assertEquals("剩余33%", text(R.id.gift_detail_remain_count));
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.gift_detail_progressbar)).getProgress());
        assertEquals("复制", text(R.id.gift_btn));

        // The copy action puts the claimed code, AAA, on the system clipboard as its first clip
        // item.
        activity.findViewById(R.id.gift_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AAA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The right-hand title action is expected to open MyGiftActivity.
        activity.findViewById(R.id.right_text).performClick();
        assertEquals("com.ll.llgame.module.gift.view.activity.MyGiftActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeGiftWithNoneLeftCannotBeClaimedAndShowsNoDownload() {
        // Gift 202 is a recharge gift, gift_type 1, with a total_count of 5 and no codes. It reads
        // 剩余0%, the claim button is disabled, and the condition and download views are hidden.
        TestServer.fill(GAME + " gift { gift { gift_id: 202 game_id: 101 title: '充值礼包' gift_type: 1 total_count: 5 } }");
        open(202L);
        assertEquals("已领完", text(R.id.gift_btn));
        assertFalse(activity.findViewById(R.id.gift_btn).isEnabled());
        assertEquals("剩余0%", text(R.id.gift_detail_remain_count));
        assertEquals(View.GONE, visibility(R.id.gift_condition_content));
        assertEquals(View.GONE, visibility(R.id.gift_detail_download_btn));
    }

    @Test
    public void missingGiftIdEndsTheScreenWithoutARequest() {
        // Without an id extra the activity finishes at once. The title text stays empty while the
        // content layout remains visible.
        open(null);
        assertTrue(activity.isFinishing());
        assertEquals("", text(R.id.mid_title));
        assertEquals(View.VISIBLE, visibility(R.id.layout_gift_detail_content));
    }

    @Test
    public void unknownGiftShowsTheServersMessageAndATapRetries() {
        // The unknown id 404 fails to load. The status view offers a retry, and the toast carries
        // text containing 404.
        open(404L);
        assertEquals("加载失败，点击重试", statusView().getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));

        // The queued gift is re-keyed from 201 to 404 before the retry tap, so the retried request
        // finds it and the content shows.
        TestServer.fill(GAME + GIFT.replace("201", "404"));
        statusView().performClick();
        TestServer.deliver();
        assertEquals(View.VISIBLE, visibility(R.id.layout_gift_detail_content));
        assertEquals("新手礼包", text(R.id.tv_gift_title));
    }

    @Test
    public void signingInReloadsTheGiftWithTheUsersCode() {
        // The user's own entry for gift 201 holds the code MINE. Before sign-in no code view is
        // shown.
        TestServer.fill(GAME + GIFT + " my_gift { gift_id: 201 code: 'MINE' }");
        open(201L);
        assertEquals(View.GONE, visibility(R.id.tv_gift_code));

        // Signing in triggers a reload, and once delivered the screen shows the user's code, MINE,
        // with the copy action.
        TestServer.signIn(5);
        TestServer.deliver();
        assertEquals("礼包码：MINE", text(R.id.tv_gift_code));
        assertEquals("复制", text(R.id.gift_btn));
    }
}
