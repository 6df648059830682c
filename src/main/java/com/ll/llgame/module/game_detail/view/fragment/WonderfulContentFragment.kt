/*
 * Shows a game's activity notices in a paged list backed by ActivityPresenter, which initPresenter
 * binds to this fragment and hands the game's softData. Page loads go straight to the presenter.
 * Tapping a notice opens its URL in a web activity and reports a statistics event carrying the
 * game and notice details.
 */
package com.ll.llgame.module.game_detail.view.fragment

import android.os.Bundle
import android.view.View
import com.app.proto.net.ViewHost
import com.chad.library.a.a.c_2
import com.chad.library.a.a.d_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.module.game_detail.adapter.ActivityNoticeAdapter
import com.ll.llgame.module.game_detail.adapter.item.ActivityItemData
import com.ll.llgame.module.game_detail.callback.ReplyCallback
import com.ll.llgame.module.game_detail.presenter.ActivityPresenter
import com.ll.llgame.view.widget.decoration.CommonItemDecoration

/**
 *  游戏详情 精彩内容
 */

class WonderfulContentFragment: GameDetailSubBaseFragment(), ReplyCallback.ReplyDataCallback {

    /**
     * Assigned only in initPresenter, so a loadData call before that throws the
     * uninitialized-property exception.
     */
    private lateinit var presenter: ReplyCallback.ReplyListener

    private var adapter = ActivityNoticeAdapter().apply {
        a(object : c_2.b_2 {

            override fun a(adapter: c_2<com.chad.library.a.a.c.c_2, d_2<*>>?, view: View?, position: Int) {
                // The position indexes adapter.data directly, so it must lie within the current
                // data list.
                if (adapter != null) {
                    // Every item in this adapter must be ActivityItemData, or the cast throws.
                    val data = adapter.data[position] as ActivityItemData
                    val noticeInfo  = data.getNotice()
                    // The title is passed as an empty string, so only the notice URL decides what
                    // page opens.
                    ActivityLauncher.startWebActivity(this@WonderfulContentFragment.getContext(), "", noticeInfo.getUrl())
                    // This fires after the page is launched. softData comes from the base
                    // fragment, and the notice id is sent as a string under event id 1785.
                    StatisticsManager.getInstance().newEvent()
                            .put("appName", softData.getBase().getAppName())
                            .put("pkgName", softData.getBase().getPkgName())
                            .put("title", noticeInfo.getTitle())
                            .put("noticeID", noticeInfo.getId().toString())
                            .report(1785)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.addItemDecoration(CommonItemDecoration(getContext()))
    }

    override fun getAdapter(): c_2<*, out d_2<*>> = adapter

    override fun loadData(startPage: Int, perPage: Int, loadCallback: e_2<*>) {
        presenter.onItemChanged(startPage, perPage, loadCallback)
    }

    /**
     * The presenter is bound to this fragment first and then given the game's softData, and
     * loadData relies on this having run.
     */
    override fun initPresenter() {
        presenter = ActivityPresenter()
        presenter.onBind(this)
        presenter.onGameClick(softData)
    }

    override fun getEmptyText(): CharSequence = "精彩内容，敬请期待"

    override fun getViewHost(): ViewHost? = this
}
