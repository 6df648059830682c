/*
 * Pages a game's activity list. onGameClick stores the soft data whose appId keys every query.
 * onItemChanged then fetches the page at offset/limit, wraps each entry in ActivityItemData and
 * passes the list to the e_2 callback. If no soft data is stored, the request is refused, or the
 * request fails, it calls callback.a() with no arguments instead. An empty first page also
 * triggers the view's onRefresh.
 */
package com.ll.llgame.module.game_detail.presenter

import android.text.TextUtils
import com.chad.library.a.a.e_2
import com.ll.llgame.module.game_detail.adapter.item.ActivityItemData
import com.ll.llgame.module.game_detail.callback.ListCallback
import com.ll.llgame.request.ActivityRequest
import com.proto.data.ActivityProto
import com.proto.data.GameProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.xxlib.utils.log.Logger

class GameDetailSubActivityAndNoticePresenter(mView: ListCallback.RefreshCallback): ListCallback.ItemCallback{

    private var mView : ListCallback.RefreshCallback? = null
    /**
     * Null until onGameClick runs. While it is null, each onItemChanged returns at once with
     * callback.a().
     */
    private var softData : GameProto.SoftData? = null

    init {
        this.mView = mView
    }

    override fun onItemChanged(offset: Int, limit: Int, callback: e_2<*>) {

        if (softData == null) {
            callback.a()
            return
        }

        val appId = softData!!.appId


        if (!ActivityRequest.queryActivities(appId, offset, limit, object : RequestCallback {
                    override fun onFailure(result: RequestResult) {
                        // The failure path reads the body only to log errMsg before calling
                        // callback.a().
                        val resp = result.data as ActivityProto.ActivityResponse
                        if (!TextUtils.isEmpty(resp.errMsg)) {
                            Logger.log(TAG, "requestUserBaseData onFailed : " + resp.errMsg)
                        }
                        callback.a()
                    }

                    override fun onSuccess(result: RequestResult) {

                        val resp = result.data as ActivityProto.ActivityResponse
                        // A result of 0 counts as success even when activityListRes is null or
                        // empty; that case yields an empty list, not a failure.
                        if (resp.result == 0) {

                            val list = resp.activityListRes
                            val result = ArrayList<ActivityItemData>()
                            if (list != null && list.activityCount > 0) {
                                val data = list.activityList
                                for (item in data) {
                                    val activityItem = ActivityItemData(item)
                                    result.add(activityItem)
                                }
                            }
                            // Only an empty page at offset 0 calls onRefresh. An empty later page
                            // is just handed over as an empty list.
                            if (offset == 0 && result.size <= 0) {
                                mView!!.onRefresh()
                            }
                            // The list is cast to List<Nothing> to fit the star-projected e_2<*>.
                            // Generics are erased at runtime, so the ActivityItemData elements
                            // pass through as they are.
                            callback.a(result as List<Nothing>)
                        } else {
                            // A nonzero result is routed into the same onFailure handling as a
                            // transport error.
                            onFailure(result)
                        }
                    }

                    override fun onProgress(receiveResSize: Int, totalResSize: Int) {
                    }

                })) {
            // A false return from queryActivities means no request was made, so the callback is
            // answered immediately.
            callback.a()
        }
    }

    override fun onGameClick(data: GameProto.SoftData) {
        softData = data
    }


    companion object {
        private const val TAG = "GameDetailSubActivityAndNoticePresenter"
    }
}
