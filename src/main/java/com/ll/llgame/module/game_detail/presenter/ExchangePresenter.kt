/*
 * Builds the account-trading section of a game detail screen. onGameClick records the game and
 * decides whether sell and recycle entrances are offered, onBind wraps the view in an
 * ExchangeDelegate, and onLoad detaches it. onItemChanged requests account pages. On a non-empty
 * first page it prepends a title row with the chosen entrances; when that page is empty or fails,
 * it passes the sell and recycle flags to the view through setButtons. Each page's items go to the
 * adapter's a(...), and failures call its no-argument a().
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.proto.app.ExchangeProto
import com.proto.data.GameProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.module.exchange.request.ExchangeRequest
import com.ll.llgame.module.game_detail.adapter.item.TitleData
import com.ll.llgame.module.game_detail.callback.GiftCallback
import com.ll.llgame.module.main.item.AccountItemData
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils

class ExchangePresenter : GiftCallback.GiftListener {

    /**
     * 小号交易视图的代理器
     */
    inner class ExchangeDelegate : GiftCallback.GiftStateCallback {

        private var viewRef: GiftCallback.GiftStateCallback? = null

        fun setView(view: GiftCallback.GiftStateCallback?) {
            viewRef = view
        }

        fun clearView() {
            if (viewRef != null) {
                viewRef = null
            }
        }

        override fun setButtons(isSell: Boolean, isRecycle: Boolean) {
            viewRef?.let {
                it.setButtons(isSell, isRecycle)
            }
        }

        override fun onReset() {
            viewRef?.let {
                it.onReset()
            }
        }

    }

    private var delegate: ExchangeDelegate? = null

    private var isSellEnabled = false
    private var showRecycle = false

    private var softData: GameProto.SoftData? = null

    override fun onBind(view: GiftCallback.GiftStateCallback?) {
        // Each bind replaces the delegate; the request callbacks read the delegate field when they
        // fire, so they report to whichever view is bound at that moment.
        delegate = ExchangeDelegate().apply {
            setView(view)
        }
    }

    override fun onLoad() {
        // Drops the view reference but keeps the delegate, so later responses still feed the
        // adapter without touching the view.
        delegate?.let {
            it.clearView()
        }
    }

    override fun onGameClick(softData: GameProto.SoftData?) {
        this.softData = softData
        // softData must be non-null; this method and onItemChanged dereference it with !!, so
        // onGameClick has to run before any page is requested.
        this.isSellEnabled = softData!!.canSell

        // Recycling is offered only when recycle info exists, its ratio is above zero, and both
        // discount.value and discount.renewDiscount are at least 1. For example, ratio 0.5 with
        // value 1.0 and renewDiscount 1.0 gives true, while value 0.8 gives false.
        showRecycle = if (!softData.hasRecycleInfo()) {
            false
        } else {
            val recycleInfo = softData.recycleInfo
            if (recycleInfo.recycleRatio <= 0) {
                false
            } else {
                val appDiscount = softData.discount
                if (appDiscount.value < 1f) {
                    false
                } else {
                    val recycleDiscount = softData.discount
                    recycleDiscount.renewDiscount >= 1f
                }
            }
        }
    }

    override fun onItemChanged(page: Int, count: Int, adapter: e_2<c_2>?) {
        val result = ExchangeRequest.requestGameAccountList(
                softData!!.appId,
                page,
                count,
                object : RequestCallback {
                    override fun onProgress(first: Int, second: Int) {
                    }

                    override fun onSuccess(result: RequestResult) {
                        val data = result.data ?: let {
                            onFailure(result)
                            return
                        }

                        val pb_data = data as ExchangeProto.AccountExchangeProto
                        if (pb_data.result != 0) {
                            return onFailure(result)
                        }

                        val listData = ArrayList<c_2>()

                        val ld = pb_data.accountListRes
                        for (info in ld.accountList) {
                            // Each account becomes an item tagged with the detail-page source and
                            // given 15dp of horizontal padding, converted to pixels.
                            val item = AccountItemData().setAccountInfo(info)
                                .setSource("游戏详情页")
                                .setPaddingLeft(DensityUtils.dp2px(AppUtils.getContext(), 15f))
                                .setPaddingRight(DensityUtils.dp2px(AppUtils.getContext(), 15f))
                            listData.add(item)
                        }
                        // Only the first page decides the header. With no accounts, the view's own
                        // buttons are shown through setButtons; otherwise a title row carrying the
                        // entrances goes to the top of the list and the view is reset.
                        if (page == 0) {
                            if (listData.size <= 0) {
                                delegate?.setButtons(isSellEnabled, showRecycle)
                            } else {
                                val mainButtonTitle = TitleData()
                                mainButtonTitle.setTitle("小号交易")
                                    .setTopMargin(DensityUtils.dp2px(AppUtils.getContext(), 5f))

                                // The sell click opens the sell screen for this app and reports
                                // event 1745 with the app and package names, reading softData at
                                // click time.
                                val sellButton = TitleData.Entrance()
                                    .setEntranceText("卖号")
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            ActivityLauncher.startSellAccount(softData!!.appId)
                                            StatisticsManager.getInstance().newEvent().put("appName", softData!!.base.appName)
                                                    .put("pkgName", softData!!.base.pkgName)
                                                    .report(1745)
                                        }
                                    })
                                if (isSellEnabled) {
                                    mainButtonTitle.setFirstEntrance(sellButton)
                                }

                                if (showRecycle) {
                                    // The recycle label shows the ratio as a whole percentage, so
                                    // a ratio of 0.5 shows 50.
                                    val recycleButton = TitleData.Entrance()
                                        .setEntranceText(AppUtils.getApplication().getString(R.string.game_detail_sub_recycle_title, (softData!!.recycleInfo.recycleRatio * 100).toInt()))
                                        .setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(view: View?) {
                                                ActivityLauncher.startRecycleAccount(softData!!.appId)
                                                StatisticsManager.getInstance().newEvent().put("appName", softData!!.base.appName)
                                                        .put("pkgName", softData!!.base.pkgName)
                                                        .report(1747)
                                            }
                                        })
                                    // 若已有卖号入口，则回收入口作为第二个入口
                                    if (mainButtonTitle.firstEntrance != null) {
                                        mainButtonTitle.setSecondEntrance(recycleButton)
                                    } else {
                                        mainButtonTitle.setFirstEntrance(recycleButton)
                                    }
                                    // Event 1746 is reported each time the recycle entrance is
                                    // built for a first page, not on click.
                                    StatisticsManager.getInstance().newEvent().put("appName", softData!!.base.appName)
                                            .put("pkgName", softData!!.base.pkgName)
                                            .report(1746)
                                }
                                listData.add(0, mainButtonTitle)

                                delegate?.onReset()
                            }
                        }
                        // Later pages receive only account items; the title row is added on page 0
                        // alone.
                        adapter!!.a(listData)
                    }

                    override fun onFailure(result: RequestResult) {
                        // On failure, the first page still passes the sell and recycle flags to
                        // the view through setButtons.
                        if (page == 0) {
                            if (null != delegate) {
                                delegate?.setButtons(isSellEnabled, showRecycle)
                            }
                        }
                        adapter!!.a()
                    }
                }
        )
        // A false return is handled like a failed response: page 0 restores the buttons, then the
        // no-argument a() is called.
        if (!result) {
            if (page == 0) {
                delegate?.setButtons(isSellEnabled, showRecycle)
            }
            adapter!!.a()
        }
    }

}
