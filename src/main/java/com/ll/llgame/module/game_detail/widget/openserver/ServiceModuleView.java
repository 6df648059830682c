/*
 * Base horizontal row for the service section of the game detail page. setSoftData stores the data
 * and, when the data is not null, first adds an open-service cell and then calls the subclass
 * refreshSoftData, which may add more cells. setSoftDataEx stores the extended data and always
 * calls refreshSoftDataEx. Subclasses read the stored data through the getters and build each cell
 * with createSubView. Every cell is added with width 0 and weight 1 so the cells split the row
 * evenly.
 */
package com.ll.llgame.module.game_detail.widget.openserver;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;
import com.ll.llgame.utils.TimeFormatter;
import com.ll.llgame.utils.SpanUtil;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏详情区块服务模块公共View
 */
public abstract class ServiceModuleView extends LinearLayout implements DetailWidgets.DetailItemView {

    /**
     * Holds the last value passed to setSoftData, including null. It stays null until the first
     * call.
     */
    private GameProto.SoftData softData;
    /**
     * Holds the last value passed to setSoftDataEx, which may be null.
     */
    private GameProto.SoftDataEx softDataEx;
    /**
     * Set by setHost or setMHost and read only through getMHost.
     */
    private DetailWidgets.HostProvider mHost;
    public ServiceModuleView(Context context) {
        super(context);
        // Horizontal orientation lays the cells out side by side, which the width-0, weight-1
        // params rely on.
        setOrientation(HORIZONTAL);
    }

    protected final GameProto.SoftData getSoftData() {
        return softData;
    }

    protected final GameProto.SoftDataEx getSoftDataEx() {
        return softDataEx;
    }

    protected final DetailWidgets.HostProvider getMHost() {
        return mHost;
    }

    protected final void setMHost(DetailWidgets.HostProvider hostProvider) {
        mHost = hostProvider;
    }


    @Override
    public void setSoftData(GameProto.SoftData data) {
        this.softData = data;
        // Null data is stored but builds nothing, so a subclass refreshSoftData only ever sees
        // non-null data.
        if (null == softData) {
            return;
        }
        // buildContent runs before refreshSoftData so the open-service cell is always leftmost.
        // Each non-null call adds cells again without removing the old ones.
        buildContent();
        refreshSoftData();
    }

    protected abstract void refreshSoftData();

