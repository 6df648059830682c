/*
 * Fetches recommended games for a game and submits an open-server remind request, turning each
 * network outcome into a listener call or a toast. The game-list request reports through the bound
 * proxy. A null list means a failure or an unsent request, and a possibly empty list means
 * success. A successful remind request reports through the proxy's onLoad, but every failure path
 * ends in a toast and never reaches the listener.
 */
package com.ll.llgame.module.game_detail.presenter

import android.text.TextUtils
import com.proto.data.GameDataProto
import com.app.proto.OpenServiceProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.request.CommentApi
import com.ll.llgame.module.game_detail.adapter.item.AppItemInfo
import com.ll.llgame.module.game_detail.callback.CommentCallback
import com.ll.llgame.module.open.request.OpenServerApi
import com.ll.llgame.view.helper.ToastHelper
import com.xxlib.utils.ToastUtils

/**
 * 开服提醒presenter
 */
class
/**
 * Requests recommended games and sends remind-me requests, reporting through the onBind proxy.
 * Results arriving before onBind are dropped because delegate is still null.
 */
OpenServerRemindPresenter: CommentCallback.CommentListener {

    private var delegate: RemindCallbackProxy? = null

    // Pass a non-null listener, because the proxy forwards with !! and a null one makes the first
    // delivered result throw. Each call replaces the previous proxy.
    override fun onBind(listCallback: CommentCallback.CommentListCallback?) {
        // 在绑定时创建 delegate 实例
        delegate = RemindCallbackProxy().apply { setCallback(listCallback) }
    }

    override fun requestRemindGames(gameId: Long, page: Int, count: Int) {
        // A false return means the request was not sent, and that case is reported below as a null
        // list, the same as a network failure.
        val ret = CommentApi.requestRemindGames(gameId, page, count,
                object : RequestCallback {
                    override fun onSuccess(netResult: RequestResult) {
                        if (netResult.data == null) {
                            // Missing data counts as a failure, so the listener gets null instead
                            // of an empty list.
                            onFailure(netResult)
                            return
                        }
                        val resp = netResult.data as GameDataProto.GameDataResponse
                        if (resp.getResult() == 0) {
                            val commentListData = resp.getGameList()

                            val appItems = mutableListOf<AppItemInfo>()
                            // Elvis binds tighter than the comparison, so a null game list counts
                            // as 0 and leaves appItems empty; the listener then receives an empty
                            // list, not null.
                            if (commentListData?.getSoftDataCount() ?: 0 > 0) {
                                commentListData?.getSoftDataList()?.forEach {
                                    val item = AppItemInfo().bind(it)
                                    appItems.add(item)
                                }
                            }
                            delegate?.onCommentsLoaded(appItems)
                        } else {
                            onFailure(netResult)
                        }
                    }

                    override fun onFailure(netResult: RequestResult) {
                        delegate?.onCommentsLoaded(null)
                    }

                    override fun onProgress(p0: Int, p1: Int) {}
                })
        if (!ret) {
            delegate?.onCommentsLoaded(null)
        }
    }

    override fun remindMe(gameId: Long, contact: String?) {
        val ret = OpenServerApi.remindMe(gameId, contact, object:RequestCallback {
            override fun onSuccess(netResult: RequestResult) {
                if (netResult.data == null) {
                    onFailure(netResult)
                    return
                }
                val resp = netResult.data as OpenServiceProto.OpenServiceResponse
                if (resp.getResult() == 0) {
                    delegate?.onLoad()
                }else {
                    onFailure(netResult)
                }
            }

            override fun onFailure(netResult: RequestResult) {
                // Code 1001 shows the login tip on the current activity and no error toast.
                if (netResult.code == 1001) {
                    ToastHelper.showLoginTip(ActivityManager.getInstance().getCurrentActivity())
                    return
                }else {
                    // The safe cast is needed because this path is also reached from onSuccess
                    // with null data. A non-zero result arrives here with its response, so the
                    // server message is shown when it has text, and otherwise the no-network
                    // string.
                    val resp = netResult.data as? OpenServiceProto.OpenServiceResponse
                    if (resp != null && !TextUtils.isEmpty(resp.getMessage())) {
                        ToastUtils.show(resp.getMessage())
                    }else {
                        ToastUtils.show(R.string.load_no_net)
                    }
                }
            }

            override fun onProgress(p0: Int, p1: Int) {}

        })
        // An unsent request only shows the no-network toast, and the listener is not told.
        if (!ret) {
            ToastUtils.show(R.string.load_no_net)
        }
    }
    
    // Each call is forwarded unchanged to the listener stored at bind time.
    inner class RemindCallbackProxy: CommentCallback.CommentListCallback {
        private var callback: CommentCallback.CommentListCallback? = null

        fun setCallback(callback: CommentCallback.CommentListCallback?) {
            this.callback = callback
        }

        override fun onLoad() {
            callback!!.onLoad()
        }

        override fun onCommentsLoaded(appItems: List<AppItemInfo>?) {
            callback!!.onCommentsLoaded(appItems)
        }
    }
}
