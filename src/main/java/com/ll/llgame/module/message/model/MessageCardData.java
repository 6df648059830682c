/*
 * Marks a MessageInfo as a card: g returns 10002, which MessageAdapter.d maps to MessageHolder on
 * the holder_message_card layout.
 */
package com.ll.llgame.module.message.model;

import com.net.proto.MessageData;

/**
 * 互动消息卡片
 */
public class MessageCardData extends BaseMessageData {
  public static final int HOLDER_TYPE = 10002;

  public MessageCardData(MessageData.MessageInfo data) {
    super(data);
  }

  @Override
  public int g() {
    return HOLDER_TYPE;
  }
}
