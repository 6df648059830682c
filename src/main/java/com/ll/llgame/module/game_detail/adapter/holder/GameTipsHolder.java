package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.module.game_detail.adapter.model.NoMoreItem;

/**
 * 列表底部提示
 */
public class GameTipsHolder extends com.chad.library.a.a.d_2<NoMoreItem> {
    public GameTipsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(NoMoreItem data) {
        super.a(data);
        ((TextView) itemView).setText(data.getText());
    }
}
