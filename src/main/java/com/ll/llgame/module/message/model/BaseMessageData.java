/*
 * Common base of MessageItemData and MessageCardData that holds one MessageInfo. MessageHolder
 * reads the title, content and read flag through getData, and setData swaps the info in place.
 */
package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.net.proto.MessageData;

/**
 * 一条消息
 */
public abstract class BaseMessageData extends c_2 {

  private MessageData.MessageInfo data;

  public BaseMessageData(MessageData.MessageInfo data) {
    this.data = data;
  }

  public MessageData.MessageInfo getData() {
    return data;
  }

  public void setData(MessageData.MessageInfo data) {
    this.data = data;
  }
}
