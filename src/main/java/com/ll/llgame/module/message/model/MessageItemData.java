/*
 * Works like the card type, but g returns 10001, which MessageAdapter.d maps to MessageHolder on
 * the plain holder_message layout.
 */
package com.ll.llgame.module.message.model;

import com.net.proto.MessageData;

/**
 * 通知消息
 */
public class MessageItemData extends BaseMessageData {
  public static final int HOLDER_TYPE = 10001;

  public MessageItemData(MessageData.MessageInfo data) {
    super(data);
  }

  @Override
  public int g() {
    return HOLDER_TYPE;
  }
}
