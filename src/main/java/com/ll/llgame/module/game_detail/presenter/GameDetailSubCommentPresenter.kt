/*
 * Builds a game's comment section page by page. The first page (offset <= 0) first queries a
 * single question-and-answer entry. It then always loads the first 15 comments, with the answer
 * item, if any, placed ahead of them. Later pages load comments only. Comments are fetched with
 * sortType. The first page also gets a SelectItem header whose popup changes sortType and asks the
 * bound listener to refresh. onGameClick must run before any load, because the loads read softData
 * with !!.
 */
package com.ll.llgame.module.game_detail.presenter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.base.manager.ActivityManager
import config.AppConfig
import com.ll.llgame.module.common.event.Events
import com.ll.llgame.module.game_detail.adapter.item.CommentItem
import com.ll.llgame.module.game_detail.adapter.item.AnswerItem
import com.ll.llgame.module.game_detail.adapter.item.SelectItem
import com.ll.llgame.module.game_detail.adapter.model.NoCommentItem
import com.ll.llgame.module.game_detail.adapter.model.NoMoreItem
import com.ll.llgame.module.game_detail.callback.SectionCallback
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow
import com.ll.llgame.request.CommentRequest
import com.ll.llgame.request.QaRequest
import com.proto.data.CommentProto
import com.game.proto.FileProto
import com.proto.data.GameProto
import com.proto.data.QuestionProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.log.Logger
import com.xxlib.utils.prefs.PrefsHelper
import module.game_detail.GameDetailActivity
import org.greenrobot.eventbus.EventBus

class GameDetailSubCommentPresenter : SectionCallback.SectionListener {

    /**
     * Created in onBind. onLoad clears its listener but keeps the delegate, so a sort change after
     * onLoad refreshes nothing.
     */
    private var subPresenter : ListenerDelegate? = null
    private var softData: GameProto.SoftData? = null
    /**
     * Maps each popup label to the comment type sent to queryComments. LinkedHashMap keeps
     * insertion order, so the popup and getSelectedSortName both see the heat option first, then
     * time.
     */
    private val sortOptions: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Starts at 2, the value of the first option. The value 2 also enables the high-quality badge
     * on the first comment.
     */
    private var sortType = 2

    init {
        sortOptions.put("按热度", 2)
        sortOptions.put("按时间", 1)

    }

    /**
     * Each call builds a new delegate, replacing any earlier one and its listener.
     */
    override fun onBind(callback: SectionCallback.SectionRefreshCallback) {

        subPresenter = ListenerDelegate()
        subPresenter!!.setListener(callback)
    }


    override fun onLoad() {

        if (subPresenter != null) {
            subPresenter!!.clearListener()
        }
    }

    override fun onGameClick(data: GameProto.SoftData) {
        softData = data
    }

    /**
     * The first page goes through the Q&A request. Later pages start from a fresh empty list, so
     * no answer or header item is repeated.
     */
    override fun onItemChanged(offset : Int, limit : Int, callback: e_2<*>) {
        if (offset <= 0) {
            loadQuestionAndAnswer(callback)
        } else {
            loadComments(offset, limit, callback, ArrayList())
        }
    }

    /**
     * Asks for offset 0 and limit 1, so at most one answer is ever shown. Every failure route
     * still loads the first comment page (0, 15) with an empty list, so the comment list never
     * depends on this request: an error callback, a null gameAnswerListRes, or a false return.
     */
    private fun loadQuestionAndAnswer(listCallback: e_2<*>) {
        val appId = softData!!.appId
        if (!QaRequest.queryQuestions(0, 1, appId, object : RequestCallback {
                    override fun onFailure(result: RequestResult) {
                        Logger.log("GameDetailSubCommentPresenter", "requestQuestionAndAnswer err : " + result.code)
                        loadComments(0, 15, listCallback, ArrayList())
                    }

                    override fun onSuccess(result: RequestResult) {

                        val resp = result.data as QuestionProto.QuestionResponse
                        // A missing answer list is treated like a failed request, which logs the
                        // code and falls back to comments only.
                        if (resp.gameAnswerListRes == null) {
                            onFailure(result)
                        } else {
                            Logger.log("GameDetailSubCommentPresenter", "requestQuestionAndAnswer succ")
                            val list =  resp.gameAnswerListRes.answerList
                            var topAnswer : QuestionProto.AnswerInfo? = null
                            if (list != null && list.size > 0) {
                                topAnswer = resp.gameAnswerListRes.getAnswer(0)
                            }

                            val answerList = ArrayList<c_2>()
                            if(topAnswer != null) {
                                val item = AnswerItem()
                                // The answer item also gets the current soft data.
                                val answerItem = item.setAnswer(topAnswer).setGame(softData)
                                answerList.add(answerItem)
                            }

                            loadComments(0, 15, listCallback, answerList)
                        }
                    }

                    override fun onProgress(receiveResSize: Int, totalResSize: Int) {
                    }

                })) {
            loadComments(0, 15, listCallback, ArrayList())
        }


    }

