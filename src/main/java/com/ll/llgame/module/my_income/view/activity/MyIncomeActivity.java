/*
 * Shows the user's income screen: a balance summary with total income and amount withdrawn, two
 * swipeable record tabs, a withdraw button and a tips link. onCreate inflates the binding,
 * registers on the default EventBus, builds the toolbar, status view and tabs, then attaches a
 * CashIncomePresenter whose loaded summary comes back through showIncome. Events from the bus
 * drive the rest: a detail event lays a full-screen detail card over frameRoot, and a refresh
 * event reloads the summary and both tab fragments. onDestroy detaches the presenter and
 * unregisters from the bus, undoing what onCreate set up.
 */
package com.ll.llgame.module.my_income.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.d.a_2;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.watermark.WaterMarkBuilder;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.binding.MyIncomeBinding;
import com.ll.llgame.binding.IncomeDetailViewBinding;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.common.utils.DiscountUtils;
import com.ll.llgame.module.my_income.contract.IncomeContract;
import com.ll.llgame.module.my_income.model.IncomeDetail;
import com.ll.llgame.module.my_income.model.IncomeInfo;
import com.ll.llgame.module.my_income.presenter.CashIncomePresenter;
import com.ll.llgame.module.my_income.view.fragment.IncomeFragment;
import com.ll.llgame.module.my_income.view.fragment.IncomeRecordFragment;
import com.ll.llgame.module.my_income.view.fragment.WithdrawRecordFragment;
import com.ll.llgame.utils.PriceFormatter;
import com.ll.llgame.utils.TimeFormatter;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.StringFormatter;

import config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IncomeContract.IncomeView so the presenter can push the loaded summary into
 * showIncome and reach the activity through getHost.
 */
public final class MyIncomeActivity extends BaseActivity implements IncomeContract.IncomeView {

    /**
     * Companion declares no members beyond a private constructor, so this instance carries no
     * state.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned in onCreate and read by every other method, so none of them may run before
     * onCreate. showIncomeDetail declares a local with the same name that hides this field.
     */
    private MyIncomeBinding binding;
    private a_2 statusView;

