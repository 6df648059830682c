/*
 * Drives the recharge screen under Robolectric through the TestServer helper and a pay plugin
 * whose next payment answer a test can set. It checks the loading and error states, preset and
 * typed amounts, channel taps, payment results and the forwarding of lifecycle calls. Before each
 * test, setUp fills the server with two pay channels, signs in a user with balance 12.5 and reward
 * 3, and starts recording posted events; tearDown undoes both. Most tests go through open(), which
 * delivers the init reply before any assertion runs. Tests that place an order must poll with
 * waitFor rather than assert at once.
 */
package module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelio.wechatpay.plugin.PayPlugin;
import com.ll.llgame.R;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.pay.api.IActivityLifeCycleCallback;
import com.ll.llgame.testing.PostedEvents;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Text given to TestServer.fill with two channels, ids 1 and 512, in that order, so the
     * channel list has two rows: tapChannel(0) picks id 1 and tapChannel(1) picks id 512.
     */
    private static final String CHANNELS = "pay_init { pay_channel { channel_id: 1 name: '支付宝' }"
            + " pay_channel { channel_id: 512 name: '微信支付' } pay_config { extra: 'x' } }";

    private ActivityController<RechargeActivity> controller;
    private RechargeActivity activity;
    private PostedEvents posted;

    @Before
    public void setUp() {
        TestServer.fill(CHANNELS);
        // Balance 12.5 and reward 3 give the header text 12.50（含奖励3.00）, and a paid order of the
        // default 50 raises the balance to 62.5.
        SessionHelper.signIn(new UserInfo().setUin(8).setBalance(12.5f).setRewardAmount(3f));
        // Lets tests count RechargeSuccessEvent posts; it is stopped in tearDown so one test's
        // events do not reach the next.
        posted = PostedEvents.start();
    }

    @After
    public void tearDown() {
        posted.stop();
        TestServer.signOut();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the init request has
        // been sent but not yet answered.
        controller = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup();
        activity = controller.get();
        // Without this delivery the screen stays in its loading state, as the first test shows
        // before it calls deliver itself.
        TestServer.deliver();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EditText amount() {
        // The amount field is a widget with a clear button; its inner EditText is the one that
        // holds and filters the text.
        return ((com.ll.llgame.view.widget.EditTextWithClear) activity.findViewById(R.id.activity_recharge_et_input_amount)).getEditText();
    }

    /** The status view the state manager put over the content. */
    private TextView statusView() {
        ViewGroup root = activity.findViewById(R.id.recharge_root);
        // Counts on the status view being the last child of recharge_root; any view added after it
        // would be returned instead.
        return (TextView) root.getChildAt(root.getChildCount() - 1);
    }

    private void tapChannel(int position) {
        RecyclerView list = activity.findViewById(R.id.activity_recharge_rv_channel);
        // A RecyclerView that has never been measured and laid out has no attached children, so
        // findViewHolderForAdapterPosition would return null and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper while the order's worker thread finishes. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, each draining the main looper so that
        // callbacks posted from the worker thread run; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The latest dialog when it is the result's dialog, not the order's progress dialog. */
    private static AlertDialog resultDialog() {
        // Gives null while the progress dialog is the latest one, so a waitFor on a non-null
        // result keeps polling until the result dialog replaces it.
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null : (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithPresetsBalanceAndTheServersChannels() {
        controller = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup();
        activity = controller.get();
        // Checked before deliver: only the loading status is shown while the init reply is
        // pending.
        assertEquals("加载中…", statusView().getText().toString());

        TestServer.deliver();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_recharge_content).getVisibility());
        assertEquals("充值", text(R.id.mid_title));
        assertEquals("账单", text(R.id.right_text));
        // Both values are shown with two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        assertEquals("12.50（含奖励3.00）", text(R.id.recharge_my_money_info));
        assertEquals("50", amount().getText().toString());
        assertTrue(activity.findViewById(R.id.activity_recharge_money_item_50).isSelected());
        RecyclerView list = activity.findViewById(R.id.activity_recharge_rv_channel);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second channel (id 512) answers the tap with a toast asking for its client app to be
        // installed.
        tapChannel(1);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.right_text).performClick();
        // The bill tap must record a statistics event with id 2300 as the latest one before it
        // starts the bill screen.
        assertEquals(2300, StatisticsManager.getInstance().getEvents().get(StatisticsManager.getInstance().getEvents().size() - 1).id);
        assertEquals("com.ll.llgame.module.bill.view.activity.BillActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void presetsAndTypedAmounts() {
        open();
        activity.findViewById(R.id.activity_recharge_money_item_100).performClick();
        assertEquals("100", amount().getText().toString());
        assertTrue(activity.findViewById(R.id.activity_recharge_money_item_100).isSelected());
        assertFalse(activity.findViewById(R.id.activity_recharge_money_item_50).isSelected());

        // Typing after a preset deselects it, and two decimals are accepted: "100" then ".5" then
        // "55" gives "100.55".
        amount().append(".5");
        assertFalse(activity.findViewById(R.id.activity_recharge_money_item_100).isSelected());
        amount().append("55");
        assertEquals("100.55", amount().getText().toString());
        amount().setText("1234567");
        // The cursor goes after the seventh digit; an eighth integer digit is refused and the text
        // stays "1234567".
        amount().setSelection(7);
        amount().append("8");
        assertEquals("1234567", amount().getText().toString());
        amount().setText("");
        // A leading decimal point is refused on an empty field, so the text stays empty.
        amount().append(".5");
        assertEquals("", amount().getText().toString());
    }

    @Test
    public void initFailuresShowTheErrorStateAndATapRetries() {
        // With the user signed out, the init request fails: the content stays hidden, the retry
        // status shows and a dialog is up.
        TestServer.signOut();
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_recharge_content).getVisibility());
        assertEquals("加载失败，点击重试", statusView().getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An init reply with no channels still counts as a failed load: the retry toasts and the
        // content stays hidden.
        TestServer.fill("pay_init { }");
        TestServer.signIn(8);
        statusView().performClick();
        TestServer.deliver();
        assertEquals("请求失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_recharge_content).getVisibility());

        TestServer.fill(CHANNELS);
        statusView().performClick();
        TestServer.deliver();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_recharge_content).getVisibility());
    }

    @Test
    public void unpaidOrderToastsAndASecondTapPaysAndRaisesTheBalance() throws InterruptedException {
        open();
        tapChannel(0);
        // With no payment answer set, the first order ends with the failure toast and posts no
        // success event.
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, posted.count(Events.RechargeSuccessEvent.class));

        PayPlugin.answerNextPayment(PayPlugin.PAID);
        tapChannel(0);
        waitFor(() -> posted.count(Events.RechargeSuccessEvent.class) == 1);
        // 12.5 plus the default preset amount of 50 gives 62.5; the reward stays at 3.
        assertEquals(62.5f, SessionHelper.getUserInfo().getBalance(), 0f);
        assertEquals("62.50（含奖励3.00）", text(R.id.recharge_my_money_info));
    }

    @Test
    public void wrongAmountsAndExpiredLoginSendNoPayment() throws InterruptedException {
        open();
        amount().setText("");
        tapChannel(0);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Zero is treated like an empty field, and 50001 is over the 50000 limit for a single
        // recharge.
        amount().setText("0");
        tapChannel(0);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount().setText("50001");
        tapChannel(0);
        assertEquals("单次充值金额不能超过50000", ShadowToast.getTextOfLatestToast());

        amount().setText("50");
        // With the login cleared, the order fails on its worker thread with the expired-login
        // toast.
        SessionHelper.clearLoginState();
        tapChannel(0);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The reset clears the earlier toast, so the second wait only passes if the second tap
        // reports the expired login again.
        ShadowToast.reset();
        tapChannel(0);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedPaymentsShowTheirDialogs() throws InterruptedException {
        open();
        // Code 1003 gives the dialog about installing the client, and its positive button leaves
        // the activity open, unlike the FAILED dialog below, which finishes it.
        PayPlugin.answerNextPayment(1003);
        tapChannel(0);
        waitFor(() -> resultDialog() != null);
        AlertDialog wechat = resultDialog();
        assertEquals("交易失败，请检查您是否安装微信客户端", message(wechat));
        wechat.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(activity.isFinishing());

        PayPlugin.answerNextPayment(PayPlugin.FAILED);
        tapChannel(0);
        // The previous dialog stays the latest one until it is replaced, so the wait also demands
        // a different dialog.
        waitFor(() -> resultDialog() != null && resultDialog() != wechat);
        AlertDialog failed = resultDialog();
        assertEquals("抱歉，充值失败！", message(failed));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forwardsResumeAndActivityResultsToThePaySdk() {
        open();
        // calls[0] counts resumes, and calls[1] keeps the last request code passed on.
        int[] calls = new int[2];
        activity.setLifeCycleCallback(new IActivityLifeCycleCallback() {
            @Override
            public void onActivityResume() {
                calls[0]++;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls[1] = requestCode;
            }
        });
        // The callback is set after setup's first resume, so this pause and resume must produce
        // exactly one onActivityResume.
        controller.pause().resume();
        activity.onActivityResult(7, 0, null);
        assertEquals(1, calls[0]);
        assertEquals(7, calls[1]);
    }
}
