/*
 * Pages through the usage records of the voucher it was built for, asking by that voucher's id at
 * 20 per page. Each record comes back as a voucher and is wrapped as TYPE_VOUCHER, so
 * VoucherHolder hides the claim action for it.
 */
package com.ll.llgame.module.voucher.presenter

import android.app.Activity
import android.content.Context
import com.app.proto.VoucherData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem
import com.ll.llgame.net.RequestUtils
import com.ll.llgame.view.helper.ToastHelper
import com.ll.llgame.view.widget.list.BaseListLoader

/** The usage records of one of the user's vouchers. */
class VoucherRecordPresenter(private val context: Context, private val voucherData: VoucherItem) : BaseListLoader() {

    override fun loadList(pageNo: Int, callback: Callback) {
        if (!RequestUtils.requestVoucherRecordList(voucherData.voucher.id, pageNo, PAGE_SIZE, object : RequestCallback {
                    override fun onProgress(current: Int, total: Int) {
                    }

                    override fun onSuccess(response: RequestResult) {
                        val res = (response.data as VoucherData.VoucherProto).voucherListRes
                        callback.onSuccess(res.voucherList.map { VoucherItem(VoucherItem.TYPE_VOUCHER, it) })
                    }

                    override fun onFailure(response: RequestResult) {
                        // A 1001 failure also shows the login tip, and the loader gets the error
                        // either way.
                        if (response.code == 1001) {
                            ToastHelper.showLoginTip(context as? Activity)
                        }
                        callback.onError()
                    }
                })) {
            // The request never reached the transport, so no callback will come and the error is
            // reported here.
            callback.onError()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
