package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;

import com.veltevio.stat.report.StatisticsManager;
import com.ll.llgame.core.helper.ActivityLauncher;
import com.protocol.data.GameProto;

/**
 * Opens the rebate URL of the softData it was built with, using an empty title, then reports the
 * click.
 */
final class RebateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        GameProto.RebateInfo rebateInfo = softData.getRebateInfo();
        ActivityLauncher.startWebActivity(context, "", rebateInfo.getUrl(), false, null, false);
        StatisticsManager.getInstance().newEvent().report(1726);
    }

    RebateClickListener(GameProto.SoftData softData) {
        this.softData = softData;
    }

    final /* synthetic */ GameProto.SoftData softData;
}
