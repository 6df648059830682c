/*
 * Loads the user's cash income and hands an IncomeInfo to the attached view, or null on any
 * failure. Calls reach the view through CashViewWrapper, which attachView creates fresh each time
 * and detachView empties. loadIncomeInfo also takes the request's ViewHost from the wrapper, so
 * attachView must come first.
 */
package com.ll.llgame.module.my_income.presenter

import com.app.proto.IncomeProto
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.ViewHost
import com.ll.llgame.module.my_income.contract.IncomeContract
import com.ll.llgame.module.my_income.model.IncomeInfo
import com.ll.llgame.module.my_income.repository.IncomeRepository

class CashIncomePresenter : IncomeContract.IncomePresenter {
    private var viewWrapper: CashViewWrapper? = null

    override fun attachView(view: IncomeContract.IncomeView?) {
        viewWrapper = CashViewWrapper()
        viewWrapper!!.setView(view)
    }

    override fun detachView() {
        if (viewWrapper != null) {
            viewWrapper!!.clearView()
        }
    }

    override fun loadIncomeInfo() {
        val cb = object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                // A null payload, a non-zero response code and a cashIncome without data all end
                // in onFailure, so the view receives null in each of these cases.
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val response = result.data as IncomeProto.Response
                if (response.code == 0) {
                    val cash = response.cashIncome
                    if (cash.hasData()) {
                        viewWrapper!!.showIncome(IncomeInfo()
                                .setTotal(cash.total)
                                .setAvailable(cash.available)
                                .setWithdrawn(cash.withdrawn)
                                .setShareTips(cash.shareTips))
                    } else {
                        onFailure(result)
                    }
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                viewWrapper!!.showIncome(null)
            }

            override fun onProgress(progress: Int, total: Int) {
            }
        }

        // A false return means the request was not sent, and the view then gets null directly.
        val ok = IncomeRepository.fetchCashIncome(SafeRequestCallback(cb, viewWrapper!!.getHost()))
        if (!ok) {
            viewWrapper!!.showIncome(null)
        }
    }

    /**
     * Forwards each call to the held view with !!, so any call after clearView, or after setView
     * with null, throws NullPointerException.
     */
    class CashViewWrapper : IncomeContract.IncomeView {
        private var view: IncomeContract.IncomeView? = null

        fun setView(view: IncomeContract.IncomeView?) {
            this.view = view
        }

        fun clearView() {
            view = null
        }

        override fun showIncome(info: IncomeInfo?) {
            view!!.showIncome(info)
        }

        override fun getHost(): ViewHost = view!!.getHost()
    }
}
