/*
 * Builds holders for activity and notice entries: d accepts only ActivityNoticeHolder.HOLDER_TYPE,
 * which is 21, and wraps the view that a returns for holder_activity_and_notice in an
 * ActivityNoticeHolder.
 */
package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.ActivityNoticeHolder;

/**
 * @brief 游戏活动&公告（专题）列表适配器
 */
public class ActivityNoticeAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {

    public ActivityNoticeAdapter() {
    }

    @Override
    protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ActivityNoticeHolder.HOLDER_TYPE: {
                View view = a(R.layout.holder_activity_and_notice, parent);
                return new ActivityNoticeHolder(view);
            }
            default: {
                // Any other view type throws here instead of giving a null holder.
                throw new IllegalArgumentException("viewType is not defined");
            }
        }
    }
}
