package com.ll.llgame.module.common.presenter;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;

/**
 * A category's game list and its presenter.
 */
public interface CommonGameContract {

  interface View {
    ViewHost getViewHost();

    String getTitle();
  }

  interface Presenter {
    void attachView(View view);

    void loadSoftList(long categoryId, int queryType, int sortType, int hasHide, e_2 callback);
  }
}
