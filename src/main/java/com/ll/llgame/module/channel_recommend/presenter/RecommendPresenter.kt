/*
 * Loads a page of recommended games through RecommendModel and delivers each successful result
 * twice: the raw SoftData list goes to the attached view, and a list of AppDownloadItem wrappers
 * goes to the caller's callback. attachView wraps the contract view in a ViewWrapper, which
 * forwards viewHost and showGames to it. A request failure, a missing payload, a nonzero code, or
 * a false return from load all end in callback.a() with no arguments.
 */
package com.ll.llgame.module.channel_recommend.presenter

import com.chad.library.a.a.e_2
import com.ll.llgame.module.channel_recommend.contract.RecommendContract
import com.ll.llgame.module.channel_recommend.model.RecommendModel
import com.ll.llgame.module.main.item.AppDownloadItem
import com.proto.data.GameDetailProto
import com.proto.data.GameProto.SoftData
import com.app.proto.net.RequestCallback
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.ViewHost

class RecommendPresenter {
    private lateinit var view: ViewWrapper

    fun attachView(v: RecommendContract.View) {
        // attachView must run before loadGames, because view is lateinit and view.viewHost is read
        // while the request is built.
        view = ViewWrapper().apply { setView(v) }
    }

    /**
     * index and count are passed unchanged to RecommendModel.load, and the request callback is
     * wrapped in a SafeRequestCallback bound to view.viewHost.
     */
    fun loadGames(index: Int, count: Int, callback: e_2<*>) {
        val ret = RecommendModel.load(index, count,
            SafeRequestCallback(object : RequestCallback {
                override fun onFailure(response: RequestResult?) {
                    callback.a()
                }

                override fun onSuccess(response: RequestResult?) {
                    // A response without data goes through onFailure, so the caller gets the same
                    // no-argument call as for a network failure.
                    if (response?.data == null) {
                        onFailure(response)
                        return
                    }

                    // The payload is cast to GameDetailPopupItem, and code 0 is the only code
                    // treated as success.
                    val recommendRsp = response.data as GameDetailProto.GameDetailPopupItem
                    if (recommendRsp.code == 0) {
                        val result = recommendRsp.result
                        val list = ArrayList<AppDownloadItem>()
                        for (softData in result.gamesList) {
                            list.add(AppDownloadItem(softData))
                        }

                        // The view receives the raw SoftData list before the callback receives the
                        // wrapped items.
                        view.showGames(result.gamesList)
                        callback.a(list as List<Nothing>)
                    } else {
                        onFailure(response)
                    }
                }

                override fun onProgress(current: Int, total: Int) {
                }
            }, view.viewHost)
        )

        // A false return from load also ends in callback.a() with no arguments, the same as a
        // failed request.
        if (!ret) {
            callback.a()
        }
    }

    /**
     * Both members dereference the stored view with !!, so setView must run before viewHost or
     * showGames is read; attachView calls it as soon as the wrapper is created.
     */
    inner class ViewWrapper() : RecommendContract.View {
        private var view: RecommendContract.View? = null

        fun setView(v: RecommendContract.View) {
            this.view = v
        }

        override val viewHost: ViewHost
            get() = view!!.viewHost

        override fun showGames(gameList: List<SoftData>) {
            view!!.showGames(gameList)
        }
    }
}