    /**
     * Reverse lookup from sortType to its label, used as the header description. sortType is only
     * ever set from this map's values, so with the shown options a label is always found.
     */
    private fun getSelectedSortName(): String {
        for (name in sortOptions.keys) {
            val value = sortOptions[name]
            if (value != null && value == sortType) {
                return name
            }
        }
        return ""
    }



    /**
     * dataList may already hold an answer item; the header, comments and footer are appended after
     * it. sortType is read once here, so a sort change only affects requests started afterwards.
     */
    private fun loadComments(offset: Int, limit: Int, callback: e_2<*>, dataList: MutableList<c_2>) {
        val commentType = sortType
        val commonSoftData = softData!!.base
        // The package name from base is sent as the pkgHashStr argument.
        val pkgHashStr = commonSoftData.pkgName
        val appId = softData!!.appId
        if (!CommentRequest.queryComments(commentType, pkgHashStr, appId, offset, limit, object : RequestCallback {
                    override fun onFailure(result: RequestResult) {
                        callback.a()
                    }

                    override fun onSuccess(result: RequestResult) {
                        val resp = result.data as CommentProto.CommentResponse
                        if (resp.code == 0) {
                            val list = resp.commentListRes

                            // The sort header is added only on the first page, right after any
                            // answer item.
                            if (offset == 0) {
                                val item = SelectItem().setTitle("游戏点评").setDesc(getSelectedSortName())
                                        .setSelectedCounts(sortOptions)
                                        .setSelectInfo(object : SelectPopupWindow.SelectListener {
                                    override fun onItemSelected(selectName: String) {

                                        // Picking the sort that is already active returns early,
                                        // with no refresh and no statistics event.
                                        val newType = sortOptions[selectName]!!
                                        if (newType == sortType) {
                                            return
                                        }
                                        // sortType is updated before the refresh so that the
                                        // reloaded first page uses the new type; tracking runs
                                        // afterwards.
                                        sortType = newType
                                        subPresenter!!.onRefresh()

                                        trackSortChange(selectName)
                                    }

                                    override fun onDismissed() {

                                    }
                                })
                                dataList.add(item)
                            }

                            for (i in 0 until list.commentCount) {

                                var commentItem = CommentItem().setAuthor(list.getComment(i)).setAppName(softData!!.base.appName).setPkgName(softData!!.base.pkgName)
                                // For example, when sorted with type 1, the first comment never
                                // gets the badge, even if its first tag is 1.
                                if (offset == 0 && i == 0 && sortType == 2) {
                                    // 只有热门推荐第一个才需要显示精品
                                    if (commentItem.author.tagCount > 0 && commentItem.author.getTag(0) == 1) {
                                        commentItem = commentItem.setHighQuality(true)
                                    }
                                }

                                dataList.add(commentItem)
                            }

                            // An empty first page shows the no-comment tip. Any other page shorter
                            // than limit gets a NoMoreItem. With limit 15 and 9 comments, the
                            // footer follows the 9 items, and an empty later page shows only the
                            // footer.
                            if (list.commentCount <= 0 && offset <= 0) {
                                val commentNo = NoCommentItem().setText(AppUtils.getContext().getString(R.string.game_detail_comment_no_data_tips))
                                dataList.add(commentNo)
                            } else if (list.commentCount < limit) {
                                val noMoreItem = NoMoreItem("没有更多评论了~")
                                dataList.add(noMoreItem)
                            }
                            // The star-projected callback is cast so that the MutableList<c_2> can
                            // be passed in; the cast is unchecked.
                            @Suppress("UNCHECKED_CAST")
                            (callback as e_2<c_2>).a(dataList)

                            // The guide is considered only on a first page whose first item is an
                            // AnswerItem, which means the Q&A request returned an answer, and only
                            // while the preference is still false.
                            if (offset == 0 && dataList.size > 0 && dataList[0] is AnswerItem
                                    && !PrefsHelper.getBoolean("KEY_GUIDE_GAME_DETAIL", false)) {
                                showGuide(dataList[0] as AnswerItem)
                            }

                        } else {
                            onFailure(result)
                        }

                    }

                    override fun onProgress(receiveResSize: Int, totalResSize: Int) {
                    }
                })) {
            callback.a()
        }
    }
    /**
     * Returns without marking the guide as shown when the top activity is not GameDetailActivity.
     * On one specific platform it also returns when the discount value is 1.0 or more. In those
     * cases a later first-page load can try again.
     */
    private fun showGuide(item : AnswerItem) {
        val topActivity = ActivityManager.getInstance().currentActivity
        if (topActivity !is GameDetailActivity) {
            Logger.log("GameDetailSubCommentPresenter", "topActivity is not GameDetailActivity")
            return
        }
        if (AppConfig.currentPlatform == FileProto.Platform.PI_LiuLiu_APP) {
            val discount = softData!!.discount
            if (discount.value >= 1.0f) {
                return
            }
        }
        // The flag is written before the overlay is built, so the guide is offered at most once
        // once these checks pass.
        PrefsHelper.putBoolean("KEY_GUIDE_GAME_DETAIL", true)

        // A full-screen translucent layer holding the guide image is added on top of the
        // activity's content.
        val mParentView = FrameLayout(topActivity)
        mParentView.setBackgroundColor(Color.parseColor("#B3000000"))
        // A tap anywhere on the layer removes it from its parent.
        mParentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (mParentView.getParent() as ViewGroup).removeView(mParentView)
            }
        })

        val mImageView = ImageView(topActivity)
        // The image spans the width with 15dp side margins and sits 140dp below the top of the
        // layer.
        val layoutParams : FrameLayout.LayoutParams  = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = DensityUtils.dp2px(AppUtils.getContext(), 15f)
        layoutParams.leftMargin = layoutParams.rightMargin
        layoutParams.topMargin = DensityUtils.dp2px(AppUtils.getContext(), 140f)
        mImageView.setLayoutParams(layoutParams)
        mImageView.setBackgroundResource(R.drawable.icon_guide_game_detail_question_and_answer)
        mParentView.addView(mImageView)
        topActivity.getWindow().addContentView(mParentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        // Announces that the guide is showing; this class never posts a matching hide event.
        EventBus.getDefault().post(Events.GuideShowEvent().setShow(true))
    }

    /**
     * Maps the chosen label to a fixed statistics key. An unknown label is logged and nothing is
     * reported.
     */
    private fun trackSortChange(selectName: String) {
        var keyid = 0
        if (selectName == "按热度") {
            keyid = 1771
        } else if (selectName == "按时间"){
            keyid = 1772
        } else {
            Logger.log("GameDetailSubCommentPresenter", "unknow select")
            return
        }

        // A local copy allows smart casts. If softData or its base is null, the event is reported
        // with empty appName and pkgName.
        val softData = this.softData
        var appName = ""
        var pkgName = ""

        if (softData != null) {
            if (softData.base != null) {
                val commonSoft = softData.base
                appName = commonSoft.appName
                pkgName = commonSoft.pkgName
            }
        }

        StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName).report(keyid)
    }

    /**
     * The SelectItem popup refreshes through this wrapper, which forwards onRefresh only while a
     * listener is set and otherwise ignores it.
     */
    inner class ListenerDelegate : SectionCallback.SectionRefreshCallback{
        override fun onRefresh() {
            if (listener != null) {
                listener!!.onRefresh()
            }
        }

        private var listener : SectionCallback.SectionRefreshCallback? = null

        fun setListener(listener: SectionCallback.SectionRefreshCallback) {
            this.listener = listener
        }

        fun clearListener() {

            if( listener != null) {
                listener = null
            }
        }

    }
    companion object {

    }
}
