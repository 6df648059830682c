/*
 * Holds three notice texts, for buyer, seller and recycler, which start as bundled string
 * resources and can be replaced by server values once requestExchangeInit succeeds. The one
 * instance is created lazily on first access to `instance`, so AppUtils must already have a
 * context by then. Only the request callback writes the notices, and callers read them through the
 * public getters. A failed call, a non-zero code or missing data leaves the current texts as they
 * are and is only logged.
 */
package com.ll.llgame.module.exchange.manager

import com.proto.app.ExchangeProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.module.exchange.request.ExchangeRequest
import com.xxlib.utils.AppUtils
import com.xxlib.utils.log.Logger

class ExchangeManager {
    /**
     * Stays at the resource default until a successful init response carries a non-empty buyer
     * notice.
     */
    var buyerNotice: String = AppUtils.getContext().getString(R.string.buyer_notice)
        private set

    var sellerNotice: String = AppUtils.getContext().getString(R.string.seller_notice)
        private set

    var recyclerNotice: String = AppUtils.getContext().getString(R.string.recycler_notice)
        private set

    companion object {
        val instance: ExchangeManager by lazy {
            ExchangeManager()
        }
    }

    fun requestExchangeInit() {
        // requestInit returns false when the request was not sent, and `.not()` turns that into
        // the "no net" log below. The callback only runs when it returns true.
        if (ExchangeRequest.requestInit(object : RequestCallback {
                override fun onSuccess(result: RequestResult) {
                    // Null data is sent through onFailure, so it is only logged, just as a server
                    // error is.
                    if (result.data == null) {
                        onFailure(result)
                        return
                    }
                    val resp = result.data as ExchangeProto.ExchangeInitResponse

                    if (resp.code == 0) {
                        val notice = resp.notice
                        Logger.i("ExchangeManager", "buyerNotice:${notice.buyerNotice}")
                        Logger.i("ExchangeManager", "sellerNotice:${notice.sellerNotice}")
                        Logger.i("ExchangeManager", "recyclerNotice:${notice.recyclerNotice}")

                        // A null or empty server text keeps the previous value. For example, if
                        // the response has buyerNotice "" and sellerNotice "abc", only
                        // sellerNotice changes.
                        notice.buyerNotice?.takeIf { it.isNotEmpty() }?.let {
                            buyerNotice = it
                        }

                        notice.sellerNotice?.takeIf { it.isNotEmpty() }?.let {
                            sellerNotice = it
                        }

                        notice.recyclerNotice?.takeIf { it.isNotEmpty() }?.let {
                            recyclerNotice = it
                        }
                    } else {
                        onFailure(result)
                    }
                }

                override fun onFailure(result: RequestResult) {
                    Logger.i("ExchangeManager", "requestExchangeInit fail:" + result.message)
                }

                override fun onProgress(current: Int, sum: Int) {
                }

            }).not()) {
            Logger.i("ExchangeManager", "requestExchangeInit no net")
        }
    }
}
