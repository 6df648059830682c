/*
 * Shows a game's activity notices as a paged list. The presenter is built in initPresenter with
 * this fragment and then handed the parsed softData, and it serves each page that the base loader
 * requests. Tapping a row opens the notice's URL and reports the tap.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.game_detail.adapter.ActivityNoticeAdapter;
import com.ll.llgame.module.game_detail.adapter.item.ActivityItemData;
import com.ll.llgame.module.game_detail.callback.ListCallback;
import com.ll.llgame.module.game_detail.presenter.GameDetailSubActivityAndNoticePresenter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

public class ActivityFragment extends GameDetailSubBaseFragment implements
        ListCallback.RefreshCallback {
    private ActivityNoticeAdapter adapter = new ActivityNoticeAdapter();
    private ListCallback.ItemCallback presenter;
    private RecyclerView.ItemDecoration itemDecoration;

    public ActivityFragment() {
        super();

        // The callback given to adapter.a opens the tapped notice's URL in a web page titled 活动详情.
        // It then reports event 1755 with the notice title and its id as a string.
        adapter.a(new com.chad.library.a.a.c_2.b_2() {
            @Override
            public void a(com.chad.library.a.a.c_2 adapter, View view, int position) {
                // This parameter shadows the adapter field, so the null check applies to the
                // adapter instance the callback receives.
                if (adapter == null) {
                    return;
                }

                // Assumes every data item is an ActivityItemData and that position indexes into
                // the adapter's current data.
                ActivityItemData activityItem = (ActivityItemData) adapter.getData()
                        .get(position);
                String url = activityItem.getNotice().getUrl();
                ActivityLauncher.startWebActivity(getContext(), "活动详情", url);

                StatisticsManager.getInstance().newEvent()
                        .put("title", activityItem.getNotice().getTitle())
                        .put("noticeID", String.valueOf(activityItem.getNotice().getId()))
                        .report(1755);
            }
        });
    }

    @Override
    protected void loadData(int pullDownPageNo, int pageSize,
                            com.chad.library.a.a.e_2 callbackWrap) {
        // loadData is reached only through the loader that base initViews registers after
        // initPresenter, so presenter is already set here.
        presenter.onItemChanged(pullDownPageNo, pageSize, callbackWrap);
    }

    @Override
    protected com.chad.library.a.a.c_2 getAdapter() {
        return adapter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        itemDecoration = new CommonItemDecoration(getContext());
        // super.initViews must run first: it parses softData, builds the presenter and sets the
        // layout manager on the bound mRecyclerView.
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initPresenter() {
        presenter = new GameDetailSubActivityAndNoticePresenter(this);
        presenter.onGameClick(softData);
    }

    /**
     * Does nothing, so a refresh request leaves the current list as it is.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected CharSequence getEmptyText() {
        return "精彩内容，敬请期待";
    }
}
