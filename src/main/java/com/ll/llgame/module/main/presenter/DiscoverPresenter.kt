/*
 * Loads the discover feed and turns it into an ordered list of page sections for a callback.
 * attachView wraps the view in a ViewHolder, whose host is passed to SafeRequestCallback, and
 * loadData then sends the request. A response with code 0 becomes banners, quick entrances, the
 * first reservation, recommend data, recommend modules, a hot category header with its categories
 * and a closing EmptyItem, each added only when present. A non-zero code, a failed request or a
 * send that returns false all end in callback.a() with no list. The nested listeners carry the
 * module title and its 1-based position into statistics events.
 */
package com.ll.llgame.module.main.presenter

import android.view.View
import com.chad.library.a.a.c.c_2
import com.chad.library.a.a.e_2
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.BannerProto.BannerInfo
import com.game.proto.ModuleProto
import com.game.proto.ResponseProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.SafeRequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.ViewHost
import com.ll.llgame.R
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.biz.helper.CategoryManager
import com.ll.llgame.request.RequestHelper
import com.ll.llgame.module.main.contract.DiscoverContract
import com.ll.llgame.module.main.item.AppActionItem
import com.ll.llgame.module.main.item.AppInfoItem
import com.ll.llgame.module.main.item.AppItemModel
import com.ll.llgame.module.main.item.BannerItem
import com.ll.llgame.module.main.item.EmptyItem
import com.ll.llgame.module.main.item.HeaderItem
import com.ll.llgame.module.main.item.AppHeaderItem
import com.ll.llgame.module.main.item.MultiAppItem
import com.ll.llgame.module.main.item.QuickEntrancesItem
import com.ll.llgame.module.main.item.RecommendCategoryItem
import com.ll.llgame.module.main.item.ReservationItem
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.log.Logger

/**
 * 发现板块中的Presenter
 */
class DiscoverPresenter : DiscoverContract.Presenter {

    companion object {
        private const val TAG = "DiscoverPresenter"
    }

    /**
     * Stays set after detachView, which only clears the wrapped view; loadData needs attachView to
     * have run first, or the !! on this field throws.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * The view is wrapped here so that detach can drop the reference. getViewHost requires that a
     * view is attached.
     */
    private class ViewHolder : DiscoverContract.View {
        /**
         * Null before attach and after detach; getViewHost throws in both cases, so no request may
         * be sent then.
         */
        private var view: DiscoverContract.View? = null

        fun attach(view: DiscoverContract.View) {
            this.view = view
        }

        fun detach() {
            if (view != null) {
                view = null
            }
        }

        override fun getViewHost(): ViewHost {
            return view!!.viewHost
        }

    }

    /**
     * Each attach builds a fresh holder, so a view attached after a detach is the one used from
     * then on.
     */
    override fun attachView(view: DiscoverContract.View) {
        val holder = ViewHolder()
        viewHolder = holder
        holder.attach(view)
    }

    override fun detachView() {
        if (viewHolder != null) {
            viewHolder!!.detach()
        }
    }

