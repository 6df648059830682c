/*
 * Builds the header summary of a game detail page: the icon, the name, a rank badge, a category
 * and size line, a reservation or wish block and a row of tag labels. setSoftData is the entry
 * point. It optionally inflates a subclass-chosen right label into a ViewStub and fills the text
 * views at once. Work that needs measured widths (the title's max width and which tag labels fit)
 * waits for a one-shot pre-draw listener. Subclasses give the label layout id and
 * bindSoftDataExtra, which runs only when no reservation or wish state is shown.
 */
package com.ll.llgame.module.game_detail.widget.topdesc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proto.data.GameProto;
import com.veltevio.basic_lib.util.ImageLoadOptions;
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.binding.GameDetailTopDescBinding;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;
import com.ll.llgame.util.ImageUtils;
import com.xxlib.utils.AppUtils;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.FileSizeUtils;
import com.xxlib.utils.ViewUtils;
import com.xxlib.utils.color.ColorUtils;

import java.util.List;

/**
 * 游戏详情 -- 头部简介
 */
public abstract class BaseGameDetailTopDesc extends FrameLayout implements DetailWidgets.DetailItemView {

    /**
     * Inflated in the constructor and attached to this view; the subclass accessors and the
     * listeners reach child views only through it.
     */
    private GameDetailTopDescBinding binding;
    /**
     * 页面
     */
    private Context mContext;

    /**
     * 游戏数据
     */
    private GameProto.SoftData softData;

    /**
     * 文字画笔
     */
    private Paint textPaint;

    /**
     * 右标签
     */
    private View viewDiscount;

