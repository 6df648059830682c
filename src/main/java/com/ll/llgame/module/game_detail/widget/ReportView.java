/*
 * Row on the game detail page that shows a discount report icon and tip. setSoftData picks the
 * icon and tip from the game's discount info and builds a ReportItem with the app and package
 * names. It hands that item to setData, which fills the inflated views and installs a
 * ReportClickListener. SoftDataEx is ignored.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.item.ReportItem;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.HostProvider;
import com.xxlib.utils.DensityUtils;

/**
 * 游戏详情页折扣报告view
 */
public final class ReportView extends FrameLayout implements DetailItemView {

  @Override
  public void setHost(HostProvider host) {
    DetailItemView.DetailItemViewHelper.setHost(this, host);
  }

  public ReportView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  private void initViews() {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflating with this as root attaches the layout directly inside the frame, so the ids looked
    // up below are found among this view's children.
    layoutInflater.inflate(R.layout.holder_game_detail_report, this);

    iconView = findViewById(R.id.iv_holder_game_detail_report);
    titleView = findViewById(R.id.tv_holder_game_detail_report);
  }

  public void setData(final ReportItem data) {
    iconView.setImageResource(data.getReportIcon());
    titleView.setText(data.getReportTips());

    // Each call replaces the previous listener, so a click always reports the most recently set
    // item.
    setOnClickListener(new ReportClickListener(data));
  }

  @Override
  public void setSoftData(GameProto.SoftData softData) {
    ReportItem reportData = new ReportItem();
    View reportRoot = findViewById(R.id.root_holder_game_detail_report);
    // The root is made visible on every call, whichever tip is chosen below.
    reportRoot.setVisibility(View.VISIBLE);
    GameProto.DiscountInfo discount = softData.getDiscountInfo();

    if (softData.hasDiscountInfo()) {
      // Only an equal current and lowest discount of at least 1 selects the first pair. For
      // example, current 3 and lowest 3 gives the discount-report icon, while current 5 with
      // lowest 3, or both at 0, fall to the lowest-discount pair.
      if(discount.getCurrentDiscount() == discount.getLowestDiscount() && discount.getCurrentDiscount() >= 1){
        reportData.setReportIcon(R.drawable.icon_game_detail_discount_report)
            .setReportTips(getContext().getString(R.string.detail_low_discount_report_tips));
      }else{
        reportData.setReportIcon(R.drawable.icon_game_detail_lowest_discount)
            .setReportTips(getContext().getString(R.string.detail_lowest_discount_report_tips));
      }
    } else {
      // Without discount info, the same icon and tip as in the equal-discount case are used.
      reportData.setReportIcon(R.drawable.icon_game_detail_discount_report).
          setReportTips(getContext().getString(R.string.detail_low_discount_report_tips));
    }
    reportData.setAppName(softData.getBase().getAppName());
    reportData.setPkgName(softData.getBase().getPkgName());

    setData(reportData);
  }

  @Override
  public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public LinearLayout.LayoutParams getViewLayoutParams() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
    return params;
  }

  private Context context;

  private ImageView iconView;

  private TextView titleView;
}
