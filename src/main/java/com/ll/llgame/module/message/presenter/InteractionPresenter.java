/*
 * Supplies message type 3 to MessagePresenter, so this presenter serves the interaction message
 * list of its view.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageListContract;

/**
 * 互动消息列表
 */
public final class InteractionPresenter extends MessagePresenter {

  @Override
  protected int getMessageType() {
    return 3;
  }

  public InteractionPresenter(MessageListContract.View view) {
    super(view);
  }

}
