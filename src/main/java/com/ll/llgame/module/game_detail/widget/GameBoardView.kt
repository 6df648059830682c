/*
 * Shows a game's standing on the popularity board in the game-detail page. setSoftData starts a
 * board request. The first board returned is stored, the view grows from its initial 0×0 params to
 * full width with margins, the rank text is filled in, and a GameBoardInfoEvent is posted. While
 * attached, the view listens on the EventBus and repeats the request after each
 * AddCommentSuccessEvent.
 */
package com.ll.llgame.module.game_detail.widget

import android.content.Context
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.proto.BoardListProto
import com.app.proto.BoardProto
import com.proto.data.GameProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.ll.llgame.R
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.request.BoardApi
import com.ll.llgame.module.common.event.Events
import com.ll.llgame.utils.SpanUtil
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.StringFormatter
import com.xxlib.utils.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏详情页的游戏榜单view.
 */

class GameBoardView(context: Context) : LinearLayout(context), DetailWidgets.DetailItemView {

    companion object Constants {

    }

    private val contentText: TextView

    private val playListText: TextView

    /**
     * Null until setSoftData, while requestBoardInfo, including the refresh on a comment event,
     * dereferences it with !!.
     */
    private var softData: GameProto.SoftData? = null

    /**
     * Null until a response carries at least one board. A later failed or empty response keeps the
     * last value.
     */
    private var boardInfo: BoardProto.BoardInfo? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_detail_game_board, this)
        // Both ids must exist in the inflated layout, or the !! throws during construction.
        contentText = findViewById<TextView>(R.id.tv_game_detail_game_board_content)!!
        playListText = findViewById<TextView>(R.id.tv_game_Detail_game_board_play_list)!!

        setupClickListeners()
    }

    private fun setupClickListeners() {
        this.setOnClickListener(BoardClickListener)

        playListText.setOnClickListener(object:OnClickListener {
            override fun onClick(v: View?) {
                // A tap needs both softData and boardInfo, so one made before a board has loaded
                // throws at the !!.
                val target = softData!!
                val appName = target.getBase()?.getAppName() ?: ""
                val iconUrl = target.getBase()?.getThumbnail()?.getUrl() ?: ""
                ActivityLauncher.startBoardPlayList(target.getAppId(), boardInfo!!.getId(), boardInfo!!.getTitle(), appName, iconUrl)
            }
        })
    }


    override fun setHost(hostProvider: DetailWidgets.HostProvider?) {
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, hostProvider)
    }

    override fun setSoftData(softData: GameProto.SoftData) {
        this.softData = softData
        requestBoardInfo()
    }

    override fun setSoftDataEx(softDataEx: GameProto.SoftDataEx?) {
        return
    }

    override fun getView(): View = this

    override fun getViewLayoutParams(): ViewGroup.LayoutParams {
        // The view starts at zero size and takes no space until applyLayoutParams runs for a
        // loaded board.
        return LayoutParams(0, 0)
    }


    private fun applyLayoutParams() {
        visibility = View.VISIBLE
        // Edits the parent-assigned params in place, so the parent must supply
        // LinearLayout.LayoutParams or the cast throws. Margins are 10dp at the bottom and 15dp on
        // the left and right.
        val layoutParams = layoutParams as LinearLayout.LayoutParams
        val margin = DensityUtils.dp2px(context, 10f)
        val lrMargin = DensityUtils.dp2px(context, 15f)
        layoutParams.bottomMargin = margin
        layoutParams.leftMargin = lrMargin
        layoutParams.rightMargin = lrMargin
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    private fun updateRankText() {
        val minNeedRank = boardInfo!!.getNeedCommentCount().toLong()
        val currentRank = boardInfo!!.getCommentCount().toLong()
        // The rank shows only once the comment count reaches the required count. For example,
        // needing 20 with 17 shows a shortfall of 3 below.
        if (currentRank >= minNeedRank) {
            if (boardInfo!!.getRank() > 0) {
                val content = StringFormatter.format("%sNO.%d", "本期最受欢迎游戏榜 ：", boardInfo!!.getRank())
                // Index 11 is the end of the fixed prefix, so bold and the 20dp size cover only
                // "NO." and the rank. With rank 3 the string has length 15 and the spans cover 11
                // to 15.
                val spannableString = SpanUtil.getBoldSpannable(content, 11, content.length)

                val absSizeSpan = AbsoluteSizeSpan(DensityUtils.dp2px(context.resources, 20f))
                spannableString.setSpan(absSizeSpan, 11, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                contentText.text = spannableString
            } else {
                // A zero or negative rank still counts as on the board, shown without a number.
                contentText.text = "本期最受欢迎游戏榜，游戏已上榜"
            }
        } else {
            val content = StringFormatter.format("本期还差%d个点评即可入围", (minNeedRank - currentRank).toInt())
            contentText.text = content
        }
    }

    private fun requestBoardInfo() {
        val ret = BoardApi.requestBoard(softData!!.getAppId(),
                object : RequestCallback {
                    override fun onSuccess(netResult: RequestResult) {
                        Logger.log("GameDetailBoardView", "requestGameBordInfo succ")
                        if (netResult.data == null) {
                            onFailure(netResult)
                            return
                        }
                        val resp = netResult.data as BoardListProto.BoardListResponse
                        // A non-zero result is dropped with no log and no change to the view.
                        if (resp.getResult() == 0) {
                            val bordData = resp.getBoardData()
                            if (bordData != null && bordData.getBoardInfoCount() > 0) {
                                // Only the first board is used, and any later entries are ignored.
                                boardInfo = bordData.getBoardInfo(0)
                                applyLayoutParams()
                                updateRankText()
                                EventBus.getDefault().post(Events.GameBoardInfoEvent().setBoardInfo(boardInfo))
                            } else {
                                Logger.log("GameDetailBoardView", "no GameBordInfo")
                            }

                        }
                    }

                    override fun onFailure(netResult: RequestResult) {
                        Logger.log("GameDetailBoardView", "requestGameBordInfo err")
                    }

                    override fun onProgress(p0: Int, p1: Int) {
                    }
                })
        if (!ret) {
            Logger.log("GameDetailBoardView", "net work error")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister on detach, so comment events are handled only while the view is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the board so the shortfall or rank reflects the new comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCommentSuccessEvent(event: Events.AddCommentSuccessEvent?) {
        if (null == event) {
            return
        }
        requestBoardInfo()
    }

    /**
     * A stateless singleton, so one instance is shared by every GameBoardView.
     */
    private object BoardClickListener: OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.startGameBoard()
        }
    }
}
