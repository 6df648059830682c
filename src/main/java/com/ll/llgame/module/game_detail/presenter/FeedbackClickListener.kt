/*
 * Shared click listener that opens the feedback screen from the application context; GiftPresenter
 * attaches it to its headers.
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.ll.llgame.base.router.ActivityLauncher
import com.xxlib.utils.AppUtils

/**
 * 反馈按钮的点击事件
 *
 */
internal val FeedbackClickListener = object : View.OnClickListener {
    override fun onClick(view: View?) {
        ActivityLauncher.startFeedback(AppUtils.getContext())
    }
}
