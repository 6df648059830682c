/*
 * Turns an income-detail response into IncomeDetailItem objects and passes them to callback.a. On
 * failure it calls callback.a() with no arguments, except that result code 1001 shows the login
 * tip instead.
 */
package com.ll.llgame.module.my_income.presenter

import com.app.proto.IncomeProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.chad.library.a.a.e_2
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.module.my_income.model.IncomeDetailItem
import com.ll.llgame.view.helper.ToastHelper

internal class IncomeDetailCallback(private val callback: e_2<IncomeDetailItem>) : RequestCallback {

    override fun onSuccess(result: RequestResult) {
        if (result.data == null) {
            onFailure(result)
            return
        }

        val response = result.data as IncomeProto.Response
        if (response.code == 0) {
            val data = response.detailList
            val list = mutableListOf<IncomeDetailItem>()

            // Items keep the server order, and an empty items list is still passed on as an empty
            // list rather than treated as a failure.
            for (pb in data.itemsList) {
                list.add(IncomeDetailItem()
                        .setName(pb.name)
                        .setAmount(pb.amount)
                        .setTime(pb.time)
                        .setType(pb.type)
                        .setStatus(pb.status))
            }

            callback.a(list)
        } else {
            onFailure(result)
        }
    }

    override fun onFailure(result: RequestResult) {
        // This checks the RequestResult code, not the response code, so a non-zero response code
        // from onSuccess reaches callback.a() unless the result code is 1001.
        if (result.code == 1001) {
            ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
        } else {
            callback.a()
        }
    }

    override fun onProgress(progress: Int, total: Int) {
    }
}
