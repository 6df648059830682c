/*
 * Loads the income summary and single income details for an IncomeSummaryContract view, routing
 * every view call through SummaryViewWrapper. attach creates the wrapper, and both loads read the
 * request's ViewHost from it, so attach must run before detach, loadSummary or loadDetail, or the
 * lateinit field throws. Summary results go to showSummary, with null for failures. Detail results
 * show the info text or toasts, toggle the loading state for two response codes, and send
 * report(1) or report(0) through IncomeReporter.
 */
package com.ll.llgame.module.my_income.presenter

import android.text.TextUtils
import com.app.proto.IncomeProto
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.ViewHost
import com.ll.llgame.R
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.module.my_income.contract.IncomeSummaryContract
import com.ll.llgame.module.my_income.report.IncomeReporter
import com.ll.llgame.module.my_income.model.IncomeSummary
import com.ll.llgame.module.my_income.model.IncomeSummaryItem
import com.ll.llgame.module.my_income.repository.IncomeRepository
import com.ll.llgame.view.helper.ToastHelper
import com.xxlib.utils.ToastUtils

class IncomeSummaryPresenter : IncomeSummaryContract.Presenter {
    private lateinit var mViewWrapper: SummaryViewWrapper

    override fun attach(view: IncomeSummaryContract.View?) {
        mViewWrapper = SummaryViewWrapper()
        mViewWrapper.setView(view)
    }

    override fun detach() {
        mViewWrapper.clearView()
    }

    override fun loadSummary() {
        val cb = object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val response = result.data as IncomeProto.Response
                if (response.code == 0) {
                    val items= mutableListOf<IncomeSummaryItem>()
                    val summary = response.summary

                    // At most the first six items are kept, indexed by position: nine items give
                    // indices 0 to 5 and drop the last three.
                    for (i in 0 until minOf(6, summary.itemsList.size)) {
                        val item = summary.itemsList[i]
                        items.add(
                                IncomeSummaryItem()
                                        .setIndex(i)
                                        .setName(item.name)
                                        .setValue(item.value)
                        )
                    }
                    // With code 0 but no items, onFailure still clears the summary, then toasts
                    // the response's errorMessage if it has one and the generic no-network text
                    // otherwise.
                    if (items.size <= 0) {
                        onFailure(result)
                    } else {
                        mViewWrapper.showSummary(
                                IncomeSummary()
                                        .setTotal(summary.total)
                                        .setWithdrawn(summary.withdrawn)
                                        .setItems(items)
                        )
                    }
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                // Result code 1001 only shows the login tip and leaves the summary untouched;
                // every other failure first calls showSummary(null).
                if (result.code == 1001) {
                    ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
                } else {
                    mViewWrapper.showSummary(null)
                    // A server errorMessage takes precedence over the generic no-network string,
                    // and only one toast is shown.
                    if (result.data != null) {
                        val response = result.data as IncomeProto.Response
                        if (!TextUtils.isEmpty(response.errorMessage)) {
                            ToastUtils.show(response.errorMessage)
                            return
                        }
                    }
                    ToastUtils.show(R.string.gp_game_no_net)
                }
            }

            override fun onProgress(progress: Int, total: Int) {
            }
        }

        // If the request is not sent, the summary is cleared without any toast.
        val ok = IncomeRepository.fetchIncomeSummary(SafeRequestCallback(cb, mViewWrapper.getHost()))
        if (!ok) {
            mViewWrapper.showSummary(null)
        }
    }

    override fun loadDetail(id: Long) {
        val cb = object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val response = result.data as IncomeProto.Response
                if (response.code == 0) {
                    val detail = response.detail
                    // The detail info text is shown only on success. report(1) is
                    // sent only on this path.
                    mViewWrapper.showDetailInfo(detail.info)
                    IncomeReporter.Reporter.getInstance().report(1)
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                if (result.code == 1001) {
                    ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
                } else {
                    // Response codes 1002 and 1003 are checked before errorMessage, so for them
                    // only the loading state changes and no toast or report follows.
                    if (result.data != null) {
                        val response = result.data as IncomeProto.Response
                        if (response.code == 1002) {
                            mViewWrapper.showLoading()
                            return
                        } else if (response.code == 1003) {
                            mViewWrapper.hideLoading()
                            return
                        }
                        if (!TextUtils.isEmpty(response.errorMessage)) {
                            ToastUtils.show(response.errorMessage)
                            return
                        }
                    }
                    // report(0) is reached only when there is no payload or its errorMessage is
                    // empty, so failures that toast a server message send no report.
                    IncomeReporter.Reporter.getInstance().report(0)
                    ToastUtils.show(R.string.gp_game_no_net)
                }
            }

            override fun onProgress(progress: Int, total: Int) {
            }
        }

        val ok = IncomeRepository.fetchIncomeDetail(id, SafeRequestCallback(cb, mViewWrapper.getHost()))
        // Here only the toast is shown; unlike the callback's failure path, no report(0) is sent.
        if (!ok) {
            ToastUtils.show(R.string.gp_game_no_net)
        }
    }

    /**
     * Each method forwards to the held view with !!, so any call after clearView throws
     * NullPointerException.
     */
    class SummaryViewWrapper : IncomeSummaryContract.View {
        private var view: IncomeSummaryContract.View? = null

        fun setView(view: IncomeSummaryContract.View?) {
            this.view = view
        }

        fun clearView() {
            this.view = null
        }

        override fun showSummary(summary: IncomeSummary?) {
            view!!.showSummary(summary)
        }

        override fun showLoading() {
            view!!.showLoading()
        }

        override fun hideLoading() {
            view!!.hideLoading()
        }

        override fun showDetailInfo(info: String?) {
            view!!.showDetailInfo(info)
        }

        override fun getHost(): ViewHost = view!!.getHost()
    }
}
