/*
 * Supplies message type 0 to MessagePresenter, so this presenter serves the notice message list of
 * its view.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageListContract;

/**
 * 通知消息列表
 */
public final class NoticePresenter extends MessagePresenter {

  @Override
  protected int getMessageType() {
    return 0;
  }

  public NoticePresenter(MessageListContract.View view) {
    super(view);
  }

}
