/*
 * Base presenter for a message list whose kind comes from the subclass's messageType. It loads a
 * page of messages, marks all messages read, or marks one message read. Each of these wraps an
 * anonymous RequestCallback in SafeRequestCallback with the view host and hands it to
 * MessageRequest. Every view call goes through a ViewWrapper that is filled in during
 * construction. A response whose result field is not 0 is passed to onFailure, where code 1001
 * shows the login tip and other codes show the server's errMsg or a no-network string.
 */
package com.ll.llgame.module.message.presenter

import android.text.TextUtils
import com.ll.llgame.R
import com.ll.llgame.base.manager.ActivityManager
import com.chad.library.a.a.c.c_2
import com.ll.llgame.common.network.NetworkStateMonitor
import com.ll.llgame.module.message.contract.MessageListContract
import com.ll.llgame.module.message.model.MessageCardData
import com.ll.llgame.module.message.model.MessageItemData
import com.ll.llgame.request.MessageRequest
import com.ll.llgame.view.helper.ToastHelper
import com.net.proto.MessageData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.ViewHost
import com.xxlib.utils.AppUtils
import com.xxlib.utils.ToastUtils

/**
 * 管理消息。
 */
abstract class MessagePresenter(view: MessageListContract.View) : MessageListContract.Presenter {

    /**
     * This property is declared before the init block, so it already exists when init runs.
     * Property initializers and init blocks run in source order, so moving init above it would
     * call setView on null.
     */
    private val view: ViewWrapper = ViewWrapper()

    /**
     * 将调用转发给实际的View。
     */
    class ViewWrapper : MessageListContract.View {
        // Every override uses target!!, so any call made before setView throws
        // NullPointerException. The init block sets target during construction.
        private var target: MessageListContract.View? = null

        fun setView(target: MessageListContract.View) {
            this.target = target
        }

        override fun getViewHost(): ViewHost {
            return target!!.getViewHost()
        }

        override fun hideLoading() {
            target!!.hideLoading()
        }

        override fun showLoading() {
            target!!.showLoading()
        }

        override fun refreshList() {
            target!!.refreshList()
        }

        override fun notifyDataChanged() {
            target!!.notifyDataChanged()
        }
    }

    init {
        this.view.setView(view)
    }

    /**
     * 获取当前MessagePresenter的类型。
     */
    protected abstract val messageType: Int

    override fun loadData(page: Int, count: Int, callback: com.chad.library.a.a.e_2<c_2>) {
        val client = SafeRequestCallback(object : RequestCallback {
            override fun onFailure(result: RequestResult) {
                if (result.code == 1001) {
                    val manager = ActivityManager.getInstance()
                    ToastHelper.showLoginTip(manager.currentActivity)
                } else {
                    // Falls back to the no-network string when data is null or its errMsg is
                    // empty.
                    var str = AppUtils.getContext().getString(R.string.gp_game_no_net)
                    if (result.data != null) {
                        val rsp = result.data as MessageData.MessageProto
                        if (!TextUtils.isEmpty(rsp.errMsg)) {
                            str = rsp.errMsg
                        }
                    }

                    ToastUtils.show(str)
                    // Only the non-1001 branch calls callback.a(); for code 1001 only the login
                    // tip is shown.
                    callback.a()
                }
            }

            override fun onSuccess(result: RequestResult) {
                val rsp = result.data as MessageData.MessageProto
                // A nonzero result is routed through onFailure with the same RequestResult, so the
                // server's errMsg, if present, becomes the toast text.
                if (rsp.result != 0) {
                    onFailure(result)
                    return
                }
                val messageList = rsp.messageListRes
                val list = ArrayList<c_2>()
                // Type 0 maps each message to MessageItemData and type 3 to MessageCardData. Any
                // other type, or a null or empty list, gives callback.a an empty list.
                if (messageList != null && messageList.messagesCount > 0) {
                    for (msg in messageList.messagesList) {
                        if (messageType == 0) {
                            list.add(MessageItemData(msg))
                        } else if (messageType == 3) {
                            list.add(MessageCardData(msg))
                        }
                    }
                }
                callback.a(list)
            }

            override fun onProgress(current: Int, total: Int) {

            }
        }, view.getViewHost())
        // A false return calls callback.a() with no arguments right away.
        if (!MessageRequest.requestMessageList(messageType, page, count, client)) {
            callback.a()
        }
    }

