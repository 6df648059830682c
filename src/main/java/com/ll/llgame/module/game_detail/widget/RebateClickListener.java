/*
 * On click, opens the rebate URL of the SoftData passed at construction in a web activity with an
 * empty title, then reports a statistics event.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.base.router.ActivityLauncher;
import com.proto.data.GameProto;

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

    /**
     * Set by the constructor; each click reads the rebate URL from it at that moment.
     */
    final /* synthetic */ GameProto.SoftData softData;
}