    private IncomeContract.IncomePresenter presenter;
    /**
     * Both fields are typed as IncomeFragment and created in initTabs. refreshData calls refresh
     * on each, which is only valid once initTabs has run.
     */
    private IncomeFragment incomeRecordFragment;
    private IncomeFragment withdrawRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyIncomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // Paired with the unregister in onDestroy; without that call the bus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initViews();
        // Runs after initViews because loading ends in showIncome, which needs statusView and
        // the bindings. refreshData also needs the tab fragments created there.
        initPresenter();
        initListeners();
        StatisticsManager.getInstance().newEvent().report(3300);
    }

    private void initViews() {
        initToolbar();
        initStatusView();
        initTabs();
    }

    private void initToolbar() {
        binding.titleBar.setTitle("我的收益");
        binding.titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIncomeActivity.this.finish();
            }
        });
    }

    private void initStatusView() {
        this.statusView = new a_2();
        statusView.a(binding.frameRoot, binding.content);
        statusView.a(1);
    }

    private void initTabs() {
        List<TabIndicator.TabInfo> tabs = new ArrayList<>();
        incomeRecordFragment = new IncomeRecordFragment();
        withdrawRecordFragment = new WithdrawRecordFragment();
        tabs.add(new TabIndicator.TabInfo(0, "收入记录", incomeRecordFragment));
        tabs.add(new TabIndicator.TabInfo(1, "提现记录", withdrawRecordFragment));
        binding.myIncomeIndicator.setup(0, tabs, binding.viewPager, this);
        binding.myIncomeIndicator.getSlidingTabLayout().setTabSpaceEqual(false);
        binding.myIncomeIndicator.getSlidingTabLayout().notifyDataSetChanged();
        binding.myIncomeIndicator.getSlidingTabLayout().setTabPadding(15);
        binding.myIncomeIndicator.getSlidingTabLayout().setTextsize(14);
        binding.myIncomeIndicator.getSlidingTabLayout().setTextUnselectColor(getResources().getColor(R.color.font_gray_333));
        binding.myIncomeIndicator.getSlidingTabLayout().setIndicatorColor(getResources().getColor(R.color.primary_color));
        // The page listener is only added later in initListeners and fires on page changes, so the
        // first tab's title style has to be applied here by hand.
        binding.myIncomeIndicator.setCurrentTabByTabId(0);
        highlightTab(binding.myIncomeIndicator.getTabPosById(0));
    }

    /**
     * Gives the tab at selectedIndex the selected style and every other tab the normal style. An
     * index outside 0..tabCount-1 leaves all tabs normal, and a missing sliding layout makes the
     * call do nothing.
     */
    private void highlightTab(int selectedIndex) {
        if (binding.myIncomeIndicator.getSlidingTabLayout() == null) return;
        for (int i = 0, n = binding.myIncomeIndicator.getSlidingTabLayout().getTabCount(); i < n; ++i) {
            if (i == selectedIndex) {
                binding.myIncomeIndicator.getSlidingTabLayout().getTitleView(i).setTextAppearance(this, R.style.TabIndicatorSelectedStyle);
            } else {
                binding.myIncomeIndicator.getSlidingTabLayout().getTitleView(i).setTextAppearance(this, R.style.TabIndicatorNormalStyle);
            }
        }
    }

    private void initPresenter() {
        presenter = new CashIncomePresenter();
        presenter.attachView(this);
        presenter.loadIncomeInfo();
    }

    private void initListeners() {
        // The clicked view's context is this activity, so the withdraw screen starts from here.
        binding.withdrawButton.setOnClickListener(view -> ActivityLauncher.startWithdrawActivity(view.getContext()));

        binding.tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty title together with the tips URL from UrlConfig.
                ActivityLauncher.startWebActivity(MyIncomeActivity.this, "", UrlConfig.Web.MY_INCOME_TIPS);
                StatisticsManager.getInstance().newEvent().report(3302);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the income and withdraw tabs in the order initTabs added
                // them. Any other position gets the restyle but reports no event.
                highlightTab(position);
                switch (position) {
                    case 0:
                        StatisticsManager.getInstance().newEvent().report(3303);
                        break;
                    case 1:
                        StatisticsManager.getInstance().newEvent().report(3304);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Repeats the status call from initStatusView, then reloads the summary, which ends in
     * showIncome, and asks both record fragments to reload their lists.
     */
    private void refreshData() {
        statusView.a(1);
        presenter.loadIncomeInfo();
        incomeRecordFragment.refresh();
        withdrawRecordFragment.refresh();
    }

    @Override
    public void showIncome(IncomeInfo incomeInfo) {
        statusView.a();
        // A null result is swapped for a fresh IncomeInfo, so the fields show its defaults instead
        // of throwing on the getters below.
        IncomeInfo info = incomeInfo == null ? new IncomeInfo() : incomeInfo;
        // Every money value on this screen is formatted with formatDecimal and the argument 2.
        binding.balance.setText(PriceFormatter.formatDecimal(info.getAvailable(), 2));
        binding.totalIncome.setText(StringFormatter.format("累计收入：%s", PriceFormatter.formatDecimal(info.getTotal(), 2)));
        binding.totalWithdraw.setText(StringFormatter.format("已提现：%s", PriceFormatter.formatDecimal(info.getWithdrawn(), 2)));
        binding.tips.setText(info.getShareTips());
    }

    @Override
    public ViewHost getHost() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is always set in onCreate, so detaching it here cannot hit null.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void showIncomeDetail(IncomeDetail detail) {
        // Each call inflates a new card. Two detail events stack two cards, and each close button
        // removes only its own card.
        final IncomeDetailViewBinding binding = IncomeDetailViewBinding.inflate(getLayoutInflater());

        // The background repeats the user's uin as a light grey watermark tilted by -30 degrees,
        // with text size converted from 12dp to pixels.
        binding.incomeDetailWaterBg.setBackground(
                new WaterMarkBuilder()
                        .setRotation(-30)
                        .setBackgroundColor(getResources().getColor(android.R.color.transparent))
                        .setTextColor(Color.parseColor("#E2DFDF"))
                        .setTextSize(DensityUtils.dp2px(getResources(), 12))
                        .setText(String.valueOf(SessionHelper.getUserInfo().getUin()))
                        .build());

        binding.incomeDetailGameName.setText(detail.getGameName());
        // Platform 101 shows the Apple icon, anything else the Android one
        binding.incomeDetailGameName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                detail.getPlatform() == 101 ? R.drawable.icon_apple : R.drawable.icon_android,
                0);
        // Widening to long before multiplying by 1000 turns seconds into milliseconds without int
        // overflow: 1,700,000,000 * 1000 exceeds the int range, but as a long it is exact.
        binding.incomeDetailTime.setText(StringFormatter.format("消费时间：%s", TimeFormatter.formatTime(((long) detail.getConsumeTime()) * 1000)));
        binding.incomeDetailAccount.setText(StringFormatter.format("消费用户：%s", detail.getAccount()));
        binding.incomeDetailOriginPrice.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getOriginPrice(), 2)));
        binding.incomeDetailFirstDiscount.setText(DiscountUtils.formatDiscount(detail.getFirstDiscount()));
        binding.incomeDetailVoucher.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getVoucher(), 2)));
        binding.incomeDetailDiscount.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getDiscount(), 2)));
        binding.incomeDetailWelfare.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getWelfare(), 2)));
        binding.incomeDetailCredit.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getCredit(), 2)));
        binding.incomeDetailRealCharge.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getRealCharge(), 2)));
        binding.incomeDetailPercentage.setText(detail.getPercentage());
        binding.incomeDetailTotalMoney.setText(StringFormatter.format("￥%s", PriceFormatter.formatDecimal(detail.getTotalMoney(), 2)));
        // The discount type is inserted into the income_detail_discount_type format string.
        binding.incomeDetailDiscountType.setText(getString(R.string.income_detail_discount_type, detail.getDiscountType()));

        // Inside this listener, binding means the local card binding, so the code names
        // MyIncomeActivity.this.binding explicitly to reach the activity's root.
        binding.incomeDetailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIncomeActivity.this.binding.frameRoot
                        .removeView(binding.getRoot());
            }
        });

        // Added last and at MATCH_PARENT size, the card draws above the whole page until its close
        // button removes it.
        MyIncomeActivity.this.binding.frameRoot.addView(binding.getRoot(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowIncomeDetailEvent(Events.ShowIncomeDetailEvent e) {
        // Events without detail data are ignored, so no empty card is shown and no statistic is
        // reported.
        if (e == null || e.getData() == null) return;
        IncomeDetail detail = e.getData();
        showIncomeDetail(detail);
        StatisticsManager.getInstance().newEvent().report(3305);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyIncomeEvent(Events.RefreshMyIncomeEvent e) {
        // A null event is ignored; any other refresh event reloads the summary and both tabs.
        if (e == null) return;
        refreshData();
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
