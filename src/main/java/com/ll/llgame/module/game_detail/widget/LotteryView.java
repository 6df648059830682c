/*
 * Shows a lottery entry that opens a web page when tapped and reports statistics events.
 * setSoftData caches the app and package names and reports event 1786 each time it is called.
 * setSoftDataEx installs the click listener, which reads the lottery URL and reports event 1787
 * with the cached names. Those names are read at click time, so a click before setSoftData reports
 * the empty strings set in the constructor.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.data.proto.AppProto;
import com.proto.data.GameProto;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.binding.GameDetailLotteryBinding;
import com.xxlib.utils.DensityUtils;

/**
 * 抽奖
 */
public final class LotteryView extends LinearLayout implements DetailWidgets.DetailItemView {
    private final GameDetailLotteryBinding binding;
    private String appName;
    private String pkgName;

    public LotteryView(Context context) {
        super(context);
        GameDetailLotteryBinding binding = GameDetailLotteryBinding.inflate(LayoutInflater.from(context), this,
                true);
        this.binding = binding;
        // Empty defaults keep the click event from sending null names before any SoftData arrives.
        this.appName = "";
        this.pkgName = "";
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setHost(DetailWidgets.HostProvider hostProvider) {
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, hostProvider);
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setSoftData(final GameProto.SoftData softData) {
        AppProto.BaseAppInfo baseAppInfo = softData.getBase();
        String appName = baseAppInfo.getAppName();
        this.appName = appName;
        AppProto.BaseAppInfo baseAppInfo2 = softData.getBase();
        String pkgName = baseAppInfo2.getPkgName();
        this.pkgName = pkgName;
        // Fires on every call, so binding the same game twice reports the event twice.
        StatisticsManager.getInstance().newEvent().put("appName", this.appName).put("pkgName", this.pkgName).report(1786);
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setSoftDataEx(final GameProto.SoftDataEx softDataEx) {
        // Replaces any earlier listener, and the captured softDataEx means the URL comes from the
        // last SoftDataEx passed here.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = LotteryView.this.getContext();
                GameProto.ReservationInfo reservationInfo;
                String str = null;
                // If softDataEx or its reservation info is null, str stays null and the launcher
                // gets a null URL. The page title is always passed as an empty string.
                if (!(softDataEx == null || (reservationInfo = softDataEx.getReservationInfo()) == null)) {
                    str = reservationInfo.getLotteryUrl();
                }
                ActivityLauncher.startWebActivity(context, "", str);
                StatisticsManager.getInstance().newEvent().put("appName", LotteryView.getAppName(LotteryView.this)).put("pkgName", LotteryView.getPkgName(LotteryView.this)).report(1787);
            }
        });
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public View getView() {
        return this;
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public ViewGroup.LayoutParams getViewLayoutParams() {
        // Full width and content height, with only a 15 dp bottom margin and no side margins.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
        return layoutParams;
    }

    /**
     * Static accessors that the anonymous click listener uses to read the cached name fields of
     * its enclosing view.
     */
    public static final String getAppName(LotteryView $this) {
        return $this.appName;
    }

    public static final String getPkgName(LotteryView $this) {
        return $this.pkgName;
    }
}
