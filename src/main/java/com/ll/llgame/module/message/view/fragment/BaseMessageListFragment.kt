/*
 * Shows a paged vertical message list whose presenter and empty text come from the subclass. The
 * list is set up in onViewCreated, but the adapter is attached to the RecyclerView only in
 * onPageLazyStart, so loading waits for the lazy start. A tap marks the item read locally and
 * through the presenter, opens its target and reports an event. notifyDataChanged reloads the
 * adapter, and refreshList asks the presenter to mark everything read.
 */
package com.ll.llgame.module.message.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.proto.ActionProto
import com.app.proto.net.ViewHost
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.binding.CommonListFragmentBinding
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.module.common.view.fragment.BasePageFragment
import com.ll.llgame.module.message.contract.MessageListContract
import com.ll.llgame.module.message.model.BaseMessageData
import com.ll.llgame.module.message.view.adapter.MessageAdapter
import com.ll.llgame.view.activity.BaseActivity
import com.ll.llgame.view.widget.decoration.CommonItemDecoration
import router.ActionDispatcher

abstract class BaseMessageListFragment : BasePageFragment(), MessageListContract.View {

    private lateinit var binding: CommonListFragmentBinding
    /**
     * Created in initRecyclerView; onPageLazyStart reads it, so that must run after onViewCreated
     * or the lateinit access throws.
     */
    private lateinit var adapter: MessageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommonListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onPageLazyStart() {
        super.onPageLazyStart()
        binding.fragmentCommonList.adapter = adapter
    }

    private fun initRecyclerView() {
        binding.fragmentCommonList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.fragmentCommonList.addItemDecoration(CommonItemDecoration(context))
        adapter = MessageAdapter()

        // getEmptyText is called here, during onViewCreated, so a subclass must be able to answer
        // it before any lazy start.
        val emptyView = com.chad.library.a.a.d.b_2()
        emptyView.a(context)
        emptyView.a(getEmptyText())
        adapter.a(emptyView)

        adapter.a(object : com.chad.library.a.a.f<com.chad.library.a.a.c.c_2> {
            override fun a(page: Int, pageSize: Int, onLoadDataCompleteCallback: com.chad.library.a.a.e_2<com.chad.library.a.a.c.c_2>) {
                // The presenter is looked up on every page request rather than cached, and it
                // receives the completion callback as is.
                getPresenter().loadData(page, pageSize, onLoadDataCompleteCallback)
            }
        })

        adapter.a(com.chad.library.a.a.c_2.a_2 { quickAdapter, _, position ->
            val item = quickAdapter.data[position] as BaseMessageData
            // Captured before the item is replaced below; reading it afterwards would always give
            // false, because the copy is built with read set to true.
            val wasUnread = !item.data.read
            item.data = item.data.toBuilder().setRead(true).build()
            quickAdapter.notifyDataItemChanged(position)
            getPresenter().markRead(item.data.id, wasUnread)

            val type = item.data.action.type
            // Action types 29 and 30 go to startMessageJump with the first arg, or an empty string
            // when the message has none; every other type is wrapped in a new Action with id 0 and
            // the detail title, then dispatched.
            if (type == 29 || type == 30) {
                val arg = if (item.data.argsCount > 0) item.data.getArgs(0) else ""
                ActivityLauncher.startMessageJump(item.data.title, item.data.kind, arg)
            } else {
                val action = ActionProto.Action.newBuilder()
                        .setId(0)
                        .setAction(item.data.action)
                        .setTitle(getString(R.string.msg_detail_title))
                        .build()
                ActionDispatcher.open(context, action)
            }

            // The event is reported on every tap, whichever branch opened the message, and the id
            // is sent as a string.
            StatisticsManager.getInstance().newEvent()
                    .put("title", item.data.title)
                    .put("msgID", "" + item.data.id)
                    .report(2110)
        })
    }

    protected abstract fun getPresenter(): MessageListContract.Presenter
    protected abstract fun getEmptyText(): String

    override fun getViewHost(): ViewHost = this

    /**
     * Assumes the hosting activity is a BaseActivity; any other host makes this cast throw.
     */
    override fun showLoading() {
        (activity as BaseActivity).showLoading()
    }

    override fun hideLoading() {
        (activity as BaseActivity).hideLoading()
    }

    override fun notifyDataChanged() {
        adapter.reload()
    }

    override fun refreshList() {
        getPresenter().markAllRead()
    }
}
