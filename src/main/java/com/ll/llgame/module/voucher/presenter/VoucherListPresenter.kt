/*
 * Loads one page of vouchers and, for the first page only, chains a second request for fund info
 * before returning the rows to the callback. loadVouchers turns each response voucher into a
 * VoucherItem row. On page 0 it hands that same mutable list to requestFundInfo, whose callback
 * from buildCallback may put a fund row at its head. A send that fails, or a failing response,
 * ends with callback.a.
 */
package com.ll.llgame.module.voucher.presenter

import android.text.TextUtils
import com.app.proto.VoucherData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.chad.library.a.a.e_2
import com.chad.library.a.a.c.c_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.net.RequestUtils
import com.ll.llgame.module.voucher.contract.VoucherContract
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundItem
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem
import com.ll.llgame.view.helper.ToastHelper
import com.ll.llgame.view.widget.recycler.model.SubNoDataModel
import com.xxlib.utils.AppUtils
import com.xxlib.utils.ToastUtils

class VoucherListPresenter : VoucherContract.Presenter {

    private var mView: VoucherContract.View? = null
    /**
     * 绑定视图
     */
    override fun attachView(view: VoucherContract.View) {
        mView = view
    }

    /**
     * The callback closes over the list loadVouchers already filled, so the fund response adds to
     * the voucher rows instead of replacing them. Code 1001 hands back an empty list and drops the
     * vouchers. Any other failure keeps the vouchers without a fund row.
     */
    private fun buildCallback(list: MutableList<c_2>, callback: e_2<*>, noDataTips: String) = object : RequestCallback {
        override fun onProgress(current: Int, total: Int) {

        }

        override fun onSuccess(response: RequestResult) {

                var req = response.data as VoucherData.VoucherProto
                if (req.result == 0) {
                    if(req.voucherFundInfoRes.hasFundInfo()) {
                        var fundInfo = req.voucherFundInfoRes.fundInfo
                        var fundItem = VoucherFundItem(fundInfo)
                        // The click on the fund row reports one event id, and showing the row
                        // reports a different one just below.
                        fundItem.setClickAction(Runnable {
                            val event = StatisticsManager.getInstance().newEvent()
                            event.report(2179)
                        })
                        val event = StatisticsManager.getInstance().newEvent()
                        event.report(2178)
                        // With no vouchers, a no-data row is added before the fund row is
                        // inserted, so [] becomes [tip] and then [fund, tip].
                        if (list.isEmpty()) {
                            val noDataModel = SubNoDataModel().setNoDataTips(noDataTips)
                            list.add(noDataModel)
                        }
                        // Index 0 keeps the fund row above every voucher row.
                        list.add(0, fundItem)
                    }
                    // The cast matches the star-projected e_2 type so the list can be passed to a.
                    callback.a(list as List<Nothing>)
                } else {
                    // A non-zero result code goes through the same failure handling as a failed
                    // request.
                    onFailure(response)
                }
        }

        override fun onFailure(response: RequestResult) {
            if (response.code == 1001) {
                val topActivity = ActivityManager.getInstance().currentActivity
                ToastHelper.showLoginTip(topActivity)
                callback.a(ArrayList())
            } else {
                //失败
                callback.a(list as List<Nothing>)
            }
        }
    }
    override fun loadVouchers(type: Int, pageIndex: Int, pageSize: Int, callback: e_2<*>) {
        // A false return from requestVoucherList means no callback will follow, so the block below
        // calls a() right away.
        if (!RequestUtils.requestVoucherList(type, pageIndex, pageSize, object : RequestCallback {
                    override fun onProgress(current: Int, total: Int) {

                    }

                    override fun onSuccess(response: RequestResult) {

                            var req = response.data as VoucherData.VoucherProto
                            if (req.result == 0) {
                                val list = ArrayList<c_2>()
                                val res = req.voucherListRes
                                val voucherCount = res.voucherCount
                                for (i in 0 until voucherCount) {
                                    val item = VoucherItem(VoucherItem.TYPE_VOUCHER, res.getVoucher(i))
                                    list.add(item)
                                }
                                // Only page 0 asks for fund info, so the fund row appears at most
                                // once across pages.
                                if(pageIndex == 0) {
                                    requestFundInfo(list, callback)
                                }else{
                                    callback.a(list as List<Nothing>)
                                }
                            } else {
                                onFailure(response)
                            }
                    }

                    override fun onFailure(response: RequestResult) {
                        // Outside code 1001, the server's msg is shown only when the body parses
                        // as VoucherProto and msg is non-empty.
                        if (response.code != 1001) {
                            val rsp = response.data as? VoucherData.VoucherProto
                            if (rsp != null && !TextUtils.isEmpty(rsp.msg)) {
                                ToastUtils.show(rsp.msg)
                            }
                        } else {
                            val topActivity = ActivityManager.getInstance().currentActivity
                            ToastHelper.showLoginTip(topActivity)
                        }
                        //失败
                        callback.a()
                    }

                })) {
            callback.a()
        }
    }

    private fun requestFundInfo(list: MutableList<c_2>, callback: e_2<*>) {
        val app = AppUtils.getApplication()
        // The no-data text fills my_voucher_no_data_tips with the voucher_name string.
        var noDataTips = app.getString(R.string.my_voucher_no_data_tips, app.getString(R.string.voucher_name))
        // As in loadVouchers, a false return means nothing was sent, so a() is called here.
        if (!RequestUtils.requestVoucherFundInfo(buildCallback(list, callback, noDataTips))) {
            callback.a()
        }
    }

}
