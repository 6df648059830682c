/*
 * Fetches a game's activities page by page for the detail screen and maps each one into an
 * ActivityItemData. onGameClick must run before onItemChanged, because the app id comes from the
 * late-initialised softData. onBind supplies the view whose host is passed into the request
 * wrapper. Replies go through ActivityCallback, which hands the mapped list to the adapter
 * callback's a(...) or calls its no-argument a() on any failure.
 */
package com.ll.llgame.module.game_detail.presenter

import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.proto.data.ActivityProto
import com.proto.data.GameProto
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.module.game_detail.adapter.item.ActivityItemData
import com.ll.llgame.module.game_detail.callback.ReplyCallback
import com.ll.llgame.request.ActivityRequest

class ActivityPresenter : ReplyCallback.ReplyListener {

    private var view: ReplyCallback.ReplyDataCallback? = null
    private lateinit var softData: GameProto.SoftData

    override fun onItemChanged(page: Int, count: Int, callback: e_2<*>) {
        val result = ActivityRequest.queryActivities(
                softData.appId,
                page,
                count,
                SafeRequestCallback(
                        ActivityCallback(callback),
                        view?.getViewHost()
                ))
        // A false return gets the same no-argument a() as a failed response.
        if (!result) {
            callback.a()
        }
    }

    override fun onBind(view: ReplyCallback.ReplyDataCallback) {
        this.view = view
    }

    override fun onGameClick(softData: GameProto.SoftData) {
        this.softData = softData
    }

    private class ActivityCallback(private val callback: e_2<*>) : RequestCallback {
        override fun onProgress(first: Int, second: Int) {
        }

        override fun onSuccess(result: RequestResult?) {
            val data = result?.data
            if (data == null) {
                onFailure(result)
                return
            }

            val msgData = data as ActivityProto.ActivityResponse
            // A non-zero result code counts as failure even when a body is present.
            if (msgData.result != 0) {
                onFailure(result)
                return
            }

            val pageInfo = msgData.activityListRes
            val newData = ArrayList<c_2>()

            for (item in pageInfo.activityList) {
                newData.add(ActivityItemData(item))
            }

            // The callback is typed e_2<*>, so passing the items needs this unchecked cast.
            @Suppress("UNCHECKED_CAST")
            (callback as e_2<c_2>).a(newData)
        }

        override fun onFailure(result: RequestResult?) {
            callback.a()
        }
    }

}
