/*
 * Binds a gift record's title and content to two text views. The click listener is set once in the
 * constructor and reads the currently bound mData on each tap. A recycled holder therefore opens
 * whichever gift it last showed.
 */
package com.ll.llgame.module.gift.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.gift.item.GiftRecordItem;

/**
 * 游戏详情页的礼包：名称和内容，点击打开礼包详情
 */
public class GameGiftHolder extends com.chad.library.a.a.d_2<GiftRecordItem> {
    private final TextView title;
    private final TextView content;

    public GameGiftHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.game_gift_title);
        content = itemView.findViewById(R.id.game_gift_content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startGiftDetail(mContext, mData.getGift().getGiftId(), null);
            }
        });
    }

    @Override
    public void a(GiftRecordItem data) {
        // The parent's bind runs first, so mData already holds this record by the time a tap reads
        // it.
        super.a(data);
        title.setText(data.getGift().getTitle());
        content.setText(data.getGift().getContent());
    }
}
