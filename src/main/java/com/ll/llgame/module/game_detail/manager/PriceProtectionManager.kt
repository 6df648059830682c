/*
 * Tracks the ids of games the logged-in user has put under price protection. They are kept in a
 * copy-on-write list held in the companion object. register() adds the manager as a login-state
 * listener and loads the list if the user is logged in. Login reloads the list, logout clears it,
 * and a successful load posts PriceProtectionReadyEvent. addProtectedGame updates the list itself
 * and reports success through PositionCallback. addProtectedGameWithCallback leaves both the list
 * and the result handling to the caller's callback.
 */
package com.ll.llgame.module.game_detail.manager

import com.proto.data.GameProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.base.helper.SessionHelper
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.core.manager.EventBusManager
import com.ll.llgame.core.manager.PayBalanceListener
import com.ll.llgame.module.common.event.Events.PriceProtectionReadyEvent
import com.ll.llgame.module.game_detail.callback.PositionCallback
import com.ll.llgame.request.GameRequest
import com.xxlib.utils.ToastUtils
import com.xxlib.utils.log.Logger
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

/**
 * 降价保护相关管理
 */
class PriceProtectionManager private constructor() : PayBalanceListener {
    /**
     * The constructor assigns the companion's lateinit list. It is read and written only from
     * instance methods and their callbacks, so it is always assigned before use.
     */
    init {
        sMyProtectGameIds = CopyOnWriteArrayList()
    }

    companion object {
        /**
         * Iteration in isProtectedGame walks a snapshot, so it does not throw
         * ConcurrentModificationException while a network callback adds ids.
         */
        private lateinit var sMyProtectGameIds: CopyOnWriteArrayList<Long>

        val instance: PriceProtectionManager by lazy { PriceProtectionManager() }
    }

    /**
     * 注册事件总线
     */
    fun register(){
        EventBusManager.getInstance().addListener(this)
        // 如果已经登录,则请求降价保护列表
        val userInfo = SessionHelper.getUserInfo()
        // A user who is not logged in has no list yet. It is loaded when onLoginStateChanged receives
        // type 1.
        if (userInfo.isLogined) {
            requestProtectedGameList()
        }
    }

    /**
     * 获取我的降保列表
     */
    private fun requestProtectedGameList() {
        // Returns without sending anything when the user is not logged in, so no callback and no
        // ready event follow.
        val userInfo = SessionHelper.getUserInfo()
        if (!userInfo.isLogined) {
            Logger.i("PriceProtectionManager", "user not login, can't get protected game list.")
            return
        }

        GameRequest.requestMyProtectedGames(0, Int.MAX_VALUE, object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val resp = result.data as GameProto.GameListResponse

                if (resp.code == 0) {
                    val gameList = resp.gameList
                    // Null entries are skipped, and ids are appended to the existing list. The
                    // ready event is posted even when the list is empty.
                    for (sd in gameList.softDataList){
                        sd ?: continue
                        addProtectedGameId(sd.appId)
                    }
                    // 发送降保列表准备完成的消息
                    EventBus.getDefault().post(PriceProtectionReadyEvent())
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                Logger.i("PriceProtectionManager", "request my protected game list fail.")
            }

            override fun onProgress(current: Int, sum: Int) {

            }
        })
    }

    /**
     * 添加游戏进降保列表
     */
    fun addProtectedGame(gameId: Long, callback: PositionCallback) {
        // A logged-out user gets no toast here and the callback is never called. The only trace is
        // the log line.
        val userInfo = SessionHelper.getUserInfo()
        if (!userInfo.isLogined) {
            Logger.i("PriceProtectionManager", "user not login, can't add protected game.")
            return
        }

        val ret = GameRequest.addProtectedGame(gameId, object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val resp = result.data as GameProto.GameListResponse

                if (resp.code == 0) {
                    // The id goes into the local list before the callback is told, so
                    // isProtectedGame already returns true inside onPositionChanged.
                    sMyProtectGameIds.add(gameId)
                    callback.onPositionChanged(3)
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                showProtectFailure(result)
            }

            override fun onProgress(current: Int, sum: Int) {

            }
        })

        // A false return means the request was not sent, so the toast text is read through the
        // current activity.
        if (!ret) {
            val activity = ActivityManager.getInstance().currentActivity
            ToastUtils.show(activity.getString(R.string.load_no_net))
        }
    }


    /**
     * 添加游戏进降保列表
     */
    fun addProtectedGameWithCallback(gameId: Long, gameName: String?, callback: RequestCallback) {
        // There is no login check and the local list is not changed. isProtectedGame reports this
        // game only after addProtectedGameId is called or the list is reloaded.
        val ret = GameRequest.addProtectedGameWithName(gameId, gameName, callback)

        if (!ret) {
            ToastUtils.show(R.string.load_no_net)
        }
    }

    /**
     * 游戏是否在降价保护列表中
     */
    fun isProtectedGame(gameId: Long): Boolean{
        // This is a linear scan over the current snapshot. It returns false for every id before
        // the list loads or after logout.
        for (id in sMyProtectGameIds) {
            if (id == gameId) {
                return true
            }
        }
        return false
    }

    /**
     * 添加游戏ID进降保列表中
     */
    fun addProtectedGameId(gameId: Long) {
        sMyProtectGameIds.add(gameId)
    }

    private fun clearProtectedGameIds() {
        sMyProtectGameIds.clear()
    }

    /**
     * 提示添加游戏到降保列表失败
     */
    private fun showProtectFailure(result: RequestResult) {
        // Every add failure shows the same toast, whatever the result, and the result's message
        // goes only to the error log.
        ToastUtils.show(R.string.price_protect_failed)
        Logger.e("PriceProtectionManager", result.message.toString())
    }

    /**
     * Login appends a fresh copy of the server list, logout empties it, and any other type is
     * ignored.
     */
    override fun onLoginStateChanged(type: Int) {
        if(type == EventBusManager.TYPE_LOGIN){
            requestProtectedGameList()
        }else if(type == EventBusManager.TYPE_LOGOUT){
            clearProtectedGameIds()
        }
    }
}
