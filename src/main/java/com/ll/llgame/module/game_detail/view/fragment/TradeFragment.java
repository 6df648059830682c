/*
 * Lists a game's accounts for sale through ExchangePresenter and turns the no-data title into sell
 * and recycle entrances. setButtons chooses which entrances appear from two flags and reports
 * statistics for taps and for showing the recycle entrance. onReset hides the title. The list
 * reloads on RefreshExchangeListEvent from EventBus, subscribed in initViews and unsubscribed in
 * onDestroyView, where the presenter's onLoad also runs.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.adapter.GameAccountAdapter;
import com.ll.llgame.module.game_detail.callback.GiftCallback;
import com.ll.llgame.module.game_detail.presenter.ExchangePresenter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;
import com.xxlib.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeFragment extends GameDetailSubBaseFragment implements
        GiftCallback.GiftStateCallback {
    private GameAccountAdapter adapter = new GameAccountAdapter();
    private GiftCallback.GiftListener presenter;
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void loadData(int pullDownPageNo, int pageSize,
                         com.chad.library.a.a.e_2 callbackWrap) {
        // The null check covers calls made before initPresenter has set the presenter.
        if (presenter != null) {
            presenter.onItemChanged(pullDownPageNo, pageSize, callbackWrap);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onLoad();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public com.chad.library.a.a.c_2 getAdapter() {
        return adapter;
    }

    @Override
    public void setButtons(boolean showBuy, boolean showRecycle) {
        // Removes the bottom decoration that initViews added; onReset does not add it back.
        mRecyclerView.removeItemDecoration(itemDecoration);
        mNoDataTitle.setTitle("小号交易");
        // With both flags, sell sits on the left (a tap reports 1745) and recycle on the right (a
        // tap reports nothing). With buy only, sell sits on the left and a tap reports nothing.
        // With recycle only, recycle sits on the left and a tap reports 1747. With neither flag,
        // only the title is set.
        if (showBuy && showRecycle) {
            mNoDataTitle.setLeftEntrance("卖号", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startSellAccount(softData.getAppId());
                    StatisticsManager.getInstance().newEvent()
                            .put("appName", softData.getBase().getAppName())
                            .put("pkgName", softData.getBase().getPkgName())
                            .report(1745);
                }
            });
            // The label shows the recycle ratio times 100, truncated to an int: 0.5 gives 50 and
            // 0.255 gives 25.
            mNoDataTitle.setRightEntrance(AppUtils.getContext().getString(
                    R.string.game_detail_sub_recycle_title,
                    (int)(softData.getRecycleInfo().getRecycleRatio() * 100)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startRecycleAccount(softData.getAppId());
                }
            });
        } else if (showBuy) {
            mNoDataTitle.setLeftEntrance("卖号", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startSellAccount(softData.getAppId());
                }
            });
        } else if (showRecycle) {
            mNoDataTitle.setLeftEntrance(AppUtils.getContext().getString(
                    R.string.game_detail_sub_recycle_title,
                    (int)(softData.getRecycleInfo().getRecycleRatio() * 100)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startRecycleAccount(softData.getAppId());
                    StatisticsManager.getInstance().newEvent()
                            .put("appName", softData.getBase().getAppName())
                            .put("pkgName", softData.getBase().getPkgName())
                            .report(1747);
                }
            });
        }
        // The title is made visible in every branch, including when both flags are false.
        mNoDataTitle.setVisibility(View.VISIBLE);

        // 显示回收入口时候的埋点上报
        if (showRecycle) {
            StatisticsManager.getInstance().newEvent()
                    .put("appName", softData.getBase().getAppName())
                    .put("pkgName", softData.getBase().getPkgName())
                    .report(1746);
        }
    }

    @Override
    public void onReset() {
        mNoDataTitle.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeListEvent(Events.RefreshExchangeListEvent event) {
        if (event == null) {
            return;
        }

        // Ignores the event until the adapter is on its list.
        if (getAdapter() == null
                || getAdapter().getRecyclerView() == null) {
            return;
        }

        getAdapter().reload();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The decoration is stored in a field so that setButtons can remove this exact instance.
        itemDecoration = new CommonItemDecoration.Builder(getContext())
                .setSize(10f)
                .setMode(CommonItemDecoration.Mode.BOTTOM)
                .setColor(0)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        // Registered with each view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new ExchangePresenter();
        presenter.onBind(this);
        // softData is already parsed here; the tap handlers in setButtons also read its app id,
        // names and recycle ratio.
        presenter.onGameClick(softData);
    }

    @Override
    protected CharSequence getEmptyText() {
        return "暂时还没有商品哦~";
    }
}
