/*
 * Loads a game's gift list for the detail screen in pages and inserts one section header for
 * recharge gifts (type 2) and one for all other gifts. onGameClick stores the app id and names,
 * onBind wraps the view in a GiftDelegate, and onLoad detaches it. Paging sends the id of the last
 * gift received as a cursor instead of the page number. The header flags and the cursor carry over
 * between pages until a page of 0 or less resets them.
 */
package com.ll.llgame.module.game_detail.presenter

import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.proto.data.GameProto
import com.game.proto.GiftProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.module.game_detail.adapter.item.TitleData
import com.ll.llgame.module.game_detail.callback.TabCallback
import com.ll.llgame.module.gift.item.GiftRecordItem
import com.ll.llgame.request.GiftRequest
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils

class GiftPresenter : TabCallback.TabListener {

    /**
     * 领礼包的代理器
     */
    inner class GiftDelegate : TabCallback.TabStateCallback {

        private var viewRef: TabCallback.TabStateCallback? = null

        fun setView(view: TabCallback.TabStateCallback?) {
            viewRef = view
        }

        fun clearView() {
            if (viewRef != null) {
                viewRef = null
            }
        }

        override fun onReset() {
            viewRef?.let {
                it.onReset()
            }
        }

        override fun onRefresh() {
            viewRef?.let {
                it.onRefresh()
            }
        }

    }

    private var delegate: GiftDelegate? = null

    private var appId: Long = 0
    /**
     * Cursor sent with each request: 0 on the first page, then the id of the last gift in the
     * previous response.
     */
    private var lastGiftId: Long = 0

    /**
     * Each flag records that its header has been emitted, so each header appears at most once
     * across all pages since the last reset.
     */
    private var hasRechargeGift = false
    private var hasNormalGift = false

    private var packageName: String? = null
    private var appName: String? = null

    override fun onGameClick(softData: GameProto.SoftData?) {
        // Throws on a null softData; before the first call, requests use appId 0 and null names.
        appId = softData!!.appId
        packageName = softData.base.pkgName
        appName = softData.base.appName
    }

    override fun onBind(view: TabCallback.TabStateCallback?) {
        delegate = GiftDelegate().apply {
            setView(view)
        }
    }

    override fun onLoad() {
        delegate?.let {
            it.clearView()
        }
    }

    override fun onItemChanged(page: Int, count: Int, adapter: e_2<c_2>?) {
        if (page <= 0) {
            hasRechargeGift = false
            hasNormalGift = false
            lastGiftId = 0
        }

        // The page number is not sent; only count and the lastGiftId cursor describe the requested
        // page.
        val result = GiftRequest.requestGameGiftList(
                appId,
                lastGiftId,
                count,
                object : RequestCallback {
                    override fun onProgress(first: Int, second: Int) {
                    }

                    override fun onSuccess(result: RequestResult) {
                        val data = result.data as GiftProto.GameGiftProto

                        val data_msg = data.giftListRes
                        val data_list = data_msg.giftList

                        val listData = ArrayList<c_2>()

                        for (i in data_list.indices) {
                            val giftInfo = data_list[i]

                            // New entrance objects are built for every gift, but they are attached
                            // only when a header is added.
                            val myGiftButton = TitleData.Entrance()
                                    .setEntranceText("我的礼包")
                                    .setOnClickListener(MyGiftClickListener)
                            val feedbackButton = TitleData.Entrance()
                                    .setEntranceText("反馈")
                                    .setOnClickListener(FeedbackClickListener)

                            // A first page of types [2, 2, 1] yields a recharge header with both
                            // buttons, two items, a normal header without buttons, then one item.
                            // A first page of [1, 1] puts the buttons on the normal header
                            // instead.
                            if (!hasRechargeGift && giftInfo.giftType == 2) {
                                hasRechargeGift = true
                                listData.add(TitleData()
                                        .setTitle("充值礼包")
                                        .setTopMargin(DensityUtils.dp2px(AppUtils.getContext(), 15f))
                                        .setFirstEntrance(myGiftButton)
                                        .setSecondEntrance(feedbackButton))
                            }

                            if (!hasNormalGift && giftInfo.giftType != 2) {
                                hasNormalGift = true
                                val header = TitleData()
                                        .setTitle("普通礼包")
                                        .setTopMargin(DensityUtils.dp2px(AppUtils.getContext(), 15f))
                                if (!hasRechargeGift) {  // 如果缺充值礼包的头部，则在普通礼包头部展示按钮
                                    header.setFirstEntrance(myGiftButton)
                                    header.setSecondEntrance(feedbackButton)
                                }
                                listData.add(header)
                            }

                            listData.add(GiftRecordItem()
                                    .setGift(giftInfo)
                                    .setTitle(this@GiftPresenter.packageName)
                                    .setContent(this@GiftPresenter.appName)
                                    .setGiftId(this@GiftPresenter.appId))

                            //记录最后一个礼包ID
                            if (i == data_list.size - 1) {
                                // Only the last gift updates the cursor; an empty page leaves it
                                // unchanged, so the next request repeats the same cursor.
                                lastGiftId = giftInfo.giftId
                            }
                        }

                        // On the first page, the view is reset when nothing came back and
                        // refreshed otherwise; later pages leave the view alone.
                        if (page == 0) {
                            if (null != delegate) {
                                if (listData.size <= 0) {
                                    delegate?.onReset()
                                } else {
                                    delegate?.onRefresh()
                                }
                            }
                        }

                        adapter!!.a(listData)
                    }

                    // A failure on the first page resets the view before the adapter's no-argument
                    // a() is called.
                    override fun onFailure(result: RequestResult) {
                        if (page == 0) {
                            if (null != delegate) {
                                delegate?.onReset()
                            }
                        }
                        adapter!!.a()
                    }
                }
        )
        // A false return is handled like a failed response.
        if (!result) {
            if (page == 0) {
                delegate?.onReset()
            }
            adapter!!.a()
        }
    }

}
