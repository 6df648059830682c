/*
 * Shows a BaseMessageData's title and content, and shows the unread dot only while the info's read
 * flag is false.
 */
package com.ll.llgame.module.message.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.message.model.BaseMessageData;

/**
 * 一条消息：标题、内容，未读时带红点
 */
public class MessageHolder extends com.chad.library.a.a.d_2<BaseMessageData> {
  private final TextView title;
  private final TextView content;
  private final View unreadDot;

  public MessageHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.message_title);
    content = itemView.findViewById(R.id.message_content);
    unreadDot = itemView.findViewById(R.id.message_unread_dot);
  }

  @Override
  public void a(BaseMessageData data) {
    super.a(data);
    title.setText(data.getData().getTitle());
    content.setText(data.getData().getContent());
    // Both outcomes are set on every bind: a read message hides the dot and an unread one shows
    // it, so a recycled row never keeps the previous message's state.
    unreadDot.setVisibility(data.getData().getRead() ? View.GONE : View.VISIBLE);
  }
}
