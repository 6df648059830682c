/*
 * Starts with null text through NoMoreItem's constructor, takes its text through a chained setter,
 * and returns 18 from g instead of NoMoreItem's 8.
 */
package com.ll.llgame.module.game_detail.adapter.model;

/**
 * 暂无点评：和底部提示一样只有一行文字
 */
public class NoCommentItem extends NoMoreItem {
    public NoCommentItem() {
        super(null);
    }

    public NoCommentItem setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public int g() {
        return 18;
    }
}
