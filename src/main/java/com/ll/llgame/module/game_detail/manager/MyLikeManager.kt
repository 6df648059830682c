/*
 * Keeps in memory the ids of comments the logged-in user has liked. The ids come from the server's
 * like list and grow by one after each successful likeComment. register() adds the manager as a
 * login-state listener and loads the list at once if the user is already logged in. After that,
 * login reloads the list and logout clears it. Outcomes reach other code as EventBus events (list
 * ready, like success), and errors are shown as toasts. containsCommentId only reflects what has
 * been loaded or added so far.
 */
package com.ll.llgame.module.game_detail.manager

import android.text.TextUtils
import com.proto.data.CommentProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.base.helper.SessionHelper
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.core.manager.EventBusManager
import com.ll.llgame.core.manager.PayBalanceListener
import com.ll.llgame.module.common.event.Events.CommentLikeSuccessEvent
import com.ll.llgame.module.common.event.Events.MyLikeListReadyEvent
import com.ll.llgame.request.CommentRequest
import com.ll.llgame.view.helper.ToastHelper
import com.xxlib.utils.ToastUtils
import com.xxlib.utils.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 我的点赞管理类。
 */
class MyLikeManager private constructor(): PayBalanceListener {

    companion object {
        private var instance: MyLikeManager? = null

        /**
         * The first caller creates the instance under the class lock, and the second null check
         * stops two threads from each creating one. After that the nullable return is never null.
         */
        @JvmStatic
        fun getInstance(): MyLikeManager? {
            if (instance == null) {
                synchronized(MyLikeManager::class.java) {
                    if (instance == null) {
                        instance = MyLikeManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Stores ids in insertion order and does not check for duplicates. It is emptied only on
     * logout.
     */
    private val commentIds: MutableList<Long> = mutableListOf()

    fun register() {
        EventBusManager.getInstance().addListener(this)
        // 如果已经登录,则请求点赞列表
        val userInfo = SessionHelper.getUserInfo()
        // A user who is not logged in has no list yet. It is loaded later when onLoginStateChanged
        // receives type 1.
        if (userInfo.isLogined) {
            requestCommentLikeList()
        }
    }

    fun addCommentId(commentId: Long){
        commentIds.add(commentId)
    }

    /**
     * This is a linear scan. It returns false for every id while the list is empty, which happens
     * before the first load finishes or after logout.
     */
    fun containsCommentId(commentId: Long): Boolean{
        for (id in commentIds) {
            if (id == commentId) {
                return true
            }
        }
        return false
    }

    /**
     * Null data and non-zero codes are only logged. An empty list is logged too, and then no
     * MyLikeListReadyEvent is posted. Listeners waiting for that event therefore get nothing when
     * the user has no likes.
     */
    private fun requestCommentLikeList() {
        val ret = CommentRequest.requestLikeList(object : RequestCallback{
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val resp = result.data as CommentProto.CommentResponse

                if (resp.code == 0) {
                    val idList = resp.idList
                    if (idList != null && idList.count > 0) {
                        // The loaded ids are appended to whatever the list already holds, not
                        // swapped in for it.
                        commentIds.addAll(idList.commentIdsList)
                        // 发送点赞列表准备完成的消息
                        EventBus.getDefault().post(MyLikeListReadyEvent())
                    } else {
                        Logger.i("MyLikeManager", "like list size is 0!")
                    }
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: RequestResult) {
                Logger.i("MyLikeManager", "request like list fail!")
            }

            override fun onProgress(current: Int, sum: Int) {

            }
        })
        if (!ret) {
            Logger.i("MyLikeManager", "request like list fail : no net!")
        }
    }

    /**
     * On success, CommentLikeSuccessEvent is posted with the server's message, and then the id is
     * recorded so containsCommentId returns true for it.
     */
    fun likeComment(commentId: Long){
        val ret = CommentRequest.likeComment(commentId, object : RequestCallback{
            override fun onSuccess(result: RequestResult) {
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val resp = result.data as CommentProto.CommentResponse
                if (resp.code == 0) {
                    Logger.i("MyLikeManager", "comment like success!")
                    EventBus.getDefault().post(CommentLikeSuccessEvent()
                            .setCommentId(commentId)
                            .setMessage(resp.errorMessage))
                    addCommentId(commentId)
                } else {
                    // The server's own error text is shown when it has one. Otherwise the generic
                    // no-net string is shown.
                    if(!TextUtils.isEmpty(resp.errorMessage)){
                        ToastUtils.show(resp.errorMessage)
                    }else{
                        ToastUtils.show(R.string.gp_game_no_net)
                    }
                }
            }

            override fun onFailure(result: RequestResult) {
                // Result code 1001 shows the login tip over the current activity. Every other
                // failure, including null data passed on from onSuccess, shows the no-net toast.
                if(result.code == 1001){
                    val activity = ActivityManager.getInstance().currentActivity
                    ToastHelper.showLoginTip(activity)
                }else{
                    ToastUtils.show(R.string.gp_game_no_net)
                }
            }

            override fun onProgress(current: Int, sum: Int) {

            }
        })
        // A false return means the request was not sent, so the callback never runs and the toast
        // is shown here.
        if (!ret) {
            ToastUtils.show(R.string.gp_game_no_net)
        }
    }

    /**
     * Any other type is ignored.
     */
    override fun onLoginStateChanged(type: Int) {
        if(type == EventBusManager.TYPE_LOGIN){
            requestCommentLikeList()
        }else if(type == EventBusManager.TYPE_LOGOUT){
            commentIds.clear()
        }
    }
}
