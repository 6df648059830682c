/*
 * Contract for the official recommend section. The presenter requests data after attachView, and
 * the view receives the recommend data or a load failure.
 */
package com.ll.llgame.module.exchange.contract;

import com.ll.llgame.module.exchange.model.OfficialRecommendData;

public interface OfficialRecommendContract {

  public interface View {

    void showRecommend(OfficialRecommendData recommend);

    void onLoadFailed();

  }

  public interface Presenter {

    void attachView(View v);

    void requestData();

    void release();
  }
}
