/*
 * Binds one reservation entry into a list row. It copies the game's names and ids into fields,
 * fills the icon, category, tag, server and description views, and hides any view whose text is
 * empty. It also wires up a download progress bar. The click listener set once in init and the
 * progress listener set on each bind both read those fields, so they always report the entry bound
 * most recently. The title is hidden while binding and is shown only by a one-shot pre-draw
 * listener, once its max width has been worked out from the label's measured width.
 */
package com.ll.llgame.module.main.view.widget.reservation

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.a.a.d_2
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.binding.HolderReservationBinding
import com.ll.llgame.base.router.ActivityLauncher
import com.ll.llgame.module.main.item.ReservationItem
import com.ll.llgame.utils.TimeFormatter
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.ViewUtils

class ReservationViewHolder(itemView: View) : d_2<ReservationItem>(itemView) {
    // Screen width minus the 200dp taken by the other parts of the row
    private val titleMaxWidth: Int = DensityUtils.getScreenWidth() - DensityUtils.dp2px(AppUtils.getContext(), 200f)
    /**
     * These fields are assigned only in the bind method, so a click that arrives before the first
     * bind would throw because the lateinit fields are still unset.
     */
    private lateinit var appName: String
    private lateinit var pkgName: String
    private var softId: Long = 0
    private var reservationId: Long = 0
    private lateinit var binding: HolderReservationBinding

    init {
        binding = HolderReservationBinding.bind(itemView)
        // This listener is set once for the holder's lifetime and reads the fields at click time,
        // so a reused row opens the game it currently shows.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ActivityLauncher.startGameDetail(itemView.context, appName, pkgName, softId)
                StatisticsManager.getInstance().newEvent()
                        .put("appName", appName)
                        .put("reservationId", reservationId.toString())
                        .report(1549)
            }
        })
    }

    /**
     * Every field and every view visibility is set again on each call, so nothing from the
     * previously bound entry carries over when the row is reused.
     */
    override fun a(data: ReservationItem) {
        super.a(data)
        val soft = data.reservationData.soft
        val base = soft.base
        appName = base.appName
        pkgName = base.pkgName
        softId = soft.appId
        reservationId = data.reservationData.id.toLong()
        binding.icon.setImage(base.thumbnail.url)
        binding.holderReservationTitle.text = appName
        // The title stays gone until the pre-draw listener below has set its max width, so it is
        // never drawn at a width that no longer fits.
        binding.holderReservationTitle.visibility = View.GONE
        binding.holderReservationLabel.setReservationCount(data.reservationData.reservationCount)
        val softCategoryCount = soft.categorysCount
        // Only the first category is shown; an empty list or a blank name hides the type view.
        if (softCategoryCount > 0) {
            val categoryName = soft.categorysList[0].name
            if (!TextUtils.isEmpty(categoryName)) {
                binding.holderReservationType.text = categoryName
                binding.holderReservationType.visibility = View.VISIBLE
            } else {
                binding.holderReservationType.visibility = View.GONE
            }
        } else {
            binding.holderReservationType.visibility = View.GONE
        }
        // When there is no open-service info, both strings stay empty and both server views are
        // hidden below.
        var serverName = ""
        var serverTime = ""
        if (soft.hasOpenServiceInfo()) {
            val serverInfo = soft.openServiceInfo
            if (!TextUtils.isEmpty(serverInfo.serverName)) {
                serverName = soft.openServiceInfo.serverName
            }

            // When openType is 1 and timeType is 1, the formatted time is shown. When openType is
            // 1 and timeType is anything else, the fixed label replaces the server name and no
            // time is shown. For any other openType, timeType 1 gives formatTime and anything else
            // gives formatDate. The open time is multiplied by 1000 before it is formatted.
            if (serverInfo.openType == 1) {
                if (serverInfo.timeType == 1) {
                    serverTime = TimeFormatter.formatTime(soft.openServiceInfo.openTime * 1000L)
                } else {
                    serverName = "动态开服"
                }
            } else if (serverInfo.timeType == 1) {
                serverTime = TimeFormatter.formatTime(soft.openServiceInfo.openTime * 1000L)
            } else {
                serverTime = TimeFormatter.formatDate(soft.openServiceInfo.openTime * 1000L)
            }
        }

        if (!TextUtils.isEmpty(serverName)) {
            binding.holderReservationServerName.text = serverName
            binding.holderReservationServerName.visibility = View.VISIBLE
        } else {
            binding.holderReservationServerName.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(serverTime)) {
            binding.holderReservationServerTime.text = serverTime
            binding.holderReservationServerTime.visibility = View.VISIBLE
        } else {
            binding.holderReservationServerTime.visibility = View.GONE
        }
        val progress = binding.progressBar
        progress.setSoftData(data.reservationData.soft)
        // The listener is replaced on every bind, so the callback reports the current entry; only
        // the four listed states send event 1550.
        progress.setProgressListener(object : DownloadProgressBar.ProgressListener {
            override fun onStateChanged(state: Int) {
                if (state == 2005 || state == 2006 || state == 2007 || state == 2008) {
                    StatisticsManager.getInstance().newEvent()
                            .put("appName", appName)
                            .put("reservationId", reservationId.toString())
                            .report(1550)
                }
            }
        })

        // As with categories, only the first tag is used, and it is hidden when the list is empty
        // or the name is blank.
        val tagCount = data.reservationData.tagsCount
        if (tagCount > 0) {
            val tagName = data.reservationData.tagsList[0].name
            if (!TextUtils.isEmpty(tagName)) {
                binding.holderReservationTag.text = tagName
                binding.holderReservationTag.visibility = View.VISIBLE
            } else {
                binding.holderReservationTag.visibility = View.GONE
            }
        } else {
            binding.holderReservationTag.visibility = View.GONE
        }
        binding.desc.text = soft.base.description
        // The title width depends on the label's measured width, so it is set just before drawing
        binding.holderReservationTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so it runs only once per bind; returning true
                // lets this frame draw.
                binding.holderReservationTitle.viewTreeObserver.removeOnPreDrawListener(this)
                var maxWidth = titleMaxWidth
                // With no reservations, the title keeps the full width. Otherwise the label's
                // width and margin are subtracted: for example, 480px minus a 150px label minus a
                // marginStart of 12 plus 1 leaves 317px.
                if (data.reservationData.reservationCount > 0) {
                    val labelWidth = ViewUtils.measureWidth(binding.holderReservationLabel)
                    val layoutParams = binding.holderReservationLabel.layoutParams as ConstraintLayout.LayoutParams
                    val margin = layoutParams.marginStart + 1
                    maxWidth = titleMaxWidth - labelWidth - margin
                }
                binding.holderReservationTitle.maxWidth = maxWidth
                binding.holderReservationTitle.visibility = View.VISIBLE
                return true
            }
        })
    }
}
