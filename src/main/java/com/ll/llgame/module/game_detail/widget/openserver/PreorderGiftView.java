/*
 * Adds a preorder-gift cell to the service row once extended data arrives, and does nothing when
 * plain soft data arrives. Clicking the cell opens the reservation URL in a web page and reports
 * event 1783. Adding the cell reports event 1782. Each call of refreshSoftDataEx adds one more
 * cell and sends one more 1782 report, because nothing already in the row is removed.
 */
package com.ll.llgame.module.game_detail.widget.openserver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.utils.SpanUtil;
import com.data.proto.AppProto.BaseAppInfo;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;

public final class PreorderGiftView extends ServiceModuleView {
    public PreorderGiftView(Context context) {
        super(context);
    }

    @Override
    protected void refreshSoftData() {
        // do nothing
    }

    @Override
    protected void refreshSoftDataEx() {
        // Passing dark=true gives a black title and a gray subtitle, and the null drawable hides
        // the right-hand icon.
        View subView = createSubView(SpanUtil.getBoldString("预约礼包"),"预约即送独家礼包",true,
                new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Context context = getContext();
                        GameProto.SoftDataEx softDataEx = getSoftDataEx();
                        GameProto.ReservationInfo reservationInfo;
                        String url;
                        // The URL falls back to null when either the extended data or its
                        // reservation info is missing, and the web page is still launched with
                        // that value.
                        if (softDataEx != null && (reservationInfo = softDataEx.getReservationInfo()) != null) {
                            url = reservationInfo.getUrl();
                        } else {
                            url = null;
                        }
                        ActivityLauncher.startWebActivity(context, "", url);
                        StatisticsManager.ReportBuilder builder = StatisticsManager.getInstance().newEvent();
                        GameProto.SoftData softData = getSoftData();
                        String pkgName = null;
                        BaseAppInfo base;
                        String appName;
                        // The app name falls back to null when either soft data or its base info
                        // is missing.
                        if (softData != null && (base = softData.getBase()) != null) {
                            appName = base.getAppName();
                        } else {
                            appName = null;
                        }
                        StatisticsManager.ReportBuilder reportBuilder = builder.put("appName", appName);
                        // The package name is read again through a fresh getSoftData call, with
                        // the same null fallbacks as the app name.
                        softData = getSoftData();
                        if (softData != null) {
                            BaseAppInfo baseInfo = softData.getBase();
                            if (baseInfo != null) {
                                pkgName = baseInfo.getPkgName();
                            }
                        }
                        reportBuilder.put("pkgName", pkgName).report(1783);
                    }
                }, null);
        // A width of 0 with weight 1 makes this cell share the row width equally with the other
        // cells, and -2 wraps the height.
        ViewGroup.LayoutParams params = new LayoutParams(0, -2);
        LinearLayout.LayoutParams paramsPointer = (LayoutParams) params;
        paramsPointer.weight = 1.0F;
        // This 5dp left margin pairs with the 5dp right margin on the open-service cell, leaving a
        // 10dp gap when both cells sit in the row.
        paramsPointer.leftMargin = DensityUtils.dp2px(getContext(), 5.0F);
        addView(subView, params);
        // This report runs as soon as the cell is added, so 1782 counts displays while 1783 counts
        // clicks.
        StatisticsManager.ReportBuilder builder = StatisticsManager.getInstance().newEvent();
        GameProto.SoftData softData = this.getSoftData();
        String pkgName = null;
        BaseAppInfo base;
        String appName;
        if (softData != null && (base = softData.getBase()) != null) {
            appName = base.getAppName();
        } else {
            appName = null;
        }
        StatisticsManager.ReportBuilder reportBuilder = builder.put("appName", appName);
        softData = this.getSoftData();
        if (softData != null) {
            BaseAppInfo baseInfo = softData.getBase();
            if (baseInfo != null) {
                pkgName = baseInfo.getPkgName();
            }
        }

        reportBuilder.put("pkgName", pkgName).report(1782);
    }

}
