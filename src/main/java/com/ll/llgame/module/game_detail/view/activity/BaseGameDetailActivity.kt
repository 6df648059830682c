/*
 * Hosts a game detail screen: it reads the game id, package name, app name, start tab and
 * auto-start flag from the launching intent, hands the id and package name to a
 * GameDetailPresenter and asks it for the details. The presenter reports back through the
 * DetailActionCallback methods. onSoftDataExLoaded stores extra data, while onSoftDataLoaded
 * builds tabs, the share button, the bottom view and item views from the subclass's TabProvider.
 * showLoadError and onLoadSucceeded drive the status view. The loaded softData is shared by click
 * handlers, statistics events and EventBus handlers, which expect it to be set. Touch dispatch
 * shows or hides a floating try-play button by drag direction, and bus events open or close a
 * reminder overlay, move the app bar or react to the game being taken off sale.
 */
package com.ll.llgame.module.game_detail.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.viewpager.widget.ViewPager
import com.proto.data.GameProto.SoftData
import com.proto.data.GameProto.SoftDataEx
import com.chad.library.a.a.d.b_2
import com.veltevio.basic_lib.widget.viewpager.TabIndicator
import com.veltevio.share.ShareUtils
import com.veltevio.share.model.ShareCallback
import com.veltevio.share.model.ShareParams
import com.veltevio.share.model.ShareResult
import com.veltevio.statistics.core.StatisticsManager
import com.google.android.material.appbar.AppBarLayout
import com.ll.llgame.R
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.common.network.NetworkStateMonitor
import com.ll.llgame.binding.GameDetailBinding
import com.ll.llgame.module.common.event.Events
import com.ll.llgame.module.game_detail.adapter.item.GameDetailTabData
import com.ll.llgame.module.game_detail.callback.GameDetailCallback
import com.ll.llgame.module.game_detail.presenter.GameDetailPresenter
import com.ll.llgame.module.game_detail.tab.TabProvider
import com.ll.llgame.module.game_detail.widget.DetailWidgets
import com.ll.llgame.module.game_detail.widget.openserver.OpenServerRemindMeView
import com.ll.llgame.view.activity.BaseActivity
import com.ll.llgame.view.dialog.DialogConfig
import com.ll.llgame.view.helper.ToastHelper
import com.ll.llgame.view.widget.share.ShareDialog
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the TabProvider and may extend initView and initStatusView; the setup order
 * itself is fixed in onCreate.
 */
