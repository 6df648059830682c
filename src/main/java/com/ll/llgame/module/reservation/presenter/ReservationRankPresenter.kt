/*
 * Builds the rows of the reservation ranking tab, with both requests wrapped in
 * SafeRequestCallback bound to viewWrapper.viewHost. loadData ends in submitRankList on every
 * path: success, empty list, non-zero result, missing data, or the activity request returning
 * false. It passes either the built activity rows or null. NewGameCallback appends the new-game
 * rows to that list and calls callback.a with it, or calls callback.a() on failure. Each game row
 * gets a click listener and a download listener, and both report statistics events tagged with the
 * app name and the reservation id.
 */
package com.ll.llgame.module.reservation.presenter

import android.view.View
import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.module.main.item.AppDownloadItem
import com.ll.llgame.module.main.item.HeaderItem
import com.ll.llgame.module.reservation.contract.ReservationContract
import com.ll.llgame.module.reservation.manager.ReservationTabManager
import com.ll.llgame.module.reservation.model.ReservationEmptyItem
import com.ll.llgame.module.reservation.model.ReservationTitleItem
import com.ll.llgame.module.reservation.request.ReservationRequest
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.proto.data.ReservationData
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils

/**
 * Builds the ranking tab from two requests run one after the other: the activity list (only when
 * pageNo is 0), then the new-game list. The new-game rows are appended after the activity rows.
 */
