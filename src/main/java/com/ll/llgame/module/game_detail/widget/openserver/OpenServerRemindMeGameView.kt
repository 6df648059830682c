/*
 * Shows one game as a card with a rounded icon, a name, an optional discount tag, optional server
 * time text and a download button, all bound from an AppItemInfo by setSoftData. Tapping the card
 * opens the game detail page. The tap and download-button state 2002 both notify the optional
 * close listener and report a statistics event with the game name. setSoftData must run before any
 * tap, because onClick and the progress callback read gameItemData with !!. Each setSoftData call
 * also adds a one-shot pre-draw pass that caps the name width so the discount tag still fits
 * beside it.
 */
package com.ll.llgame.module.game_detail.widget.openserver

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.veltevio.basic_lib.util.ImageLoadOptions
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.binding.OpenServerRemindMeGameItemBinding
import com.ll.llgame.util.ImageUtils
import com.ll.llgame.module.game_detail.adapter.item.AppItemInfo
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.ViewUtils

class OpenServerRemindMeGameView(context: Context) : FrameLayout(context), View.OnClickListener {

    /**
     * Inflated and attached to this FrameLayout in init, so it is ready before any setter or
     * listener runs.
     */
    private lateinit var binding: OpenServerRemindMeGameItemBinding

    private var context: Context = context

    // 软件信息
    private var gameItemData: AppItemInfo? = null
    /**
     * Optional; when it is null, taps and state 2002 still open the page or report the event, but
     * no one else is told.
     */
    private var closeListener: View.OnClickListener? = null

    init {
        binding = OpenServerRemindMeGameItemBinding.inflate(LayoutInflater.from(getContext()), this, true)
        bindClickListener()
    }


    /**
     * Registers this view as its own click listener, so any tap that no child consumes reaches
     * onClick.
     */
    private fun bindClickListener() {
        binding.run {
            setOnClickListener(this@OpenServerRemindMeGameView)
        }
    }

    fun setSoftData(data: AppItemInfo) {
        gameItemData = data
        binding.run {
            // The icon is loaded from the game thumbnail, then rounded by data.app.iconRadius. A
            // null bitmap leaves the current image unchanged.
            binding.openServerRemindMeGameItemIcon.setImage(data.app.base.thumbnail.url,
                ImageLoadOptions.defaultOptions(),
                object : BitmapLoadCallback {
                    override fun onLoaded(bitmap: Bitmap?) {
                        if (bitmap == null) {
                            return
                        }
                        binding.openServerRemindMeGameItemIcon.setImageBitmap(
                            ImageUtils.roundCorners(data.app.iconRadius, bitmap)
                        )
                    }
                })
            binding.openServerRemindMeGameItemName.text = data.subtitle
            // 设置软件信息
            binding.openServerRemindMeGameItemDownloadButton.setSoftData(data.app)
            binding.openServerRemindMeGameItemDownloadButton.setProgressListener(object : DownloadProgressBar.ProgressListener {
                override fun onStateChanged(state: Int) {
                    // Only state 2002 acts here; the close listener gets the download button as
                    // the clicked view, and only then is event 1768 reported.
                    if (state == 2002) {
                        if (closeListener != null) {
                            closeListener?.onClick(binding.openServerRemindMeGameItemDownloadButton)
                        }
                        StatisticsManager.getInstance()
                            .newEvent()
                            .put("appName", gameItemData!!.subtitle)
                            .report(1768)
                    }
                }
            })
            // A score of zero or below hides the discount tag, and the pre-draw pass below then
            // gives the name the full row width.
            if (data.score > 0) {
                binding.openServerRemindMeGameItemDiscount.setDiscount(data.score)
                binding.openServerRemindMeGameItemDiscount.visibility = View.VISIBLE
            } else {
                binding.openServerRemindMeGameItemDiscount.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(data.timeText)) {
                binding.openServerRemindMeGameItemServerInfo.text = data.timeText
                binding.openServerRemindMeGameItemServerInfo.visibility = View.VISIBLE
            } else {
                binding.openServerRemindMeGameItemServerInfo.visibility = View.GONE
            }
            // Runs once after layout, when the row width is known, and the listener removes itself
            // first so later frames do not measure again. Example: a 300px row, an 80px tag and an
            // 8px left margin leave the name at most 212px.
            binding.openServerRemindMeGameItemNameLayout.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.openServerRemindMeGameItemNameLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    // 获取每个 item 的长度，如果有折扣tag，需要排除掉折扣的长度 选择title的长度
                    val maxWidth = binding.openServerRemindMeGameItemNameLayout.width
                    if (data.score > 0) {
                        // 减去折扣view 能占的最大的长度
                        val tagWidth = ViewUtils.measureWidth(binding.openServerRemindMeGameItemDiscount)
                        val margin = (binding.openServerRemindMeGameItemDiscount.layoutParams as LinearLayout.LayoutParams).leftMargin
                        binding.openServerRemindMeGameItemName.maxWidth = maxWidth - tagWidth - margin
                    } else {
                        binding.openServerRemindMeGameItemName.maxWidth = maxWidth
                    }
                    // Returning true lets the current frame draw.
                    return true
                }
            })
        }
    }

    /**
     * The steps run in this order: open the detail page, then call the close listener with the
     * tapped view, then report event 1767 with the game name.
     */
    override fun onClick(v: View) {
        ActivityLauncher.startGameDetail(
            getContext(),
            gameItemData!!.subtitle,
            gameItemData!!.app.base.pkgName,
            gameItemData!!.app.appId
        )

        if (closeListener != null) {
            closeListener?.onClick(v)
        }
        StatisticsManager.getInstance()
            .newEvent()
            .put("appName", gameItemData!!.subtitle)
            .report(1767)
    }

    fun setCloseListener(closeListener: View.OnClickListener?) {
        this.closeListener = closeListener
    }
}