    /**
     * Returns null for a null or empty list, so the caller adds no banner. Start and end padding
     * both use common_padding, and banner taps go to TagMapClickListener.
     */
    private fun buildBannerSection(list: List<BannerInfo>?): c_2? {
        if (list == null || list.isEmpty()) return null
        val bannerItem = BannerItem()
        val paddingStart = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.common_padding)
        val paddingEnd = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.common_padding)
        return bannerItem.setPaddingStart(paddingStart).setPaddingEnd(paddingEnd)
                .setBannerData(list)
                .setOnClickListener(TagMapClickListener)
    }

    /**
     * Builds one MultiAppItem for each module that has apps; modules with none are skipped but
     * still use up a position. Example: modules A with 0 apps and B with 3 apps give one section,
     * of type 2. Returns an empty list, not null, when no module has apps.
     */
    private fun buildRecommendSections(list: List<ModuleProto.ModuleInfo>?): List<c_2>? {
        if (list == null || list.isEmpty()) return null

        val sections = ArrayList<c_2>()

        for ((index, item) in list.withIndex()) {
            val id = item.id
            val title = item.title
            // The 1-based position in the whole module list, also passed to every listener as the
            // statistics index.
            val type = index + 1
            if (item.appsCount > 0) {
                val recommendSection = MultiAppItem()
                // 头部
                val sectionHeader = AppHeaderItem()
                sectionHeader.setTitle(item.title).setDesc(item.desc).setOnClickListener(TitleClickListener(id, title, type))
                recommendSection.setHeader(sectionHeader)

                // 大图
                val apps = ArrayList<AppItemModel>()
                val actions = ArrayList<AppActionItem>()
                for (idx in 0 until item.appsList.size) {
                    val appItem = item.getApps(idx)
                    val appId = appItem.appId
                    val appName = appItem.base.appName
                    val packageName = appItem.base.pkgName
                    // Only the first app, and only when it has banner data, becomes the big image
                    // item; every other app becomes a list action, including a first app without
                    // banner data. Example: 4 apps with a bannered first app give 1 big item and 3
                    // actions, otherwise 0 and 4.
                    if (idx == 0 && appItem.bannerCount > 0) {
                        val bannerApp = AppItemModel()
                                .setData(appItem)
                                .setClickListener(BannerClickListener(appName, packageName, appId, title, type))
                                .setProgressListener(BannerProgressListener(appName, packageName, title, type))
                        apps.add(bannerApp)
                    } else {
                        val actionItem = AppActionItem()
                                .setData(appItem)
                                .setClickListener(ListClickListener(appName, packageName, appId, title, type))
                                .setProgressListener(ListProgressListener(appName, packageName, title, type))
                        actions.add(actionItem)
                    }
                }
                recommendSection.setApps(apps)
                recommendSection.setActions(actions)
                recommendSection.setType(type)

                sections.add(recommendSection)
            }
        }
        return sections
    }

    /**
     * Concurrent calls on the same presenter enter one at a time.
     */
    @Synchronized
    override fun loadData(callback: e_2<*>) {
        loadDiscoverData(callback)
    }

    private fun loadDiscoverData(callback: e_2<*>) {
        val resultCallback = object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                val response = result.data as ResponseProto.DiscoverResponse
                // Any code other than 0 is handled the same way as a failed request.
                if (response.code == 0) {
                    val data = response.data
                    val list = ArrayList<c_2>()
                    // banners
                    val bannerSection = buildBannerSection(data.bannersList)
                    // bannerSection is null when there are no banners, so nothing is added then.
                    bannerSection?.run {
                        list.add(bannerSection)
                    }
                    // entrances
                    if (data.entrancesCount > 0) {
                        val entrancesSection = QuickEntrancesItem().setEntrances(data.entrancesList)
                        list.add(entrancesSection)
                    }
                    // reservation
                    if (data.reservationSoftsCount > 0) {
                        val reservationSection = ReservationItem()
                        // Only the first reservation entry is shown, however many arrive.
                        reservationSection.setReservationData(data.reservationSoftsList[0])
                        list.add(reservationSection)
                    }
                    // recommend data
                    if (data.hasRecommendData()) {
                        val recommendDataSection = AppInfoItem().setData(data.recommendData)
                        list.add(recommendDataSection)
                    }
                    // recommend modules
                    val recommendSections = buildRecommendSections(data.recommendList)
                    recommendSections?.run {
                        list.addAll(recommendSections)
                    }
                    // hot category
                    CategoryManager.getInstance().put(data.hotCategorysList)
                    if (data.hotCategorysCount > 0) {
                        val hotCategoryHeader = HeaderItem()
                                .setTitle("热门题材")
                                .setSticky(false)
                                .setPaddingTop(DensityUtils.dp2px(AppUtils.getContext(), 15.0f))
                                .setPaddingBottom(DensityUtils.dp2px(AppUtils.getContext(), 15.0f))
                        list.add(hotCategoryHeader)
                        val categories = RecommendCategoryItem().setData(data.hotCategorysList)
                        list.add(categories)
                    }
                    // Appended on every successful response, so the list passed on is never empty.
                    list.add(EmptyItem())
                    // The cast only satisfies the star-projected callback type; the elements are
                    // passed on unchanged.
                    callback.a(list as List<Nothing>)
                } else {
                    onFailure(result)
                }
            }

            override fun onProgress(current: Int, total: Int) {}

            // Also reached from onSuccess for a non-zero code; callback.a is called without a
            // list.
            override fun onFailure(result: RequestResult) {
                Logger.e(TAG, "请求数据失败")
                callback.a()
            }
        }
        // Ties the request to the current view host. When send returns false, callback.a() is
        // called here so the caller still sees this load end.
        val sent = RequestHelper.send(SafeRequestCallback(resultCallback, viewHolder!!.viewHost))
        if (!sent) {
            callback.a()
        }
    }

    /**
     * One shared instance serves all banner taps. It reports event 1500 only when the tapped
     * view's tag is a Map, taking that map's title and index entries, and ignores any other tag.
     */
    private object TagMapClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val tag = v!!.tag
            if (tag != null && tag is Map<*, *>) {
                StatisticsManager
                        .getInstance()
                        .newEvent()
                        .put("title", tag["title"] as String?)
                        .put("index", tag["index"] as String?)
                        .report(1500)
            }
        }
    }

    /**
     * Opens the category page for the module id, then reports event 1514 with the module title and
     * position.
     */
    private class TitleClickListener : View.OnClickListener {
        private val mId: Long
        private val mTitle: String
        private val mIndex: Int

        constructor(id: Long, title: String, index: Int) {
            mId = id
            mTitle = title
            mIndex = index
        }

        override fun onClick(v: View?) {
            ActivityLauncher.startCategory(mId)
            StatisticsManager
                    .getInstance()
                    .newEvent()
                    .put("title", mTitle)
                    .put("index", mIndex.toString())
                    .report(1514)
        }
    }

    /**
     * Used only for the big image item. It reports the same event 1511 as ListClickListener, and
     * the two are told apart by the type label "大图样式".
     */
    private class BannerClickListener : View.OnClickListener {
        private val pkgName: String
        private val appName: String
        private val appId: Long
        private val title: String
        private val index: Int

        constructor(appName: String, pkgName: String, appId: Long, title: String, index: Int) {
            this.appName = appName
            this.pkgName = pkgName
            this.appId = appId
            this.title = title
            this.index = index
        }

        override fun onClick(v: View?) {
            ActivityLauncher.startGameDetail(v!!.context, appName, pkgName, appId, -1)

            StatisticsManager
                    .getInstance()
                    .newEvent()
                    .put("appName", appName)
                    .put("pkgName", pkgName)
                    .put("title", title)
                    .put("index", index.toString())
                    .put("type", "大图样式")
                    .report(1511)
        }
    }

    private class BannerProgressListener : DownloadProgressBar.ProgressListener {
        private val appName: String
        private val pkgName: String
        private val title: String
        private val index: Int

        constructor(appName: String, pkgName: String, title: String, index: Int) {
            this.appName = appName
            this.pkgName = pkgName
            this.title = title
            this.index = index
        }

        override fun onStateChanged(state: Int) {
            // map the download button state to a statistics event id
            val event = when (state) {
                2001 -> 1513
                2002 -> 1512
                2005 -> 1537
                else -> -1
            }
            // States other than 2001, 2002 and 2005 map to -1 and report nothing. For example,
            // state 2002 reports 1512 with the app, module and type fields.
            if (event != -1) {
                StatisticsManager
                        .getInstance()
                        .newEvent()
                        .put("appName", appName)
                        .put("pkgName", pkgName)
                        .put("title", title)
                        .put("index", index.toString())
                        .put("type", "大图样式")
                        .report(event)
            }
        }
    }

    /**
     * Same as BannerClickListener, but used for list action items and tagged with the type label
     * "普通列表样式".
     */
    private class ListClickListener : View.OnClickListener {
        private val pkgName: String
        private val appName: String
        private val appId: Long
        private val title: String
        private val index: Int

        constructor(appName: String, pkgName: String, appId: Long, title: String, index: Int) {
            this.appName = appName
            this.pkgName = pkgName
            this.appId = appId
            this.title = title
            this.index = index
        }

        override fun onClick(v: View?) {
            ActivityLauncher.startGameDetail(v!!.context, appName, pkgName, appId, -1)

            StatisticsManager
                    .getInstance()
                    .newEvent()
                    .put("appName", appName)
                    .put("pkgName", pkgName)
                    .put("title", title)
                    .put("index", index.toString())
                    .put("type", "普通列表样式")
                    .report(1511)
        }
    }

    /**
     * Uses the same state-to-event mapping as BannerProgressListener and differs only in the type
     * label, so the two mappings have to be kept in step.
     */
    private class ListProgressListener : DownloadProgressBar.ProgressListener {
        private val appName: String
        private val pkgName: String
        private val title: String
        private val index: Int

        constructor(appName: String, pkgName: String, title: String, index: Int) {
            this.appName = appName
            this.pkgName = pkgName
            this.title = title
            this.index = index
        }

        override fun onStateChanged(state: Int) {
            // map the download button state to a statistics event id
            val event = when (state) {
                2001 -> 1513
                2002 -> 1512
                2005 -> 1537
                else -> -1
            }
            if (event != -1) {
                StatisticsManager
                        .getInstance()
                        .newEvent()
                        .put("appName", appName)
                        .put("pkgName", pkgName)
                        .put("title", title)
                        .put("index", index.toString())
                        .put("type", "普通列表样式")
                        .report(event)
            }

        }
    }
}
