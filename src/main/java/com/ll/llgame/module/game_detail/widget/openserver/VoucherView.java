/*
 * Adds a voucher cell to the service row when soft data is set. The title is the voucher name
 * followed by a capped count, and the tips come from the data or from a discount-based default.
 * Clicking the cell opens the voucher page and reports event 1752. Extended data is ignored
 * entirely.
 */
package com.ll.llgame.module.game_detail.widget.openserver;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;

public final class VoucherView extends ServiceModuleView {
    public VoucherView(Context context) {
        super(context);
    }

    @Override
    protected void refreshSoftData() {
        // The base class calls this only with non-null soft data, so it is used without a null
        // check.
        GameProto.SoftData softData = getSoftData();
        GameProto.VoucherInfo voucherInfo = softData.getVoucherInfo();
        String base = getContext().getString(R.string.voucher_name);
        // The count is shown in brackets and capped: a count of 7 gives "(7)", while 100 or more,
        // such as 150, gives "(99+)".
        String titleText = base + (voucherInfo.getCount() >= 100 ? "(99+)" : "(" + voucherInfo.getCount() + ")");
        SpannableString title = new SpannableString((CharSequence) titleText);
        // StyleSpan(1) is Typeface.BOLD applied to the name only. The bracketed count then gets
        // 12sp and gray 999.
        title.setSpan(new StyleSpan(1), 0, base.length(), 33);
        int textSize = (int) DensityUtils.sp2px(this.getContext().getResources(), 12.0F);
        title.setSpan(new AbsoluteSizeSpan(textSize), base.length(), title.length(), 33);
        int color = this.getResources().getColor(R.color.font_gray_999);
        title.setSpan(new ForegroundColorSpan(color), base.length(), title.length(), 33);
        CharSequence tips;
        // Null or empty tips from the server fall back to the default text.
        if (TextUtils.isEmpty((CharSequence) voucherInfo.getTips())) {
            tips = this.getDefaultTips();
        } else {
            tips = (CharSequence) voucherInfo.getTips();
        }

        View subView = this.createSubView((CharSequence) title, tips, true, (OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                String appName = getSoftData().getBase().getAppName();
                String pkgName = getSoftData().getBase().getPkgName();
                // Opens the voucher page using the package name, the app name and the app id.
                ActivityLauncher.openVoucher(pkgName, appName, getSoftData().getAppId());
                StatisticsManager.getInstance().newEvent()
                        .put("appName", getSoftData().getBase().getAppName())
                        .put("pkgName", getSoftData().getBase().getPkgName())
                        .report(1752);
            }

        }), (android.graphics.drawable.Drawable) null);
        ViewGroup.LayoutParams params = new LayoutParams(0, -2);
        LinearLayout.LayoutParams paramsPointer = (LayoutParams) params;
        paramsPointer.weight = 1.0F;
        paramsPointer.leftMargin = DensityUtils.dp2px(this.getContext(), 5.0F);
        // The 5dp left margin pairs with the open-service cell's right margin.
        this.addView(subView, params);
    }

    private final String getDefaultTips() {
        GameProto.SoftData softData = this.getSoftData();

        // A discount below 1, for example 0.8, says the discount applies after the voucher. A
        // value of 1 or more, or no discount at all, gives the generic tip.
        if (softData.hasDiscount()) {
            softData = this.getSoftData();
            if (!(softData.getDiscount().getValue() >= 1)) {
                return "抵扣之后再打折";
            }
        }

        return "用代金券更优惠";
    }

    @Override
    protected void refreshSoftDataEx() {
        //do nothing.
    }

    /**
     * Because this override neither stores the data nor calls refreshSoftDataEx, getSoftDataEx
     * stays null for this view.
     */
    @Override
    public void setSoftDataEx(GameProto.SoftDataEx data) {
        //do nothing.
    }
}
