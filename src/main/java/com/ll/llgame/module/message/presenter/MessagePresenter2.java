/*
 * Base presenter that keeps its page view inside a RequestHolder. The holder implements the view
 * contract by forwarding getViewHost to that view, and subclasses reach it through
 * getRequestHolder.
 */
package com.ll.llgame.module.message.presenter;

import com.app.proto.net.ViewHost;
import com.ll.llgame.module.message.contract.MessageContract;

/**
 * 持有页面 View 的 Presenter 基类。
 */
public abstract class MessagePresenter2 implements MessageContract.Presenter {

  public static final Companion Companion = new Companion();

  /** 辅助类。 */
  private RequestHolder holder = new RequestHolder();

  public MessagePresenter2(MessageContract.View view) {
    holder.setDelegate(view);
  }


  protected final RequestHolder getRequestHolder() {
    return holder;
  }

  public static final class RequestHolder implements MessageContract.View {

    private MessageContract.View delegate;

    public final void setDelegate(MessageContract.View delegate) {
      this.delegate = delegate;
    }

    @Override
    public ViewHost getViewHost() {
      // The delegate is set by the enclosing constructor, so a null view passed there makes this
      // call fail with NullPointerException.
      return delegate.getViewHost();
    }
  }

  public static final class Companion {

    private Companion() {
    }

  }
}
