/*
 * Shows the reservable game list, using a ReservationRankPresenter handed to the base activity and
 * a header row whose two buttons open other reservation screens and report statistics events. In
 * onCreate the activity registers with both EventBus and EventBusManager, and onDestroy removes
 * both registrations. Login changes and event type 1000 reload the whole adapter, while event type
 * 1001 removes a single game row. An inner item decoration adds bottom spacing under game rows
 * only.
 */
package com.ll.llgame.module.reservation.view.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.binding.ReservationEntranceBinding
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.core.manager.EventBusManager
import com.ll.llgame.core.manager.PayBalanceListener
import com.ll.llgame.module.common.model.event.ReservationEvent
import com.ll.llgame.module.common.view.widget.CommonGameViewHolder
import com.ll.llgame.module.main.item.AppDownloadItem
import com.ll.llgame.module.reservation.contract.ReservationContract
import com.ll.llgame.module.reservation.presenter.ReservationRankPresenter
import com.ll.llgame.module.reservation.view.widget.holder.ReservationViewHolder
import com.xxlib.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllReservationGameList : ReservationGameListBaseActivity(), PayBalanceListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onReservationEvent; this registration is undone in onDestroy.
        EventBus.getDefault().register(this)
        EventBusManager.getInstance().addListener(this)
        initViews()
    }

    override fun getTitleText(): String = getString(R.string.reservation_all_game_title)

    override fun createPresenter(): ReservationContract.ReservationPresenter {
        return ReservationRankPresenter(this)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration()
    }

    private fun initViews() {
        // Inflated without a parent because its root becomes the adapter's header view, which then
        // holds both click listeners.
        val binding = ReservationEntranceBinding.inflate(layoutInflater)
        binding.reservation.setOnClickListener {
            ActivityLauncher.jumpToMyReservation()
            StatisticsManager.getInstance().newEvent().put("name", "预约列表")
                    .report(2105)
        }
        binding.reward.setOnClickListener {
            ActivityLauncher.jumpToReservationReward()
            StatisticsManager.getInstance().newEvent().report(1551)
        }
        adapter.addHeaderView(binding.root)
    }

    /**
     * The type is not used; the whole list is reloaded.
     */
    override fun onLoginStateChanged(type: Int) {
        adapter.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        EventBusManager.getInstance().removeListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReservationEvent(eventData: ReservationEvent?) {
        if (eventData == null) {
            return
        }

        // Only the first row whose reservation game id equals the event's gameId is removed; if no
        // row matches, nothing changes.
        if (eventData.eventType == 1001) {
            // Drop the game the event refers to and resubmit the list
            val data = adapter.data
            if (data.isNotEmpty()) {
                for ((index, item) in data.withIndex()) {
                    // Only game rows carry a game id; other rows are skipped.
                    val itemData = (item as? AppDownloadItem ?: continue).data
                    val gameMessage = itemData.reservationInfo
                    val gameId = gameMessage.gameId
                    if (gameId == eventData.gameId) {
                        // Returning right after removeAt keeps the loop from going on over a list
                        // it has just modified.
                        data.removeAt(index)
                        // A new list copy made by toList is passed, not the same mutable data
                        // list.
                        adapter.a(data.toList())
                        return
                    }
                }
            }
        } else if (eventData.eventType == 1000) {
            adapter.reload()
        }
    }

    override fun getEmptyText(): String = "暂无可预约的游戏"

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Rows that are neither holder type, such as the header, keep the offsets they arrive
            // with, so they get no added spacing.
            val viewHolder = parent.getChildViewHolder(view)
            val isCommonGameViewHolder = viewHolder is CommonGameViewHolder
            // A ReservationViewHolder gets 15dp below it and a CommonGameViewHolder gets 10dp. For
            // a holder that is both, the second check runs last, so it ends up with 10dp.
            if (isCommonGameViewHolder || viewHolder is ReservationViewHolder) {
                if (viewHolder is ReservationViewHolder) {
                    outRect.bottom = DensityUtils.dp2px(this@AllReservationGameList, 15f)
                }

                if (isCommonGameViewHolder) {
                    outRect.bottom = DensityUtils.dp2px(this@AllReservationGameList, 10f)
                }
            }
        }
    }
}
