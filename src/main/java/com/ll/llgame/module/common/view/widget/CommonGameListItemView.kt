/*
 * Renders one game row: the icon, the name, the category, the server name and time, a discount or
 * reservation label, an action button, and a bottom strip of category tags or a description.
 * setData fills every view from an AppItemBuilder. Because rows are reused, it sets unused views
 * to GONE or empty text. Widths that depend on measured sizes are settled in a one-shot pre-draw
 * listener: the name stays hidden until its max width is cut by the shown label, and the server
 * name gets what remains after the category and time. The cancel-favorite button asks
 * FavoriteManager to remove the current gameId and then notifies the registered listener.
 */
package com.ll.llgame.module.common.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.proto.data.GameProto.CategoryInfo
import com.proto.data.GameProto.SoftData
import com.veltevio.basic_lib.util.ImageLoadOptions
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback
import com.ll.llgame.R
import com.ll.llgame.binding.GameListItemBinding
import com.ll.llgame.util.ImageUtils
import com.ll.llgame.module.favorite.manager.FavoriteManager
import com.ll.llgame.module.main.item.AppItemBuilder
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.AppUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.ViewUtils
import com.xxlib.utils.color.ColorUtils

open class CommonGameListItemView : FrameLayout {
    /**
     * Both constructors inflate the binding into this frame before calling initView, which needs
     * binding to be set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = GameListItemBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = GameListItemBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    companion object {
        /**
         * These sizes and colors are computed once from the application context, when the class is
         * first used, and are shared by every row.
         */
        private val tagSpacing = DensityUtils.dp2px(AppUtils.getContext(), 5f)
        private val grayTextColor = AppUtils.getContext().resources.getColor(R.color.font_gray_999)
        /**
         * The value is a Long literal because 0xFFf2f2f2 exceeds Int range; toInt() at the point
         * of use keeps the low 32 bits, which form the ARGB color.
         */
        private const val tagBackgroundColor = 0xFFf2f2f2
        private val tagTextSize = DensityUtils.sp2px(AppUtils.getContext(), 10f)
        private val tagPadding = DensityUtils.dp2px(AppUtils.getContext(), 3f)
        private val tagCornerRadius = DensityUtils.sp2px(AppUtils.getContext(), 2f)
        /**
         * Width budget shared by the tag strip, the name and the server line: screen width minus
         * 200dp.
         */
        private val maxTagsWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(AppUtils.getContext(), 200f)
    }

    /**
     * bottomTextView and its layout params are created once and re-added on each setData;
     * bottomLayout.removeAllViews runs first, so the view is detached before addView needs it to
     * have no parent.
     */
    private lateinit var tagLayoutParams: ViewGroup.LayoutParams
    private lateinit var bottomLayoutParams: LinearLayout.LayoutParams
    private lateinit var bottomTextView: TextView
    private lateinit var binding: GameListItemBinding
    private var cancelFavoriteListener: OnCancelFavoriteListener? = null
    /**
     * Written by setData and read by the cancel-favorite click; it is 0 until the first setData.
     */
    private var gameId = 0L

    private fun initView() {
        bottomTextView = TextView(context).apply {
            setTextColor(context.resources.getColor(R.color.font_gray_999))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(context, 11f))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }

        bottomLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tagLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(context, 15f)
        )

        binding.cancelFavorite.setOnClickListener {
            // Removal is requested before the listener is notified.
            FavoriteManager.getInstance().removeFavorite(gameId, 1)
            cancelFavoriteListener?.onCancelFavorite()
        }
    }

    fun setClickCancelFavoriteListener(listener: OnCancelFavoriteListener?) {
        cancelFavoriteListener = listener
    }

    /** 设置数据 */
    fun setData(data: AppItemBuilder) {
        gameId = data.data.getAppId()

        // When the bitmap arrives, the icon is replaced by a copy rounded with the game's icon
        // radius; a null bitmap leaves the icon as setImage left it.
        binding.icon.setImage(data.thumbnailUrl, ImageLoadOptions.defaultOptions(), object : BitmapLoadCallback {
            override fun onLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    binding.icon.setImageBitmap(ImageUtils.roundCorners(data.data.getIconRadius(), it))
                }
            }
        })

        // Style 2 shows only the cancel-favorite button. Otherwise, appType 103 gets the h5 button
        // wired to openAppListener, and any other type gets the download button bound to the
        // SoftData.
        if (data.style == 2) {
            binding.downloadTagBtn.visibility = View.GONE
            binding.h5Button.visibility = View.GONE
            binding.cancelFavorite.visibility = View.VISIBLE
        } else {
            binding.cancelFavorite.visibility = View.GONE

            val base = data.data.getBase()
            if (base.appType == 103) {
                binding.downloadTagBtn.visibility = View.GONE
                binding.h5Button.visibility = View.VISIBLE
                binding.h5Button.setOnClickListener(data.openAppListener)
            } else {
                binding.h5Button.visibility = View.GONE
                binding.downloadTagBtn.visibility = View.VISIBLE
                binding.downloadTagBtn.setSoftData(data.data)
            }
        }

        // A reservation game shows its reservation count instead of a discount; otherwise the
        // discount shows only when it is above 0.
        val isReservationGame = isReservationGame(data.data)
        if (isReservationGame) {
            binding.discount.visibility = View.GONE
            binding.reservationLabel.visibility = View.VISIBLE
            binding.reservationLabel.setReservationCount(data.data.getReservationInfo().count)
        } else {
            binding.reservationLabel.visibility = View.GONE
            if (data.discount > 0) {
                binding.discount.visibility = View.VISIBLE
                binding.discount.setDiscount(data.discount)
            } else {
                binding.discount.visibility = View.GONE
            }
        }

        // The name stays GONE until the pre-draw listener has set its max width, so it is not
        // drawn at a width left over from the previous row.
        binding.name.visibility = View.GONE
        binding.name.text = data.appName

        // Each optional text is both cleared and hidden when null or empty, here and for the
        // server name and time, so a reused row keeps no old text.
        if (!data.categoryName.isNullOrEmpty()) {
            binding.info.visibility = View.VISIBLE
            binding.info.text = data.categoryName
        } else {
            binding.info.text = ""
            binding.info.visibility = View.GONE
        }

        if (!data.openServiceText.isNullOrEmpty()) {
            binding.serverName.text = data.openServiceText
            binding.serverName.visibility = View.VISIBLE
        } else {
            binding.serverName.text = ""
            binding.serverName.visibility = View.GONE
        }

        if (!data.openServiceTime.isNullOrEmpty()) {
            binding.serverTime.text = data.openServiceTime
            binding.serverTime.visibility = View.VISIBLE
        } else {
            binding.serverTime.text = ""
            binding.serverTime.visibility = View.GONE
        }

        binding.bottomLayout.removeAllViews()
        // A reservation game shows the description only when it is non-empty and otherwise hides
        // the strip. Other games always show the strip: tags when tagCount is above 0, and the
        // description otherwise, even if it is empty.
        if (isReservationGame) {
            if (!data.description.isNullOrEmpty()) {
                bottomTextView.text = data.description
                binding.bottomLayout.addView(bottomTextView, bottomLayoutParams)
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            binding.bottomLayout.visibility = View.VISIBLE
            if (data.data.tagCount > 0) {
                var totalWidth = 0
                // Each tag's measured width plus 5dp spacing is added before the check, and the
                // loop stops at the first tag that brings the total to maxTagsWidth, dropping that
                // tag and all later ones. For example, with a 480px budget, 15px spacing and tags
                // of 200, 200 and 100px, the totals run 215, 430 and 545, so only the first two
                // tags are added.
                for (i in 0 until data.data.tagCount) {
                    val tag = data.data.getTag(i)
                    val tagView = createTagView(tag)
                    totalWidth += ViewUtils.measureWidth(tagView) + tagSpacing

                    if (totalWidth >= maxTagsWidth) {
                        break
                    }

                    binding.bottomLayout.addView(tagView, tagLayoutParams)
                }
            } else {
                bottomTextView.text = data.description
                binding.bottomLayout.addView(bottomTextView, bottomLayoutParams)
            }
        }

        // 根据布局情况动态调整一些view的宽度
        binding.midLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so it runs once per setData call; returning
                // true lets this frame draw.
                binding.midLayout.viewTreeObserver.removeOnPreDrawListener(this)
                var maxWidth = maxTagsWidth

                // Label widths and margins are read here rather than in setData because they exist
                // only after layout.
                if (data.discount > 0 || isReservationGame) {
                    val labelWidth = if (isReservationGame) {
                        binding.reservationLabel.width
                    } else {
                        binding.discount.width
                    }

                    val labelMarginStart = if (isReservationGame) {
                        (binding.reservationLabel.layoutParams as LinearLayout.LayoutParams).marginStart
                    } else {
                        (binding.discount.layoutParams as LinearLayout.LayoutParams).marginStart
                    }

                    // Name width shrinks by the shown label's width, its start margin and 1px.
                    // For example, 480 - (60 + 8 + 1) = 411.
                    maxWidth -= (labelWidth + labelMarginStart + 1)
                }

                binding.name.maxWidth = maxWidth
                binding.name.visibility = View.VISIBLE

                // 服务器 & 时间的宽度动态调整
                val infoWidth = binding.info.width
                // measure(0, 0) uses unspecified specs, so measuredWidth is the full width the
                // time text asks for.
                binding.serverTime.measure(0, 0)
                // serverName gets the budget left after info's width, serverTime's measured width
                // and the six horizontal margins of the three views. For example, 480 - 120 - 90 -
                // 6 × 4 = 246.
                var leftWidth = maxTagsWidth - infoWidth - binding.serverTime.measuredWidth
                leftWidth -= (binding.info.layoutParams as LinearLayout.LayoutParams).leftMargin
                leftWidth -= (binding.info.layoutParams as LinearLayout.LayoutParams).rightMargin
                leftWidth -= (binding.serverName.layoutParams as LinearLayout.LayoutParams).leftMargin
                leftWidth -= (binding.serverName.layoutParams as LinearLayout.LayoutParams).rightMargin
                leftWidth -= (binding.serverTime.layoutParams as LinearLayout.LayoutParams).leftMargin
                leftWidth -= (binding.serverTime.layoutParams as LinearLayout.LayoutParams).rightMargin
                binding.serverName.maxWidth = leftWidth

                return true
            }
        })
    }

    /**
     * Builds a centered, single-line, end-ellipsized tag with 3dp side padding and a rounded
     * GradientDrawable background. The text and background colors are parsed from the tag's color
     * strings, with grayTextColor and tagBackgroundColor passed as the fallback argument.
     */
    private fun createTagView(tag: CategoryInfo): View {
        val tagView = TextView(context)
        tagView.gravity = Gravity.CENTER
        tagView.setTextColor(ColorUtils.parseColor(tag.textColor, grayTextColor))
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)
        tagView.setSingleLine()
        tagView.setPadding(tagPadding, 0, tagPadding, 0)
        tagView.ellipsize = TextUtils.TruncateAt.END
        tagView.text = tag.name

        val drawable = GradientDrawable()
        drawable.setColor(ColorUtils.parseColor(tag.backgroundColor, tagBackgroundColor.toInt()))
        drawable.cornerRadius = tagCornerRadius
        tagView.background = drawable

        return tagView
    }

    /**
     * A game counts as a reservation only when reservationInfo is present and its status is
     * nonzero; missing info or status 0 gives false.
     */
    private fun isReservationGame(softData: SoftData): Boolean {
        if (!softData.hasReservationInfo()) {
            return false
        }

        return softData.reservationInfo.status != 0
    }

    /**
     * A null callback leaves any callback already set on the download button unchanged.
     */
    fun setDownloadClickCallback(callback: DownloadProgressBar.ProgressListener?) {
        callback?.let {
            binding?.downloadTagBtn?.setDownloadProgressBarClickCallback(it)
        }
    }

    // 取消收藏的回调
    interface OnCancelFavoriteListener {
        /**
         * Invoked by the cancel-favorite click after removal of gameId has been requested.
         */
        fun onCancelFavorite()
    }
}