abstract class BaseGameDetailActivity : BaseActivity(),
    GameDetailCallback.DetailActionCallback, DetailWidgets.HostProvider {

    /**
     * Inflated first in onCreate; every setup step and handler reaches views through it.
     */
    protected lateinit var binding: GameDetailBinding
    /**
     * Created in initStatusView; the load callbacks move it between the numbered states 1 and 3
     * and the no-argument call.
     */
    protected lateinit var statusView: com.chad.library.a.a.d.a_2

    /**
     * Created in parseIntent, so the retry click in initStatusView and the requestDetail call in
     * onCreate both rely on parseIntent having run first.
     */
    protected lateinit var presenter: GameDetailCallback.DetailInfoCallback

    /**
     * Stays null until onSoftDataExLoaded runs; it is passed as is, possibly null, to the tab
     * provider and the item views.
     */
    private var softDataEx: SoftDataEx? = null
    /**
     * Null until onSoftDataLoaded; click handlers, trackers, share and the reminder overlay read
     * it with !!, so they expect the data to have arrived.
     */
    protected var softData: SoftData? = null
    /**
     * Empty string when the intent lacks the extra; replaced by the loaded package name in
     * onSoftDataLoaded.
     */
    protected var pkgName: String? = null
    protected var appName: String? = null
    /**
     * 0 when the intent has no id; onFavoriteOffEvent compares incoming events against it.
     */
    private var gameId = 0L
    /**
     * Read once from the intent; checked only when the details arrive, to decide whether the
     * bottom view reloads at once.
     */
    private var startWhenRequestSuccess = false
    /**
     * Filled by initTabs from the provider; each entry supplies one tab's TabInfo and the count
     * shown beside its title.
     */
    private lateinit var gameDetailTabDataList: List<GameDetailTabData>
    /**
     * Assigned in onSoftDataLoaded; reload() depends on it.
     */
    private lateinit var mBottomView: DetailWidgets.ReloadableItemView
    private var hasTryPlay = false // 是否有试玩
    /**
     * Stays false while initTabs sets up the indicator and picks the first tab, so any page
     * selection fired during that setup is not tracked as a click.
     */
    private var tabsInitialized = false
    /**
     * Item views that implement ManagedItemView; onBackPressed, onStop and onDestroy walk this
     * list.
     */
    protected val managedViews = mutableListOf<DetailWidgets.ManagedItemView>()
    /**
     * Non-null once the reminder overlay has been created and until a close event or onDestroy
     * clears it.
     */
    private var openServerRemindMeView: OpenServerRemindMeView? = null

    /** 当前 Activity 使用的 Tab 提供者，由子类实现来决定启动哪些 Tab。 */
    protected abstract fun createTabProvider(): TabProvider

    /**
     * Evaluated when the base class is constructed, so createTabProvider runs before any subclass
     * property initializer and must not depend on one.
     */
    private val tabProvider: TabProvider = createTabProvider()

    /**
     * Y position where the floating button was last toggled; a new toggle needs the finger more
     * than 50 px away from it.
     */
    private var lastTouchY = 0.0f
    /**
     * Set in onAnimationStart, so once the matching animation has started a repeated show or hide
     * request returns early.
     */
    private var floatingState = -1 // -1 为空 1为隐藏 2为显示
    private val interpolator: TimeInterpolator = FastOutLinearInInterpolator()
    /**
     * -1 means no tab was requested; initTabs then falls back to the first tab's id.
     */
    private var initialTabId = -1

    /**
     * Must run before initStatusView and requestDetail because it creates the presenter. Missing
     * name extras become empty strings rather than null before pkgName!! is read, and a missing
     * tab extra leaves initialTabId at -1.
     */
    protected fun parseIntent() {
        val intent = intent
        gameId = intent.getLongExtra(INTENT_KEY_ID, 0)
        if (intent.hasExtra(INTENT_KEY_PKG_NAME)) {
            pkgName = intent.getStringExtra(INTENT_KEY_PKG_NAME)
            Logger.d(TAG, "mPkgName : $pkgName")
        } else {
            Logger.d(TAG, "INTENT_KEY_PKG_NAME not found")
            pkgName = ""
        }

        if (intent.hasExtra(INTENT_KEY_APP_NAME)) {
            appName = intent.getStringExtra(INTENT_KEY_APP_NAME)
            Logger.d(TAG, "mAppName : $appName")
        } else {
            appName = ""
            Logger.d(TAG, "INTENT_KEY_APP_NAME not found")
        }
        if (intent.hasExtra(INTENT_KEY_TAB)) {
            initialTabId = intent.getIntExtra(INTENT_KEY_TAB, -1)
        }

        startWhenRequestSuccess = intent.getBooleanExtra(INTENT_KEY_START, false)

        presenter = GameDetailPresenter(this)
        presenter.onPkgNameChanged(pkgName!!)
        presenter.onGameIdChanged(gameId)
    }

    /**
     * Attaches the status view to the coordinator layout, puts it in state 1, installs the retry
     * handler, then sets up the title bar. An override must still create statusView, since
     * showLoadError and onLoadSucceeded use it.
     */
    protected open fun initStatusView() {
        statusView = com.chad.library.a.a.d.a_2()
        statusView.a(
            binding.gameDetailCoordinatorLayout,
            binding.gameDetailCoordinatorLayout
        )
        statusView.a(1)
        statusView.a(object : b_2.a_2 {
            override fun onClickStateView(state: Int) {
                // Only a click in state 3, the state showLoadError sets, moves back to state 1 and
                // requests the data again.
                if (state == 3) {
                    statusView.a(1)
                    presenter.requestDetail()
                }
            }
        })
        // At this point appName comes only from the intent; onSoftDataLoaded sets the title again
        // from the loaded data.
        initToolbar()
    }

    /**
     * An empty or missing app name gives the game_detail string as title. The customer-service
     * button checks softData and its base before reporting, so it can be tapped before the details
     * load.
     */
    private fun initToolbar() {
        binding.titleBar.setTitle(
            if (!TextUtils.isEmpty(appName)) appName else getString(R.string.game_detail)
        )
        binding.titleBar.setLeftImage(R.drawable.icon_black_back, object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        binding.titleBar.setRightImage(R.drawable.ic_service_mic, object : View.OnClickListener {
            override fun onClick(v: View) {
                ActivityLauncher.startCustomerService(this@BaseGameDetailActivity, "游戏详情")

                if (softData != null) {
                    if (softData!!.base != null) {
                        StatisticsManager.getInstance().newEvent()
                            .put("appName", softData!!.base.appName)
                            .put("pkgName", softData!!.base.pkgName)
                            .report(1719)
                    }
                }
            }
        })
    }

    // Subclasses add their own views here, once the binding exists.
    protected open fun initView() {}

    /**
     * The try-play click handler reads softData!!, so it expects loaded data. Page changes restyle
     * the titles on every selection but are tracked only once the tabs are initialized.
     */
    protected fun initListeners() {
        binding.ivGameDetailFloatingTryPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ActivityLauncher.jumpToTryPlay(softData!!.appId)
                StatisticsManager.getInstance().newEvent()
                    .put("page", "游戏详情页").report(2141)
            }
        })
        binding.detailViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)

                if (tabsInitialized) {
                    trackTabClick(position)
                }
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageScrollStateChanged(p0: Int) {}
        })
    }

    // 记录tab点击事件
    private fun trackTabClick(tabPos: Int) {
        // Looks up the tab at the page position and reports the event chosen by its tabId. A
        // position past the end returns early, and ids other than 1 to 5 report nothing. E.g.
        // position 2 holding tabId 4 reports 1743.
        val tabInfos = binding.detailTabIndicator.getTabInfos()
        if (tabInfos == null || tabInfos.size <= tabPos) {
            return
        }

        when (tabInfos[tabPos].tabId) {
            1 -> {
                StatisticsManager.getInstance().newEvent()
                    .put("appName", softData!!.base.appName)
                    .put("pkgName", softData!!.base.pkgName)
                    .report(1753)
            }

            2 -> {
                StatisticsManager.getInstance().newEvent()
                    .put("appName", softData!!.base.appName)
                    .put("pkgName", softData!!.base.pkgName)
                    .report(1754)
            }

            3 -> {
                StatisticsManager.getInstance().newEvent()
                    .put("appName", softData!!.base.appName)
                    .put("pkgName", softData!!.base.pkgName)
                    .report(1739)
            }

            4 -> {
                StatisticsManager.getInstance().newEvent()
                    .put("appName", softData!!.base.appName)
                    .put("pkgName", softData!!.base.pkgName)
                    .report(1743)
            }

            5 -> {
                StatisticsManager.getInstance().newEvent()
                    .put("appName", softData!!.base.appName)
                    .put("pkgName", softData!!.base.pkgName)
                    .report(1784)
            }
        }
    }

    /**
     * Order matters: the binding must exist before any init step, and parseIntent creates the
     * presenter that the retry handler and requestDetail use. The EventBus registration is paired
     * with the unregister call in onDestroy. The final event still carries the intent's names,
     * since nothing has loaded yet.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = GameDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        parseIntent()
        initStatusView()
        initListeners()
        initView()
        presenter.requestDetail()
        EventBus.getDefault().register(this)

        StatisticsManager.getInstance().newEvent().put("appName", appName)
            .put("pkgName", pkgName).report(1009)
    }

    /**
     * Back leaves the screen only when no managed view reports isExpanded; otherwise this method
     * swallows the press and does nothing else.
     */
    override fun onBackPressed() {
        var canLeave = true
        managedViews.forEach {
            if (it.isExpanded()) {
                canLeave = false
            }
        }
        if (canLeave) {
            super.onBackPressed()
        }
    }

    /**
     * Only stores the data; views that are already built are not handed it here.
     */
    override fun onSoftDataExLoaded(data: SoftDataEx?) {
        this.softDataEx = data
    }

    /**
     * Item views receive softDataEx as stored at this moment. If onSoftDataExLoaded has not run yet,
     * they get null.
     */
    override fun onSoftDataLoaded(data: SoftData) {
        this.softData = data
        // The loaded names replace the intent values, so the title, share and statistics calls
        // after this point use them.
        this.appName = softData!!.base.appName
        this.pkgName = softData!!.base.pkgName

        binding.titleBar.setTitle(
            if (!TextUtils.isEmpty(appName)) appName else getString(R.string.game_detail)
        )
        // Tabs are built before the bottom and item views; initTabs also reads softData and
        // softDataEx.
        initTabs()
        updateShareButton()

        val context = this@BaseGameDetailActivity

        val provider = tabProvider
        // The bottom view is created, hosted and added first, then the item views are added to the
        // content layout in the provider's order.
        mBottomView = provider.createBottomView(context, softData!!, softDataEx)
        mBottomView.setHost(this)
        binding.layoutBottom.addView(mBottomView.getView(), mBottomView.getViewLayoutParams())
        val gameDetailInfoItemViews = provider.createItemList(context, softData!!, softDataEx)

        // Managed views are collected here for back, stop and destroy handling; each view gets
        // this activity as host before being added.
        gameDetailInfoItemViews.forEach {
            if (it is DetailWidgets.ManagedItemView) {
                managedViews.add(it)
            }
            it.setHost(this)
            binding.gameDetailContentLayout.addView(it.getView(), it.getViewLayoutParams())
        }

        binding.layoutBottom.visibility = View.VISIBLE
        // Data is set only after the views are attached to the layout.
        mBottomView.setSoftData(data)

        // Auto-start runs only when the intent asked for it and the network is connected at this
        // moment.
        if (startWhenRequestSuccess && NetworkStateMonitor.getInstance().isConnected) {
            mBottomView.reload()
        }

        gameDetailInfoItemViews.forEach {
            it.setSoftData(data)
            it.setSoftDataEx(softDataEx)
        }

        // E.g. tryPlayCount 3 shows the floating button and turns on drag-based show and hide in
        // dispatchTouchEvent; 0 hides it and touch handling skips it.
        hasTryPlay = softData!!.tryPlayCount > 0
        binding.ivGameDetailFloatingTryPlay.visibility = if (hasTryPlay) View.VISIBLE else View.GONE

        // Item views are made visible only after they hold their data.
        gameDetailInfoItemViews.forEach {
            it.getView()?.visibility = View.VISIBLE
        }
    }

    override fun onLoadFailed() {
    }

    /**
     * State 3 is the one the retry handler in initStatusView responds to.
     */
    override fun showLoadError() {
        statusView.a(3)
    }

    override fun onLoadSucceeded() {
        statusView.a()
    }

    /**
     * When the data carries share info, a second title-bar image opens the share dialog and
     * reports 1700; otherwise that image is hidden.
     */
    private fun updateShareButton() {
        if (softData!!.hasShare()) {
            binding.titleBar.setRightImageTwo(R.drawable.icon_share, object : View.OnClickListener {
                override fun onClick(v: View) {
                    share()
                    StatisticsManager.getInstance().newEvent()
                        .put("page", "游戏")
                        .put("sourceName", appName)
                        .put("shareType", "文字链接")
                        .report(1700)
                }
            })
        } else {
            binding.titleBar.setRightImageTwoVisibility(View.GONE)
        }

    }

    /**
     * Builds share parameters from the loaded share block and shows the dialog. Every share result
     * is tracked with 1723, and a result whose state equals 2 is also tracked with 1701.
     */
    private fun share() {
        val shareZoneInfo = softData!!.share

        val shareTitle = shareZoneInfo.title
        val shareUrl = shareZoneInfo.url
        val shareContent = shareZoneInfo.content
        val shareIcon = shareZoneInfo.icon
        Logger.d(TAG, "shareTitle : $shareTitle")
        Logger.d(TAG, "shareUrl : $shareUrl")
        Logger.d(TAG, "shareContent : $shareContent")
        Logger.d(TAG, "shareIcon : $shareIcon")

        val shareParams = ShareParams.create(shareUrl, shareTitle, shareIcon, shareContent,
            object : ShareCallback {
                override fun onShareResult(shareResult: ShareResult) {
                    trackShareResult(shareResult.channel)
                    if (shareResult.state == 2) {
                        trackShareSelected(shareResult.channel)
                    }
                }
            })
        val dialog = ShareDialog.create(this, shareParams)
        dialog.show()
    }

    /**
     * ShareUtils turns the channel id into a name; the app name comes from softData, not from the
     * appName field.
     */
    private fun trackShareResult(shareChannel: Int) {
        val channelName = ShareUtils.getChannelName(shareChannel)
        StatisticsManager.getInstance().newEvent()
            .put("page", "游戏")
            .put("sourceName", softData!!.base.appName)
            .put("channelName", channelName)
            .put("shareType", "文字链接")
            .report(1723)
    }

    private fun trackShareSelected(shareChannel: Int) {
        val channelName = ShareUtils.getChannelName(shareChannel)
        StatisticsManager.getInstance().newEvent()
            .put("page", "游戏")
            .put("sourceName", softData!!.base.appName)
            .put("channelName", channelName)
            .put("shareType", "文字链接")
            .report(1701)
    }

    /**
     * Watches vertical drags only when the game has try-play. Once the finger is more than 50 px
     * from lastTouchY, moving down shows the button, moving up hides it, and lastTouchY moves to
     * the current point. E.g. from 300 to 360: 60 > 50 and positive, so it shows and lastTouchY
     * becomes 360. Every event still goes on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (hasTryPlay) {
            when (event.action) {
                // Down only resets the reference point; the offset computed right after it is 0,
                // so nothing toggles.
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = event.y
                    val nowTouchY = event.y
                    val offsetY: Float = Math.abs(nowTouchY - lastTouchY)
                    if (offsetY > 50) {
                        if (nowTouchY - lastTouchY > 0) {
                            showFloatingButton()
                        } else {
                            hideFloatingButton()
                        }
                        lastTouchY = nowTouchY
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val nowTouchY = event.y
                    val offsetY: Float = Math.abs(nowTouchY - lastTouchY)
                    if (offsetY > 50) {
                        if (nowTouchY - lastTouchY > 0) {
                            showFloatingButton()
                        } else {
                            hideFloatingButton()
                        }
                        lastTouchY = nowTouchY
                    }
                }

                MotionEvent.ACTION_UP -> {
                }

                else -> {
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Cancels any running animation, then scales and fades to full over 200 ms. Clicks are
     * re-enabled at once, while floatingState changes only when the animation starts.
     */
    private fun showFloatingButton() {
        if (floatingState == 2) {
            return
        }
        binding.ivGameDetailFloatingTryPlay.animate().cancel()
        binding.ivGameDetailFloatingTryPlay.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setDuration(200)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    floatingState = 2
                }
            })
        binding.ivGameDetailFloatingTryPlay.isClickable = true
    }

    /**
     * Cancels any running animation, then shrinks and fades to zero over 200 ms and stops the
     * button from taking clicks at once.
     */
    private fun hideFloatingButton() {
        if (floatingState == 1) {
            return
        }
        binding.ivGameDetailFloatingTryPlay.animate().cancel()
        binding.ivGameDetailFloatingTryPlay.animate()
            .scaleX(0.0f)
            .scaleY(0.0f)
            .alpha(0.0f)
            .setDuration(200)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    floatingState = 1
                }
            })
        binding.ivGameDetailFloatingTryPlay.isClickable = false
    }

    /**
     * Builds TabInfos from the provider's list and falls back to the first tab's id when the
     * intent gave none. It then sets up the indicator with the view pager, styles the sliding
     * layout, shows the counts and selects the initial tab. E.g. ids 2, 5, 7 with no intent tab:
     * initialTabId becomes 2. With an empty list, -1 is passed on unchanged.
     */
    private fun initTabs() {
        val tabInfos: MutableList<TabIndicator.TabInfo> = mutableListOf()
        gameDetailTabDataList = tabProvider.createTabList(softData!!, softDataEx)
        gameDetailTabDataList.forEach { tab ->
            val tabInfo = tab.tabInfo
            tabInfos.add(tabInfo)
        }
        if (tabInfos.size > 0 && initialTabId < 0) {
            initialTabId = tabInfos[0].tabId
        }
        binding.detailTabIndicator.setup(
            initialTabId, tabInfos, binding.detailViewPager, this
        )

        binding.detailTabIndicator.getSlidingTabLayout().setTabSpaceEqual(false)
        binding.detailTabIndicator.getSlidingTabLayout().setTabWidth(90f)
        binding.detailTabIndicator.getSlidingTabLayout().notifyDataSetChanged()
        binding.detailTabIndicator.getSlidingTabLayout().textsize = 14f
        binding.detailTabIndicator.getSlidingTabLayout().textUnselectColor =
            resources.getColor(R.color.font_gray_333)
        binding.detailTabIndicator.getSlidingTabLayout().indicatorColor =
            resources.getColor(R.color.primary_color)

        // Counts are placed by list index, which matches the tab positions because the TabInfos
        // were added in the same order.
        gameDetailTabDataList.forEachIndexed { index, gameDetailTabData ->
            setupTabMessage(
                index, gameDetailTabData.count
            )
        }

        binding.detailTabIndicator.setCurrentTabByTabId(initialTabId)
        updateTabSelection(binding.detailTabIndicator.getTabPosById(initialTabId))

        // Mark tabs as initialized
        tabsInitialized = true
    }

    /**
     * Gives the title at selectedPos the selected style and every other title the normal style; a
     * position outside 0 until tabCount leaves all titles normal.
     */
    private fun updateTabSelection(selectedPos: Int) {
        if (binding.detailTabIndicator.getSlidingTabLayout() == null) {
            return
        }
        for (i in 0 until binding.detailTabIndicator.getSlidingTabLayout().tabCount) {
            if (i == selectedPos) {
                binding.detailTabIndicator.getSlidingTabLayout().getTitleView(i)
                    .setTextAppearance(this, R.style.TabIndicatorSelectedStyle)
            } else {
                binding.detailTabIndicator.getSlidingTabLayout().getTitleView(i)
                    .setTextAppearance(this, R.style.TabIndicatorNormalStyle)
            }
        }
    }


    /**
     * Shows the count as a gray 10sp label with no background, stroke or padding, placed to the
     * right of the tab title and 16dp from the top.
     */
    private fun setupTabMessage(tabPos: Int, count: Int) {
        binding.detailTabIndicator.showMsg(tabPos, count)

        binding.detailTabIndicator.getMsgView(tabPos)
            .setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.detailTabIndicator.getMsgView(tabPos)
            .setTextColor(resources.getColor(R.color.font_gray_999))
        binding.detailTabIndicator.getMsgView(tabPos)
            .setStrokeColor(resources.getColor(android.R.color.transparent))
        binding.detailTabIndicator.getMsgView(tabPos)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.detailTabIndicator.getMsgView(tabPos).setIncludeFontPadding(false)
        binding.detailTabIndicator.getMsgView(tabPos).setStrokeWidth(0)
        binding.detailTabIndicator.getMsgView(tabPos).setPadding(0, 0, 0, 0)

        //布局参数都是RelativeLayout下的
        val lp =
            binding.detailTabIndicator.getMsgView(tabPos)
                .layoutParams as RelativeLayout.LayoutParams

        // The margins and rule are changed in place on the message view's existing params.
        lp.leftMargin = 0
        lp.topMargin = DensityUtils.dp2px(this, 16f)
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title)
    }

    /**
     * Valid only after onSoftDataLoaded has assigned the bottom view; before that, the lateinit access
     * throws.
     */
    fun reload() {
        mBottomView.reload()
    }

    /**
     * Serves HostProvider for the views that receive this activity through setHost.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Runs on every stop, including stops followed by a restart, so managed views can get onExpand
     * more than once.
     */
    override fun onStop() {
        super.onStop()

        managedViews.forEach {
            it.onExpand()
        }
    }

    /**
     * Managed views get onCollapse, the EventBus registration from onCreate is removed, and the
     * overlay reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()

        managedViews.forEach {
            it.onCollapse()
        }
        EventBus.getDefault().unregister(this)

        openServerRemindMeView = null
    }

    /**
     * Delivered on the main thread because the handler adds a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOpenServerRemindMeEvent(event: Events.ShowOpenServerRemindMeEvent?) {
        showOpenServerRemindMe()
    }

    /**
     * Creates the overlay only once, set up with the game's appId and name from softData, and adds
     * it to the root layout at full size, since -1 is MATCH_PARENT in both directions.
     */
    private fun showOpenServerRemindMe() {
        if (openServerRemindMeView == null) {
            val openServerRemindMeView = OpenServerRemindMeView(this)
            this.openServerRemindMeView = openServerRemindMeView

            openServerRemindMeView.setGame(softData!!.appId, softData!!.base.appName)
        }

        binding.rootLayout.addView(openServerRemindMeView, ViewGroup.LayoutParams(-1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseOpenServerRemindMeEvent(event: Events.CloseOpenServerRemindMeEvent?) {
        // Removing the overlay and clearing the field means the next show event builds a fresh
        // one.
        binding.rootLayout.removeView(openServerRemindMeView)
        openServerRemindMeView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealAppBarEvent(event: Events.DealAppBarEvent) {
        val appBarLayoutParams = binding.gameDetailAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehavior = appBarLayoutParams.behavior as? AppBarLayout.Behavior

        appBarLayoutBehavior?.let {
            if (event.isCollapse) {
                it.setTopAndBottomOffset(-binding.gameDetailAppBarLayout.height)
            } else if (event.isExpand) {
                it.setTopAndBottomOffset(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteOffEvent(offEvent: Events.FavoriteOffEvent?) {
        // Reacts only to a non-null event for this screen's game id whose state is 1.
        if (offEvent != null && offEvent.gameId == gameId && offEvent.state == 1) {
            showFavoriteOffDialog()
        }
    }

    /**
     * A single, cancelable button; confirming dismisses the dialog and finishes the activity,
     * while cancelling leaves the screen open.
     */
    private fun showFavoriteOffDialog() {
        val offlineDoialog = DialogConfig()
        val dialogListener = object : DialogConfig.OnClickListener {
            override fun onPositiveClick(dialog: Dialog, context: Context) {
                dialog.dismiss()
                finish()
            }

            override fun onNegativeClick(dialog: Dialog, context: Context) {}
        }

        offlineDoialog.setSingleButton(true)
        offlineDoialog.setTitle(getString(R.string.tips))
        offlineDoialog.setContent("游戏已下架，去看看其他游戏吧~")
        offlineDoialog.setCancelable(true)
        offlineDoialog.setPositiveText(getString(R.string.i_got_it))
        offlineDoialog.setListener(dialogListener)

        ToastHelper.showDialog(this, offlineDoialog)
    }

    companion object {
        /**
         * Keys read by parseIntent; whoever launches this screen sets these extras.
         */
        const val INTENT_KEY_ID = "INTENT_KEY_ID"
        const val INTENT_KEY_PKG_NAME = "INTENT_KEY_PKG_NAME"
        const val INTENT_KEY_APP_NAME = "INTENT_KEY_APP_NAME"
        const val INTENT_KEY_TAB = "INTENT_KEY_TAB"

        // 请求成功后直接触发底部按钮的操作
        const val INTENT_KEY_START = "INTENT_KEY_START_WHEN_REQUEST_SUCCESS"


        private const val TAG = "BaseGameDetailActivity"
    }

}
