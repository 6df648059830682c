/*
 * Click handler for the discount report entry: it opens the report screen for the item's app name,
 * then records a statistics event with id 1702 carrying the app name and package name.
 */
package com.ll.llgame.module.game_detail.widget;

import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.game_detail.adapter.item.ReportItem;

final class ReportClickListener implements View.OnClickListener {
  ReportClickListener(ReportItem reportItem) {
    this.reportItem = reportItem;
  }

  @Override
  public final void onClick(View v) {
    String gameName = reportItem.getAppName();
    ActivityLauncher.startReportActivity(gameName);
    StatisticsManager.getInstance().newEvent()
        .put("appName", gameName)
        .put("pkgName", reportItem.getPkgName())
        .report(1702);
  }

  final ReportItem reportItem;

}
