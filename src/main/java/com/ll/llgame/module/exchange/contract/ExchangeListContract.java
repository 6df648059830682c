/*
 * Contract for a paged exchange list. The presenter loads items by area id, offset, limit and area
 * type into an e_2 callback, and has attach and release steps.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.proto.data.GameProto;
import com.app.proto.net.ViewHost;

public interface ExchangeListContract {

  public interface View {
    ViewHost getViewHost();
  }

  public interface Presenter {
    void attachView(View view);
    void release();

    void loadList(long areaId, int offset, int limit, GameProto.AreaType areaType, e_2<c_2> callback);
  }
}
