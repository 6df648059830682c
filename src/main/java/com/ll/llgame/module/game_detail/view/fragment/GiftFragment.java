/*
 * Lists a game's gift packs through GiftPresenter. onReset shows the no-data title with a My-Gifts
 * entrance on the left and a feedback entrance on the right, and onRefresh hides that title again.
 * As an EventBusManager listener added on lazy start, the fragment reloads its adapter on each
 * login state change.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import android.view.View;

import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.game_detail.adapter.GameGiftAdapter;
import com.ll.llgame.module.game_detail.callback.TabCallback;
import com.ll.llgame.module.game_detail.presenter.GiftPresenter;
import com.xxlib.utils.AppUtils;

public class GiftFragment extends GameDetailSubBaseFragment implements
        PayBalanceListener, TabCallback.TabStateCallback {
    private GameGiftAdapter adapter = new GameGiftAdapter();
    private TabCallback.TabListener presenter;

    @Override
    public void loadData(int pullDownPageNo, int pageSize,
                         com.chad.library.a.a.e_2 callbackWrap) {
        // The null check covers calls made before initPresenter has set the presenter.
        if (presenter != null) {
            presenter.onItemChanged(pullDownPageNo, pageSize, callbackWrap);
        }
    }

    @Override
    public com.chad.library.a.a.c_2 getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed here and again in onDestroy, so a fragment whose view was never
        // created is still removed.
        EventBusManager.getInstance().removeListener(this);
        if (presenter != null) {
            presenter.onLoad();
        }
    }

    @Override
    public void onPageLazyStart() {
        super.onPageLazyStart();
        EventBusManager.getInstance().addListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new GiftPresenter();
        presenter.onBind(this);
        presenter.onGameClick(softData);
    }

    @Override
    public void onReset() {
        mNoDataTitle.setTitle("游戏礼包");
        // Both entrances launch using AppUtils.getCurrentContext() rather than the fragment's own
        // context.
        mNoDataTitle.setLeftEntrance("我的礼包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startMyGift(AppUtils.getCurrentContext());
            }
        });
        mNoDataTitle.setRightEntrance("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startFeedback(AppUtils.getCurrentContext());
            }
        });
        mNoDataTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        mNoDataTitle.setVisibility(View.GONE);
    }

    @Override
    public void onLoginStateChanged(int type) {
        // Reloads for any type value, whether or not it is a login or a logout.
        adapter.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().removeListener(this);
    }

    @Override
    protected CharSequence getEmptyText() {
        // The newline splits the empty-data hint into two lines on the card.
        return "暂无礼包，可在右上方提交反馈\n我们会第一时间处理您的问题哦~";
    }
}
