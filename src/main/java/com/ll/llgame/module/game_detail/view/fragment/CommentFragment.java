/*
 * Lists a game's comments through GameDetailSubCommentPresenter and reloads them after a login or
 * logout, after a comment is added, or on a presenter refresh. It holds two registrations: an
 * EventBusManager listener added in onPageLazyStart and an EventBus subscription made in
 * initViews. Both are dropped in onDestroyView, where the presenter's onLoad also runs.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.adapter.GameDetailAdapter;
import com.ll.llgame.module.game_detail.callback.SectionCallback;
import com.ll.llgame.module.game_detail.presenter.GameDetailSubCommentPresenter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

/**
 * 点评
 */
public class CommentFragment extends GameDetailSubBaseFragment implements
        PayBalanceListener,
        SectionCallback.SectionRefreshCallback {

    private GameDetailAdapter adapter = new GameDetailAdapter();
    private SectionCallback.SectionListener presenter;

    @Override
    public void loadData(int pullDownPageNo, int pageSize,
                         com.chad.library.a.a.e_2 callbackWrap) {
        presenter.onItemChanged(pullDownPageNo, pageSize, callbackWrap);
    }

    /**
     * Callers are onRefresh, onLoginStateChanged and onAddCommentSuccessEvent. The adapter is
     * attached only in base onPageLazyStart, so any reload asked for before that is simply lost.
     */
    public void refreshList() {
        // There is nothing to reload until the adapter is on its list.
        if (getAdapter() == null || getAdapter().getRecyclerView() == null) {
            return;
        }

        getAdapter().reload();
    }

    @Override
    public void onRefresh() {
        // clear data
        adapter.a(new ArrayList());
        // If the adapter is not attached yet, refreshList returns and the list stays empty without
        // a reload.
        refreshList();
    }

    @Override
    public void onPageLazyStart() {
        super.onPageLazyStart();
        EventBusManager.getInstance().addListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(new CommonItemDecoration(getContext()));
        // Registered with each view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        // softData is already parsed when this runs, because base initViews calls parseSoftData
        // before initPresenter.
        presenter = new GameDetailSubCommentPresenter();
        presenter.onBind(this);
        presenter.onGameClick(softData);
    }

    @Override
    protected CharSequence getEmptyText() {
        // Returning null makes base initViews skip setting any text on the empty-data card.
        return null;
    }

    @Override
    public com.chad.library.a.a.c_2 getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onLoad();
        }
        EventBusManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoginStateChanged(int type) {
        // Only a login or a logout triggers a reload; other values are ignored.
        if (type == EventBusManager.TYPE_LOGIN || type == EventBusManager.TYPE_LOGOUT) {
            refreshList();
        }
    }

    /**
     * Delivered on the main thread. Any non-null event triggers a reload, subject to the
     * attachment check in refreshList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentSuccessEvent(Events.AddCommentSuccessEvent event) {
        if (event == null) {
            return;
        }

        refreshList();
    }
}