    public BaseGameDetailTopDesc(Context context) {
        super(context);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        GameDetailTopDescBinding binding = GameDetailTopDescBinding
                .inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        mContext = context;
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils
                .dp2px(AppUtils.getApplication().getResources(), 10));
    }

    @Override
    public void setHost(DetailWidgets.HostProvider host) {
        // Delegates host wiring to the shared DetailItemView helper.
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, host);
    }

    protected final GameDetailTopDescBinding getBinding() {
        return binding;
    }

    protected final void setBinding(GameDetailTopDescBinding binding) {
        this.binding = binding;
    }

    protected final Context getMContext() {
        return mContext;
    }

    protected final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    protected final GameProto.SoftData getSoftData() {
        return softData;
    }

    protected final View getViewDiscount() {
        return viewDiscount;
    }

    protected final void setViewDiscount(View viewDiscount) {
        this.viewDiscount = viewDiscount;
    }

    /**
     * A value of zero or less skips the stub inflation, so viewDiscount stays null and the
     * pre-draw width math counts the right label as zero width.
     */
    public abstract int getRightLabelLayoutId();

    /**
     * Builds one pill-shaped tag label. Text and background colors are parsed from the tag's
     * strings through ColorUtils.parseColor, and a default color is supplied for each. Sizes are
     * converted from dp to pixels, so ViewUtils.measureWidth later gives the real width used in
     * the fit test.
     */
    private TextView buildCategoryLabel(final GameProto.CategoryInfo categoryInfo) {
        TextView labelView = new TextView(mContext);
        labelView.setTextColor(ColorUtils
                .parseColor(categoryInfo.getTextColor(), mContext.getResources().getColor(R.color.font_gray_999)));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 10));
        labelView.setSingleLine();
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setText(categoryInfo.getName());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils
                .parseColor(categoryInfo.getBackgroundColor(), Color.parseColor("#f2f2f2")));
        drawable.setCornerRadius(DensityUtils.dp2px(mContext, 2));
        labelView.setBackground(drawable);
        return labelView;
    }

    /**
     * Used in the tag row only when the game has no tags: the game title on one ellipsized line,
     * with its width set by the caller.
     */
    private TextView buildTitleView(final GameProto.SoftData softData) {
        TextView titleView = new TextView(mContext);
        titleView.setTextColor(mContext.getResources().getColor(R.color.font_gray_666));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 11));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(softData.getBase().getTitle());
        titleView.setSingleLine(true);
        return titleView;
    }

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Each call inflates the stub again when a right label id is given, then stores the data and
     * binds every section. Width-dependent work is queued until the next pre-draw.
     */
    @Override
    public void setSoftData(final GameProto.SoftData data) {
        final GameProto.SoftData softData = data;
        if (getRightLabelLayoutId() > 0) {
            ViewStub stubDiscount = binding.discountStub;
            stubDiscount.setLayoutResource(getRightLabelLayoutId());
            viewDiscount = stubDiscount.inflate();
        }
        // The field is set before the callbacks are registered because the image and click
        // callbacks read it later through getSoftData().
        this.softData = softData;
        final String icon = this.softData.getBase().getThumbnail().getUrl();
        final String appName = this.softData.getBase().getAppName();

        // The line is built as "first category • size". For example, category "RPG" with a
        // speed-up package size gives "RPG•" plus that size formatted to 2 decimals.
        StringBuilder apkSizeAndCategoryBuilder = new StringBuilder();
        if (this.softData.getCategorysCount() > 0) {
            GameProto.CategoryRef ref = this.softData.getCategorys(0);
            apkSizeAndCategoryBuilder.append(ref.getName());
        }

        if (this.softData.getBase().getPackageFile().getSize() > 0 ||
                this.softData.getBase().getSpeedUpPackageFile().getSize() > 0) {
            // The bullet is added only when a category name was appended first, so a game without
            // categories shows just the size.
            if (!TextUtils.isEmpty(apkSizeAndCategoryBuilder)) {
                apkSizeAndCategoryBuilder.append("•");
            }
            // The speed-up package size is preferred whenever it is positive; the regular package
            // size is used only when it is not.
            if (this.softData.getBase().getSpeedUpPackageFile().getSize() > 0) {
                apkSizeAndCategoryBuilder
                        .append(FileSizeUtils.formatSize(this.softData.getBase().getSpeedUpPackageFile().getSize(), 2));
            } else if (this.softData.getBase().getPackageFile().getSize() > 0) {
                apkSizeAndCategoryBuilder
                        .append(FileSizeUtils.formatSize(this.softData.getBase().getPackageFile().getSize(), 2));
            }
        }
        // Captured as a final local so the pre-draw listener can build labels from this call's tag
        // list.
        final List<GameProto.CategoryInfo> categorys = this.softData.getTagList();


        binding.icon.setImage(icon, ImageLoadOptions.defaultOptions(), new BitmapLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // A null bitmap leaves the icon as the loader left it. Otherwise the bitmap is
                // rounded by the game's icon radius before it is shown.
                if (null == bitmap) {
                    return;
                }
                bitmap = ImageUtils.roundCorners(getSoftData().getIconRadius(), bitmap);
                binding.icon.setImageBitmap(bitmap);
            }
        });

        binding.gameDetailRanking.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the game board for this game's board id and then reports a statistics
                // event with the app and package names.
                ActivityLauncher.startGameBoard(getSoftData().getGameBoardInfo().getId());

                StatisticsManager.getInstance().newEvent()
                        .put("appName", getSoftData().getBase().getAppName())
                        .put("pkgName", getSoftData().getBase().getPkgName())
                        .report(1736);
            }
        });
        // The rank badge appears only for ranks 1 to 10 inclusive. Rank 0 or 11 sets it GONE, so
        // its width reads as 0 in the pre-draw calculation.
        if (softData.hasGameBoardInfo() && softData.getGameBoardInfo().getRank() > 0 && softData.getGameBoardInfo()
                .getRank() <= 10) {
            binding.gameDetailRanking.setText(String.valueOf(softData.getGameBoardInfo().getRank()));
            binding.gameDetailRanking.setVisibility(View.VISIBLE);
        } else {
            binding.gameDetailRanking.setVisibility(View.GONE);
        }

        binding.gameDetailTopDescTitle.setText(appName);
        binding.apkSizeAndCategory.setText(apkSizeAndCategoryBuilder.toString());

        // Status 1 shows the reserved text and statuses 2 and 3 show the wished text, each with
        // the count formatted to 1 decimal. Any other status, or no reservation info, hides the
        // block and calls bindSoftDataExtra instead, so the two never both run.
        if (this.softData.hasReservationInfo()) {
            binding.gameDetailReservationOrWishCountLayout.setVisibility(View.VISIBLE);
            binding.reservationCount
                    .setText(FileSizeUtils.format(this.softData.getReservationInfo().getCount(), 1));
            if (this.softData.getReservationInfo().getStatus() == 1) {
                binding.gameDetailReservationOrWishState.setText(mContext.getString(R.string.common_had_reservation));
            } else if (this.softData.getReservationInfo().getStatus() == 2) {
                binding.gameDetailReservationOrWishState.setText(mContext.getString(R.string.already_wish));
            } else if (this.softData.getReservationInfo().getStatus() == 3) {
                binding.gameDetailReservationOrWishState.setText(mContext.getString(R.string.already_wish));
            } else {
                binding.gameDetailReservationOrWishCountLayout.setVisibility(View.GONE);
                bindSoftDataExtra(data);
            }
        } else {
            binding.gameDetailReservationOrWishCountLayout.setVisibility(View.GONE);
            bindSoftDataExtra(data);
        }

        // Widths read as zero before layout, so this work waits for the first pre-draw. The
        // listener then removes itself, so it runs once per setSoftData call.
        binding.gameDetailTopDescTitle.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int width = DensityUtils.getScreenWidth();
                        int offsetRightWidth = 0;
                        int reservationWidth;
                        int iconWidth = binding.icon.getWidth();
                        int rankingWidth = binding.gameDetailRanking.getWidth();
                        if (getViewDiscount() != null) {
                            offsetRightWidth = getViewDiscount().getWidth();
                        }
                        reservationWidth = binding.gameDetailReservationOrWishCountLayout.getWidth();
                        int padding = DensityUtils.dp2px(getMContext(), 62);

                        // The title's max width is the screen width minus the icon, right label,
                        // reservation block, rank badge and a fixed 62dp. For example, with screen
                        // 1080, icon 180, no label, reservation 200, 62dp at density 3 = 186, and
                        // rank 60, the result is 1080-180-0-200-186-60 = 454px.
                        binding.gameDetailTopDescTitle
                                .setMaxWidth(
                                        width - iconWidth - offsetRightWidth - reservationWidth -
                                                padding - rankingWidth);

                        // 分类标签
                        binding.layoutGameDetailTopDescCategory.removeAllViews();
                        // The tag row is cleared before the budget is set, so a repeated run does
                        // not stack duplicate labels. The budget is the row's measured width minus
                        // the right label and reservation widths.
                        int maxAviableWidth =
                                binding.layoutGameDetailTopDescCategory.getMeasuredWidth() - offsetRightWidth
                                        - reservationWidth;
                        if (categorys.size() > 0) {
                            for (GameProto.CategoryInfo categoryInfo : categorys) {
                                // Tags with empty names are skipped without using any budget.
                                if (TextUtils.isEmpty(categoryInfo.getName())) {
                                    continue;
                                }
                                View labelView = buildCategoryLabel(categoryInfo);
                                LinearLayout.LayoutParams layoutParams =
                                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.rightMargin = DensityUtils.dp2px(getMContext(), 5);
                                // Each label costs its measured width plus a 5dp right margin.
                                // With a 300px budget and costs of 120 and 200, only the first
                                // label is added. The loop then breaks, so later, smaller tags are
                                // not tried.
                                int viewWidth = ViewUtils.measureWidth(labelView) + layoutParams.rightMargin;
                                if (viewWidth <= maxAviableWidth) {
                                    binding.layoutGameDetailTopDescCategory
                                            .addView(labelView, layoutParams);
                                    maxAviableWidth -= viewWidth;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // With no tags, the title view takes the whole remaining budget as a
                            // fixed width.
                            LinearLayout.LayoutParams layoutParams =
                                    new LinearLayout.LayoutParams(maxAviableWidth,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            binding.layoutGameDetailTopDescCategory.addView(buildTitleView(getSoftData()), layoutParams);
                        }
                        binding.gameDetailTopDescTitle.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        // Returning true lets the current frame draw with the new max width and
                        // labels.
                        return true;
                    }
                });
    }

    @Override
    public LinearLayout.LayoutParams getViewLayoutParams() {
        // Full width with a 15dp bottom margin when the host stacks this item in its LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dp2px(this.getContext(), 15);
        return params;
    }

    /**
     * Receives the same data passed to setSoftData and is called only when the reservation or wish
     * block is hidden.
     */
    public abstract void bindSoftDataExtra(GameProto.SoftData softData);
}
