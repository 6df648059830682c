/*
 * A list-bottom tip holding one line of text; the field is protected so NoCommentItem can set it
 * after construction.
 */
package com.ll.llgame.module.game_detail.adapter.model;

/**
 * 列表底部提示，如“没有更多评论了~”
 */
public class NoMoreItem extends com.chad.library.a.a.c.c_2 {
    protected String text;

    public NoMoreItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int g() {
        return 8;
    }
}
