package com.ll.llgame.module.message.view.adapter;

/**
 * 我的点评列表适配器
 */
public class CommentAdapter extends MessageAdapter {
}
