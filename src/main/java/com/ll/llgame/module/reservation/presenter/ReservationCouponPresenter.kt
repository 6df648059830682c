/*
 * Turns one page of reward history into list rows for the coupon tab. loadData sends
 * requestRewardHistory through a SafeRequestCallback bound to viewWrapper.viewHost. On a result of
 * 0, each reward becomes a RewardEntity, page 0 gets a title row first, and the rows are passed to
 * callback.a. Missing data or a non-zero result goes to onFailure. There, code 1001 clears the
 * login state and shows the login tip, and any other code calls callback.a() with no argument.
 */
package com.ll.llgame.module.reservation.presenter

import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.ll.llgame.base.helper.SessionHelper
import com.ll.llgame.module.reservation.contract.ReservationContract
import com.ll.llgame.module.reservation.model.ReservationTitleItem
import com.ll.llgame.module.reservation.model.RewardEntity
import com.ll.llgame.module.reservation.request.ReservationRequest
import com.ll.llgame.view.helper.ToastHelper
import com.net.proto.MessageData
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult

class ReservationCouponPresenter(view: ReservationContract.ReservationView) :
    BaseReservationPresenter(view) {

    override fun loadData(pageNo: Int, pageSize: Int, callback: e_2<c_2>) {
        // If requestRewardHistory returns false, loadData itself calls callback.a() at the end.
        val result = ReservationRequest.requestRewardHistory(pageNo, pageSize, SafeRequestCallback(object : RequestCallback {
            override fun onSuccess(response: RequestResult?) {
                if (response?.data == null) {
                    onFailure(response)
                    return
                }
                // The payload is cast to MessageData.MessageProto, and only a result of 0 counts
                // as success. Example: result 3 goes to onFailure.
                val reserveGiftRsp = response.data as MessageData.MessageProto
                if (reserveGiftRsp.result == 0) {
                    val reserveGiftList = reserveGiftRsp.rewardHistoryRes
                    val data = arrayListOf<c_2>()
                    // The title is added only when pageNo is 0 and there is at least one reward. An
                    // empty list is still delivered through callback.a(data).
                    if (reserveGiftList.rewardsCount > 0) {
                        if (pageNo == 0) {
                            ReservationTitleItem().apply {
                                setTitle("请留意代金券使用期限和实物奖励的申请领取期限！")
                                data.add(this)
                            }
                        }

                        // Rewards become rows in the order the response lists them, after the
                        // title on page 0.
                        reserveGiftList.rewardsList.forEach {
                            RewardEntity().apply {
                                this.rewardData = it
                                data.add(this)
                            }
                        }
                    }
                    callback.a(data)
                } else {
                    onFailure(response)
                }
            }

            // With code 1001, callback.a() is not called; the session is cleared and the login tip
            // is shown on viewWrapper.activity.
            override fun onFailure(response: RequestResult?) {
                if (response?.code == 1001) {
                    SessionHelper.clearLoginState()
                    ToastHelper.showLoginTip(viewWrapper.activity)
                } else {
                    callback.a()
                }
            }

            override fun onProgress(progress: Int, total: Int) {
            }
        }, viewWrapper.viewHost))

        if (!result) {
            callback.a()
        }
    }
}
