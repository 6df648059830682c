/*
 * Shared click listener that opens the my-gift screen from the application context; GiftPresenter
 * attaches it to its headers.
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.ll.llgame.base.router.ActivityLauncher
import com.xxlib.utils.AppUtils

/**
 * 我的礼包按钮的点击事件
 *
 */

internal val MyGiftClickListener = object : View.OnClickListener {
    override fun onClick(view: View?) {
        ActivityLauncher.startMyGift(AppUtils.getContext())
    }
}
