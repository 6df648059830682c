/*
 * Turns the softs in tomorrowGameListRes of the requestMyReservations response into download rows
 * for the tomorrow tab. loadData records the load with ReservationTabManager, sends the request,
 * and in onSuccess reads the softs through extractSoftList. On page 0 a title row comes before the
 * games, and the rows are passed to callback.a. Missing data leads to onFailure, where code 1001
 * clears the login state and shows the login tip, and other codes call callback.a(). Each row's
 * click and download listeners report statistics with the app name, package name and reservation
 * id.
 */
package com.ll.llgame.module.reservation.presenter

import android.view.View
import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.base.helper.SessionHelper
import com.ll.llgame.module.main.item.AppDownloadItem
import com.ll.llgame.module.reservation.contract.ReservationContract
import com.ll.llgame.module.reservation.manager.ReservationTabManager
import com.ll.llgame.module.reservation.model.ReservationTitleItem
import com.ll.llgame.module.reservation.request.ReservationRequest
import com.ll.llgame.view.helper.ToastHelper
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.proto.data.ReservationBaseData
import com.proto.data.ReservationData
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult

class ReservationTomorrowPresenter(view: ReservationContract.ReservationView) :
    BaseReservationPresenter(view) {

    override fun loadData(pageNo: Int, pageSize: Int, callback: e_2<c_2>) {
        // onLoadTomorrow runs on every load, for every pageNo, before the request is sent.
        ReservationTabManager.getInstance().onLoadTomorrow()
        // The request is wrapped in SafeRequestCallback together with
        // viewWrapper.viewHost.
        val result = ReservationRequest.requestMyReservations(pageNo, pageSize, SafeRequestCallback(object : RequestCallback {

            override fun onSuccess(response: RequestResult) {
                if (response.data == null) {
                    onFailure(response)
                    return
                }
                val reserveTomorrowGameRsp = response.data as ReservationData.ReservationProto
                val softList = extractSoftList(reserveTomorrowGameRsp)

                val data = arrayListOf<c_2>()
                // A non-null but empty soft list still reaches callback.a, with an empty list and
                // no title row.
                if (softList!!.isNotEmpty()) {
                    // The title is added only when there are games and pageNo is 0.
                    if (pageNo == 0) {
                        ReservationTitleItem().apply {
                            setTitle("你所期待的明日游戏之星")
                            data.add(this)
                        }
                    }
                    for (soft in softList) {
                        AppDownloadItem(soft.soft).apply {
                            // appName and pkgName are read from the item's own data, while
                            // reservationId comes from the reservation soft.
                            val appName = this.data.base.appName
                            val pkgName = this.data.base.pkgName
                            val reservationId = soft.reservationId.toString()
                            // These listeners take arguments in the order appName, pkgName,
                            // reservationId. This differs from the Rank listeners, so keep the
                            // order when editing.
                            this.clickListener =
                                TomorrowClickListener(appName, pkgName, reservationId)
                            this.progressListener =
                                TomorrowDownloadListener(appName, pkgName, reservationId)
                            data.add(this)
                        }
                    }
                }
                callback.a(data)
            }

            override fun onFailure(response: RequestResult) {
                if (response.code == 1001) {
                    SessionHelper.clearLoginState()
                    ToastHelper.showLoginTip(viewWrapper.activity)
                } else {
                    callback.a()
                }
            }

            override fun onProgress(progress: Int, total: Int) {
            }
        }, viewWrapper.viewHost))

        // callback.a() is also called here when requestMyReservations returns false.
        if (!result) {
            callback.a()
        }
    }

    /**
     * Safe calls make this return null when either the response or its tomorrowGameListRes is
     * null.
     */
    private fun extractSoftList(reserveTomorrowGameRsp: ReservationData.ReservationProto?): List<ReservationBaseData.ReservationSoft>? {
        return reserveTomorrowGameRsp?.tomorrowGameListRes?.softsList
    }

    /**
     * Reports event 2133 with appName, pkgName and reservationId each time a row is clicked.
     */
    class TomorrowClickListener(
        private val appName: String, private val pkgName: String, private val reservationId: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName)
                .put("reservationId", reservationId)
                .report(2133)
        }
    }

    class TomorrowDownloadListener(
        private val appName: String, private val pkgName: String, private val reservationId: String
    ) :
        DownloadProgressBar.ProgressListener {
        /**
         * Only status 2002 is reported, as event 2132; every other status is ignored.
         */
        override fun onStateChanged(status: Int) {
            when (status) {
                2002 -> {
                    StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName)
                        .put("reservationId", reservationId)
                        .report(2132)
                }
            }
        }
    }
}
