/*
 * Wraps one topic record for the game's activity and notice list; the record is fixed in the
 * constructor and only read back afterwards.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import com.ll.llgame.module.game_detail.adapter.holder.ActivityNoticeHolder;
import com.proto.data.TopicProto;

/**
 * 游戏活动&公告（专题）列表数据
 */
public class ActivityItemData extends com.chad.library.a.a.c.c_2 {
    private final TopicProto.TopicInfo notice;

    public ActivityItemData(TopicProto.TopicInfo notice) {
        this.notice = notice;
    }

    public TopicProto.TopicInfo getNotice() {
        return notice;
    }

    @Override
    public int g() {
        // Returns ActivityNoticeHolder's HOLDER_TYPE constant, so a change to that constant
        // changes this value too.
        return ActivityNoticeHolder.HOLDER_TYPE;
    }
}
