/*
 * Turns an income-list response into IncomeListItem objects, in server order, and passes them to
 * callback.a. Null data or a non-zero response code end in onFailure, which shows the login tip
 * for result code 1001 and otherwise calls callback.a().
 */
package com.ll.llgame.module.my_income.presenter

import com.app.proto.IncomeProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.chad.library.a.a.e_2
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.module.my_income.model.IncomeListItem
import com.ll.llgame.view.helper.ToastHelper

internal class IncomeListCallback(private val callback: e_2<IncomeListItem>) : RequestCallback {

    override fun onSuccess(result: RequestResult) {
        if (result.data == null) {
            onFailure(result)
            return
        }

        val response = result.data as IncomeProto.Response
        if (response.code == 0) {
            val data = response.incomeList
            val list = mutableListOf<IncomeListItem>()

            for (pb in data.itemsList) {
                list.add(IncomeListItem()
                        .setName(pb.name)
                        .setAmount(pb.amount)
                        .setTime(pb.time)
                        .setType(pb.type)
                        .setRemark(if (pb.hasRemark()) pb.remark else null)
                )
            }

            callback.a(list)
        } else {
            onFailure(result)
        }
    }

    override fun onFailure(result: RequestResult) {
        // When the code is 1001 the callback is not called at all.
        if (result.code == 1001) {
            ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
        } else {
            callback.a()
        }
    }

    override fun onProgress(progress: Int, total: Int) {
    }
}