    override fun markAllRead() {
        // The loading indicator is hidden on every path: in onSuccess, in onFailure, and when the
        // request returns false. When onSuccess routes to onFailure, it is hidden twice.
        view.showLoading()
        val client = SafeRequestCallback(object : RequestCallback {
            override fun onFailure(result: RequestResult) {
                view.hideLoading()
                if (result.code != 1001) {
                    // The safe cast sends null data, or data that is not a MessageProto, to the
                    // no-network string.
                    val r = result.data as? MessageData.MessageProto
                    if (r != null && !TextUtils.isEmpty(r.errMsg)) {
                        ToastUtils.show(r.errMsg)
                    } else {
                        ToastUtils.show(R.string.gp_game_no_net)
                    }
                } else {
                    val manager = ActivityManager.getInstance()
                    ToastHelper.showLoginTip(manager.currentActivity)
                }
            }

            override fun onSuccess(result: RequestResult) {
                view.hideLoading()
                val rsp = result.data as MessageData.MessageProto
                if (rsp.result != 0) {
                    onFailure(result)
                    return
                }
                ToastUtils.show("标为已读成功")
                // Type 0 notifies NetworkStateMonitor with 0 and every other type with 2. After
                // that, the view is told its data changed.
                if (messageType == 0) {
                    NetworkStateMonitor.getInstance().notifyChanged(0)
                } else {
                    NetworkStateMonitor.getInstance().notifyChanged(2)
                }
                view.notifyDataChanged()
            }

            override fun onProgress(current: Int, total: Int) {

            }
        }, view.getViewHost())
        // Unlike loadData, a false return here hides the loading indicator and shows the
        // no-network toast itself.
        if (!MessageRequest.requestMarkAllRead(messageType, 1, client)) {
            view.hideLoading()
            ToastUtils.show(R.string.gp_game_no_net)
        }
    }

    override fun markRead(id: Long, refreshTotal: Boolean) {
        view.showLoading()
        val client = SafeRequestCallback(object : RequestCallback {
            override fun onFailure(result: RequestResult) {
                view.hideLoading()
                if (result.code != 1001) {
                    val r = result.data as? MessageData.MessageProto
                    if (r != null && !TextUtils.isEmpty(r.errMsg)) {
                        ToastUtils.show(r.errMsg)
                    } else {
                        ToastUtils.show(R.string.gp_game_no_net)
                    }
                } else {
                    val manager = ActivityManager.getInstance()
                    ToastHelper.showLoginTip(manager.currentActivity)
                }
            }

            override fun onSuccess(result: RequestResult) {
                view.hideLoading()
                val rsp = result.data as MessageData.MessageProto
                if (rsp.result != 0) {
                    onFailure(result)
                    return
                }

                // NetworkStateMonitor is notified only when refreshTotal is true. Unlike
                // markAllRead, success here shows no toast and does not call notifyDataChanged.
                if (refreshTotal) {
                    if (messageType == 0) {
                        NetworkStateMonitor.getInstance().notifyChanged(0)
                    } else {
                        NetworkStateMonitor.getInstance().notifyChanged(2)
                    }
                }
            }

            override fun onProgress(current: Int, total: Int) {

            }
        }, view.getViewHost())

        // The single id is sent as a one-element list.
        val ids = arrayListOf(id)
        if (!MessageRequest.requestMarkRead(messageType, ids, 0, client)) {
            view.hideLoading()
            ToastUtils.show(R.string.gp_game_no_net)
        }
    }

}
