/*
 * Reuses GameTipsHolder unchanged for the no-comment row; only a constructor that passes the view
 * up is declared.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.View;

/**
 * 暂无点评：和底部提示一样显示一行文字
 */
public class NoCommentHolder extends GameTipsHolder {
    public NoCommentHolder(View itemView) {
        super(itemView);
    }
}
