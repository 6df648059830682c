/*
 * Follows the same paging pattern, adding a view that shows and hides loading and redraws the
 * list, and a presenter that marks one message or all messages as read.
 */
package com.ll.llgame.module.message.contract;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;

/**
 * 通知消息、互动消息列表
 */
public interface MessageListContract {

  interface View {
    ViewHost getViewHost();

    void showLoading();

    void hideLoading();

    void refreshList();

    void notifyDataChanged();
  }

  interface Presenter {
    void loadData(int page, int count, e_2<c_2> callback);

    void markRead(long id, boolean refreshTotal);

    void markAllRead();
  }
}
