/*
 * Tests the income summary presenter and the two list callbacks against TestServer. A recording
 * view appends one marker per call to calls and keeps the last summary shown. loginTip resets
 * dialogs, delivers, and returns the message of any new alert dialog, which is how a signed-out
 * request is detected. reports gathers log lines under the IncomeReporter tag, and rows builds a
 * sink that copies rows into a given list and records markers. Each test therefore checks both the
 * data and the exact sequence of calls.
 */
package com.ll.llgame.module.my_income.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;
import com.ll.llgame.module.my_income.contract.IncomeSummaryContract;
import com.ll.llgame.module.my_income.model.IncomeDetailItem;
import com.ll.llgame.module.my_income.model.IncomeListItem;
import com.ll.llgame.module.my_income.model.IncomeSummary;
import com.ll.llgame.module.my_income.repository.IncomeRepository;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IncomePresentersTest {
    /**
     * Every view call and sink call appends a marker here, so tests compare the whole sequence,
     * not just the last call.
     */
    private final List<String> calls = new ArrayList<>();
    private BaseActivity host;
    private IncomeSummary summary;

    @Before
    public void setUp() {
        // A plain BaseActivity serves as the host that the view hands back through getHost.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private IncomeSummaryPresenter presenter() {
        IncomeSummaryPresenter presenter = new IncomeSummaryPresenter();
        presenter.attach(new IncomeSummaryContract.View() {
            public void showSummary(IncomeSummary s) {
                calls.add("summary");
                summary = s;
            }

            public void showLoading() {
                calls.add("loading");
            }

            public void hideLoading() {
                calls.add("hide");
            }

            public void showDetailInfo(String info) {
                calls.add("detail " + info);
            }

            public ViewHost getHost() {
                return host;
            }
        });
        return presenter;
    }

    private static String loginTip() {
        // Resetting first keeps a dialog from an earlier step from being mistaken for this one;
        // null means the delivered answers raised no alert.
        ShadowAlertDialog.reset();
        TestServer.deliver();
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String reports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IncomeReporter")) {
            reports.add(item.msg);
        }
        return reports.toString();
    }

    private <T> e_2<T> rows(final List<T> into) {
        // The first a copies a page of rows into the given list, and the second a records the end;
        // both add a marker so a test can tell whether either ran.
        return new e_2<T>() {
            public void a(List<T> list) {
                into.addAll(list);
                calls.add("rows");
            }

            public void a() {
                calls.add("end");
            }
        };
    }

    @Test
    public void summaryKeepsItsFirstSixItems() {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            // Seven items are filled so the cut to six shows; item i is named from i with value
            // i.00, so the sixth is "游戏6" with "6.00".
            items.append(" items { name: \"游戏").append(i).append("\" value: \"").append(i).append(".00\" }");
        }
        TestServer.fill("summary { total: 10 withdrawn: 3" + items + " }");
        TestServer.signIn(1);
        presenter().loadSummary();
        TestServer.deliver();

        assertEquals(Arrays.asList("summary"), calls);
        assertEquals(10, summary.getTotal(), 0);
        assertEquals(3, summary.getWithdrawn(), 0);
        assertEquals(6, summary.getItems().size());
        // The sixth kept item reports index 5, so indexes count from 0 in fill order.
        assertEquals(5, summary.getItems().get(5).getIndex());
        assertEquals("游戏6 6.00", summary.getItems().get(5).getName() + " " + summary.getItems().get(5).getValue());
    }

    @Test
    public void emptySummaryToastsAndSignedOutGetsOnlyTheLoginTip() {
        TestServer.fill("");
        TestServer.signIn(1);
        presenter().loadSummary();
        TestServer.deliver();
        // An empty server still calls showSummary, but with null, and a network-error toast
        // appears.
        assertEquals(Arrays.asList("summary"), calls);
        assertNull(summary);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        calls.clear();
        TestServer.signOut();
        presenter().loadSummary();
        assertEquals("登录已失效，请重新登录", loginTip());
        // Signed out, loadSummary only raises the login dialog: no loading, hide or summary call
        // reaches the view.
        assertEquals(0, calls.size());
    }

    @Test
    public void detailGoesToTheViewAndItsResultIsReported() {
        TestServer.fill("income_detail { id: 7 info: \"充值分成 7.70 元\" }");
        TestServer.signIn(1);
        IncomeSummaryPresenter presenter = presenter();
        presenter.loadDetail(7);
        TestServer.deliver();
        // The detail text goes straight to showDetailInfo with no loading markers, and one report
        // line with result=1 is logged.
        assertEquals(Arrays.asList("detail 充值分成 7.70 元"), calls);
        assertEquals("[income detail result=1]", reports());

        presenter.loadDetail(8);
        TestServer.deliver();
        // An unknown id gives a toast naming it and adds no view call.
        assertEquals("没有该收益：8", ShadowToast.getTextOfLatestToast());

        TestServer.signOut();
        presenter.loadDetail(7);
        assertEquals("登录已失效，请重新登录", loginTip());
        assertEquals(1, calls.size());
        // Signed out, the detail request neither reaches the view nor writes another report line.
        assertEquals("[income detail result=1]", reports());
    }

    @Test
    public void listCallbacksMakeRowsAndLeaveSignedOutUsersToTheLoginTip() {
        TestServer.fill("income { name: \"收入1\" amount: 1.5 time: 60 type: 2 remark: \"分成\" } income { name: \"收入2\" }"
                + " withdraw { name: \"提现1\" amount: 3 time: 120 status: 1 }");
        TestServer.signIn(1);
        List<IncomeListItem> income = new ArrayList<>();
        List<IncomeDetailItem> withdraw = new ArrayList<>();
        IncomeRepository.fetchIncomeList(0, 15, new IncomeListCallback(rows(income)));
        IncomeRepository.fetchWithdrawList(0, 15, new IncomeDetailCallback(rows(withdraw)));
        // Both repository requests are answered by this one deliver; each callback passes its rows
        // to the sink, and the end method is not called here.
        TestServer.deliver();

        assertEquals(Arrays.asList("rows", "rows"), calls);
        // Income 2 has only its name filled. Amount 1.5 and time 60 pass through unchanged, and
        // the withdraw amount 3 prints as 3.0 because getAmount returns a floating value.
        assertEquals("收入1 1.5 60 收入2", income.get(0).getName() + " " + income.get(0).getAmount() + " "
                + income.get(0).getTime() + " " + income.get(1).getName());
        assertEquals("提现1 3.0 120 1", withdraw.get(0).getName() + " " + withdraw.get(0).getAmount() + " "
                + withdraw.get(0).getTime() + " " + withdraw.get(0).getStatus());

        calls.clear();
        TestServer.signOut();
        IncomeRepository.fetchIncomeList(0, 15, new IncomeListCallback(rows(income)));
        assertEquals("登录已失效，请重新登录", loginTip());
        IncomeRepository.fetchWithdrawList(0, 15, new IncomeDetailCallback(rows(withdraw)));
        assertEquals("登录已失效，请重新登录", loginTip());
        // Signed out, neither callback reaches its sink, and each request raises its own login
        // dialog.
        assertEquals(0, calls.size());
    }
}