class ReservationRankPresenter(view: ReservationContract.ReservationView) :
    BaseReservationPresenter(view) {

    override fun loadData(pageNo: Int, pageSize: Int, callback: e_2<c_2>) {
        // Any pageNo other than 0 skips the activity request and goes straight to the new-game list,
        // with no activity rows.
        if (pageNo == 0) {
            // Runs on every page-0 load, before the activity request; later pages never call it.
            ReservationTabManager.getInstance().onLoadRank()
            val result = ReservationRequest.requestActivityGameList(pageNo, pageSize, SafeRequestCallback(object : RequestCallback {
                override fun onSuccess(response: RequestResult) {
                    if (response.data == null) {
                        onFailure(response)
                        return
                    }
                    val reserveActiveGameRsp = response.data as ReservationData.ReservationProto
                    // Only a result of 0 is success. Any other result falls to onFailure, so the
                    // activity section is skipped but the new-game request still runs.
                    if (reserveActiveGameRsp.result == 0) {
                        val reserveActiveGameList = reserveActiveGameRsp.activityGameListRes
                        val softList = reserveActiveGameList.softsList
                        // An empty activity list goes to onFailure, so the tab falls back to
                        // new-game rows only, with gameList passed on as null.
                        if (softList.isNullOrEmpty()) {
                            onFailure(response)
                        } else {
                            // Example: three activity softs give five rows here, namely the
                            // header, the title and three download items.
                            val gameList = arrayListOf<c_2>()
                            HeaderItem().apply {
                                this.setTitle("预约活动榜")
                                this.setShowMore(false)
                                // The 4dp bottom padding is converted to pixels for the current
                                // screen density.
                                setPaddingBottom(DensityUtils.dp2px(AppUtils.getContext(), 4.0f))
                                gameList.add(this)
                            }
                            ReservationTitleItem().apply {
                                setTitle("预约享福利，参与赢大奖！")
                                gameList.add(this)
                            }
                            for (soft in reserveActiveGameList.softsList) {
                                val appName = soft.soft.base.appName
                                val pkgName = soft.soft.base.pkgName
                                // reservationId is turned into a String because the listeners put
                                // it into the statistics events as text.
                                val reservationId = soft.reservationId.toString()
                                AppDownloadItem(soft.soft).apply {
                                    setClickListener(
                                        RankSoftClickListener(
                                            appName,
                                            reservationId,
                                            pkgName
                                        )
                                    )
                                    setProgressListener(
                                        RankSoftDownloadListener(
                                            appName,
                                            reservationId,
                                            pkgName
                                        )
                                    )
                                    gameList.add(this)
                                }
                            }
                            // gameList always holds at least the header here, so NewGameCallback
                            // will not add the empty placeholder for this load.
                            submitRankList(
                                gameList, pageNo, pageSize, callback
                            )
                        }
                    } else {
                        onFailure(response)
                    }
                }

                // Every activity failure still moves on to the new-game request; null means no
                // activity rows are kept.
                override fun onFailure(response: RequestResult) {
                    submitRankList(null, pageNo, pageSize, callback)
                }

                override fun onProgress(progress: Int, total: Int) {
                }
            }, viewWrapper.viewHost))

            if (!result) {
                submitRankList(null, pageNo, pageSize, callback)
            }

        } else {
            submitRankList(null, pageNo, pageSize, callback)
        }
    }

    private fun submitRankList(
        gameList: ArrayList<c_2>?, pageNo: Int, pageSize: Int,
        callback: e_2<c_2>
    ) {
        // When gameList is not null, content is that same list instance, so the new-game rows are
        // appended after the activity rows. When it is null, a fresh empty list is used, and
        // gameList stays null for the placeholder check.
        val content: ArrayList<c_2> = gameList ?: arrayListOf()
        val result = ReservationRequest.requestRewardGames(
            pageNo, pageSize,
            SafeRequestCallback(
                NewGameCallback(
                    pageNo,
                    content,
                    gameList,
                    callback
                ), viewWrapper.viewHost
            )
        )

        // If requestRewardGames returns false, callback.a() is called, and activity rows built
        // during this load are not passed on.
        if (!result) {
            callback.a()
        }
    }

    /**
     * Reports event 1536 with appName and reservationId each time an activity row is clicked.
     */
    class RankSoftClickListener(
        val appName: String, val reservationId: String,
        val pkgName: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            StatisticsManager.getInstance().newEvent().put("appName", appName).put("reservationId", reservationId)
                .report(1536)
        }
    }

    /**
     * Maps download status codes to statistics events. 2007 and 2005 send appName and
     * reservationId, and 2002 sends appName and pkgName instead, all with the same page tag. Any
     * other status reports nothing.
     */
    class RankSoftDownloadListener(
        val appName: String, val reservationId: String, val pkgName: String
    ) :
        DownloadProgressBar.ProgressListener {
        override fun onStateChanged(status: Int) {
            when (status) {
                2007 -> {
                    StatisticsManager.getInstance().newEvent().put("appName", appName).put("reservationId", reservationId)
                        .put("page", "新游预约列表")
                        .report(1548)
                }

                2005 -> {
                    StatisticsManager.getInstance().newEvent().put("appName", appName).put("reservationId", reservationId)
                        .put("page", "新游预约列表")
                        .report(1508)
                }

                2002 -> {
                    StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName)
                        .put("page", "新游预约列表")
                        .report(1509)
                }
            }
        }
    }

    /**
     * resultList receives every row and is what callback.a gets. gameList is read only to tell
     * whether activity rows were built before this request.
     */
    class NewGameCallback(
        val pageNo: Int, val resultList: ArrayList<c_2>,
        val gameList: ArrayList<c_2>?, val callback: e_2<c_2>
    ) :
        RequestCallback {

        override fun onSuccess(response: RequestResult?) {
            if (response?.data == null) {
                onFailure(response)
                return
            }
            // The payload is cast to ReservationProto and newGameListRes is read; a non-zero
            // result goes to onFailure.
            val reserveActiveGameRsp = response.data as ReservationData.ReservationProto
            if (reserveActiveGameRsp.result == 0) {
                val reserveGameList = reserveActiveGameRsp.newGameListRes
                // Example on page 0 with no activity rows and two new-game softs: the header, the
                // title and two items make four rows.
                if (reserveGameList.softsCount > 0) {
                    // The section header and title are added only when pageNo is 0.
                    if (pageNo == 0) {
                        HeaderItem().apply {
                            this.setTitle("新游预约榜")
                            setShowMore(false)
                            setPaddingBottom(
                                DensityUtils.dp2px(
                                    AppUtils.getContext(),
                                    4.0f
                                )
                            )
                            resultList.add(this)
                        }
                        ReservationTitleItem().apply {
                            setTitle("人气新游齐聚一堂，等你来发现")
                            resultList.add(this)
                        }
                    }

                    for (soft in reserveGameList.softsList) {
                        val appName = soft.soft.base.appName
                        val pkgName = soft.soft.base.pkgName
                        val reservationId = soft.reservationId.toString()
                        AppDownloadItem(soft.soft).apply {
                            // These rows use NewGameClickListener and NewGameDownloadListener,
                            // which send the same events as the Rank listeners.
                            this.clickListener = NewGameClickListener(appName, reservationId, pkgName)
                            this.progressListener = NewGameDownloadListener(
                                appName, reservationId,
                                pkgName
                            )
                            this@NewGameCallback.resultList.add(this)
                        }
                    }
                } else {
                    // The empty placeholder is added only when both sections are empty and pageNo is
                    // 0. Otherwise an empty or activity-only list is delivered.
                    if (gameList.isNullOrEmpty()) {
                        if (pageNo == 0) {
                            resultList.add(ReservationEmptyItem())
                        }
                    }
                }
                // This is reached for every result of 0, so an empty list can be delivered when
                // pageNo is not 0.
                callback.a(resultList)
            } else {
                onFailure(response)
            }
        }

        /**
         * Reports event 1536 with appName and reservationId on each click, the same as
         * RankSoftClickListener.
         */
        class NewGameClickListener(
            private val appName: String,
            private val reservationId: String,
            private val pkgName: String
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                StatisticsManager.getInstance().newEvent().put("appName", appName).put("reservationId", reservationId)
                    .report(1536)
            }
        }

        /**
         * Uses the same status-to-event mapping as RankSoftDownloadListener. Statuses other than
         * 2007, 2005 and 2002 report nothing.
         */
        class NewGameDownloadListener(
            private val appName: String, private val reservationId: String,
            private val pkgName: String
        ) :
            DownloadProgressBar.ProgressListener {
            override fun onStateChanged(status: Int) {
                when (status) {
                    2007 -> {
                        StatisticsManager.getInstance().newEvent().put("appName", appName)
                            .put("reservationId", reservationId)
                            .put("page", "新游预约列表")
                            .report(1548)
                    }

                    2005 -> {
                        StatisticsManager.getInstance().newEvent().put("appName", appName)
                            .put("reservationId", reservationId)
                            .put("page", "新游预约列表")
                            .report(1508)
                    }

                    2002 -> {
                        StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName)
                            .put("page", "新游预约列表")
                            .report(1509)
                    }
                }
            }
        }

        /**
         * Missing data, a non-zero result, or a transport failure all call callback.a() with no
         * argument. Any activity rows already in resultList are then not passed on.
         */
        override fun onFailure(response: RequestResult?) {
            callback.a()
        }

        override fun onProgress(progress: Int, total: Int) {}
    }
}
