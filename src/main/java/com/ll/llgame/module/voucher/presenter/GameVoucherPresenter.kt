/*
 * Pages through a game's vouchers for BaseListLoader and claims single vouchers. loadList asks for
 * page pageNo at 20 per page and wraps each voucher as TYPE_GAME_VOUCHER, so VoucherHolder shows
 * its claim state; the results go to the loader's callback. receiveVoucher answers with a toast,
 * and on success it posts NotifyDataChangeEvent so that listeners can reload. Instances come from
 * newInstance.
 */
package com.ll.llgame.module.voucher.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.app.proto.VoucherData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.module.common.event.Events
import com.ll.llgame.module.voucher.contract.GameVoucherContract
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem
import com.ll.llgame.net.RequestUtils
import com.ll.llgame.view.helper.ToastHelper
import com.ll.llgame.view.widget.list.BaseListLoader
import com.xxlib.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/** A game's vouchers page by page, and claiming one; a claim posts NotifyDataChangeEvent. */
class GameVoucherPresenter private constructor(private val context: Context, private val gameId: Long) : BaseListLoader() {

    private var mView: GameVoucherContract.View? = null

    fun attachView(view: GameVoucherContract.View) {
        mView = view
    }

    override fun loadList(pageNo: Int, callback: Callback) {
        if (!RequestUtils.requestGameVoucherList(gameId, pageNo, PAGE_SIZE, object : RequestCallback {
                    override fun onProgress(current: Int, total: Int) {
                    }

                    override fun onSuccess(response: RequestResult) {
                        // The response data is taken to be a VoucherProto. Its voucher list
                        // becomes one item per voucher, in the order the server sent them.
                        val res = (response.data as VoucherData.VoucherProto).voucherListRes
                        callback.onSuccess(res.voucherList.map { VoucherItem(VoucherItem.TYPE_GAME_VOUCHER, it) })
                    }

                    override fun onFailure(response: RequestResult) {
                        callback.onError()
                    }
                })) {
            // The request never reached the transport, so no callback will come and the error is
            // reported here instead.
            callback.onError()
        }
    }

    fun receiveVoucher(item: VoucherItem) {
        RequestUtils.requestReceiveVoucher(item.voucher.id, object : RequestCallback {
            override fun onProgress(current: Int, total: Int) {
            }

            override fun onSuccess(response: RequestResult) {
                ToastUtils.show(R.string.voucher_receive_success)
                EventBus.getDefault().post(Events.NotifyDataChangeEvent())
            }

            override fun onFailure(response: RequestResult) {
                // Code 1001 means the user must log in, so the login tip replaces the server
                // message. The context is passed only when it is an Activity, and null otherwise.
                if (response.code == 1001) {
                    ToastHelper.showLoginTip(context as? Activity)
                } else if (!TextUtils.isEmpty(response.message)) {
                    ToastUtils.show(response.message)
                }
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(context: Context, gameId: Long) = GameVoucherPresenter(context, gameId)
    }
}
