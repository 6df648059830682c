/*
 * Pairs a view that supplies its ViewHost with a presenter that loads pages by number and size
 * into an e_2 callback.
 */
package com.ll.llgame.module.message.contract;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;

/**
 * 我的问答列表
 */
public interface MessageContract {

  interface View {
    ViewHost getViewHost();
  }

  interface Presenter {
    void loadData(int page, int count, e_2<c_2> callback);
  }
}