    protected abstract void refreshSoftDataEx();

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx data) {
        this.softDataEx = data;
        // This runs even when data is null, so subclasses must null-check getSoftDataEx.
        refreshSoftDataEx();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setHost(DetailWidgets.HostProvider host) {
        this.mHost = host;
    }

    @Override
    public ViewGroup.LayoutParams getViewLayoutParams() {
        // -1 matches the parent width and -2 wraps the height, with 15dp margins at the left,
        // right and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = DensityUtils.dp2px(getContext(), 15.0F);
        params.leftMargin = DensityUtils.dp2px(getContext(), 15.0F);
        params.rightMargin = DensityUtils.dp2px(getContext(), 15.0F);
        return (ViewGroup.LayoutParams) params;
    }

    private final void buildContent() {
        GameProto.OpenServiceInfo openServiceInfo = softData.getOpenServiceInfo();
        View subView;
        // A status of 1 shows either a timed new server or a dynamic title. Any other status
        // depends on whether open-service info is present at all.
        if (openServiceInfo.getStatus() == 1) {
            SpannableString title;
            SpannableString subTitle;
            if (openServiceInfo.getNewFlag() == 1) {
                // The start time is multiplied by 1000L, turning seconds into milliseconds in long
                // arithmetic so the product can't overflow int. For example, 1500000000 becomes
                // 1500000000000.
                title = SpanUtil.getBoldString(this.formatTime(1000L * openServiceInfo.getStartTime(), true));
                CharSequence newServiceText = (CharSequence) ("新服：" + openServiceInfo.getNewServiceName());
                subTitle = new SpannableString(newServiceText);
                int color = this.getContext().getResources().getColor(R.color.common_orange2);
                // The span 0..3 colors only the three-character prefix label. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                subTitle.setSpan(new ForegroundColorSpan(color), 0, 3, 33);
            } else {
                // When newFlag is not 1, a fixed bold title is shown with the server-supplied
                // dynamic title beneath it.
                title = SpanUtil.getBoldString("动态开服");
                CharSequence dynamicTitle = (CharSequence) openServiceInfo.getDynamicTitle();
                subTitle = new SpannableString(dynamicTitle);
            }

            subView = this.createSubView((CharSequence) title, (CharSequence) subTitle, true, (OnClickListener) (new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clicking this status-1 cell opens the open-service detail without sending
                    // any report.
                    ActivityLauncher.openServiceDetail(ServiceModuleView.this.getContext(), ServiceModuleView.this.getSoftData());
                }
            }), (Drawable) null);
        } else {
            // With no open-service info the cell offers a reminder. Clicking posts
            // ShowOpenServerRemindMeEvent and reports 1749.
            if (!softData.hasOpenServiceInfo()) {
                CharSequence notifyText = (CharSequence) "开服通知我";
                SpannableString notifySpan = new SpannableString(notifyText);
                int color = this.getContext().getResources().getColor(R.color.common_blue);
                // Unlike the orange prefix elsewhere, the whole reminder text is colored blue to
                // read as an action.
                notifySpan.setSpan(new ForegroundColorSpan(color), 0, notifySpan.length(), 33);
                subView = this.createSubView((CharSequence) SpanUtil.getBoldString("未获取到开服信息"), (CharSequence) notifySpan, true, (OnClickListener) (new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EventBus.getDefault().post(new Events.ShowOpenServerRemindMeEvent());
                        StatisticsManager.getInstance().newEvent()
                                .put("appName", ServiceModuleView.this.getSoftData().getBase().getAppName())
                                .put("pkgName", ServiceModuleView.this.getSoftData().getBase().getPkgName())
                                .report(1749);
                    }
                }), (Drawable) null);
            } else {
                // Status other than 1 with info present uses the new-server time only when newFlag is 1,
                // and the server time otherwise. Clicking reports 1750.
                SpannableString title = SpanUtil.getBoldString(this.formatTime(1000L * openServiceInfo.getStartTime(), openServiceInfo.getNewFlag() == 1));
                CharSequence newServiceText = (CharSequence) ("新服：" + openServiceInfo.getNewServiceName());
                SpannableString subTitle = new SpannableString(newServiceText);
                int color = this.getContext().getResources().getColor(R.color.common_orange2);
                // The same three-character prefix coloring as in the status-1 branch is applied
                // here.
                subTitle.setSpan(new ForegroundColorSpan(color), 0, 3, 33);
                subView = this.createSubView((CharSequence) title, (CharSequence) subTitle, true, (OnClickListener) (new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityLauncher.openServiceDetail(ServiceModuleView.this.getContext(), ServiceModuleView.this.getSoftData());
                        StatisticsManager.getInstance().newEvent()
                                .put("appName", ServiceModuleView.this.getSoftData().getBase().getAppName())
                                .put("pkgName", ServiceModuleView.this.getSoftData().getBase().getPkgName())
                                .report(1750);
                    }
                }), (Drawable) null);
            }
        }

        // A 5dp right margin separates this cell from any cell a subclass adds after it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
        layoutParams.weight = 1.0F;
        layoutParams.rightMargin = DensityUtils.dp2px(this.getContext(), 5.0F);
        this.addView(subView, (ViewGroup.LayoutParams) layoutParams);
    }

    /**
     * New-server times use formatNewServerTime and the rest use formatServerTime.
     */
    private final String formatTime(long time, boolean newService) {
        String result;
        if (newService) {
            // The time is expected in milliseconds, as produced by the 1000L multiplication in
            // buildContent.
            result = TimeFormatter.formatNewServerTime(time);
        } else {
            result = TimeFormatter.formatServerTime(time);
        }
        return result;
    }


    protected final View createSubView(CharSequence title, CharSequence subTitle, boolean dark,
                                       OnClickListener listener, Drawable imgDrawable) {
        // Inflating without a parent discards the layout root's own params, so callers supply
        // params to addView.
        View view = LayoutInflater.from(getContext()).
                inflate(R.layout.view_game_detail_module_sub_view, null, false);
        TextView titleView = view.findViewById(R.id.tv_game_detail_sub_module_title);
        TextView subTitleView = view.findViewById(R.id.tv_game_detail_sub_module_sub_title);
        ImageView imageView = view.findViewById(R.id.iv_title_right);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // A dark cell gets a black title and a gray 666 subtitle; otherwise both lines use the
        // lighter gray 999.
        if (dark) {
            titleView.setTextColor(getResources().getColor(R.color.common_black));
            subTitleView.setTextColor(getResources().getColor(R.color.font_gray_666));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.font_gray_999));
            subTitleView.setTextColor(getResources().getColor(R.color.font_gray_999));
        }
        // A null listener leaves the cell without a click handler.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        // The right-hand image appears only when a drawable is given, and it is GONE otherwise so
        // it takes no space.
        if (imgDrawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(imgDrawable);
        } else {
            imageView.setVisibility(GONE);
        }
        return view;
    }

}
