/*
 * Contract for an exchange detail screen. The presenter checks a needed score, loads a filtered
 * list into an e_2 callback, and exchanges goods by id with an order token. The view shows goods,
 * text, loading and a result code.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.proto.app.ExchangeProto;
import com.proto.app.GoodsProto;
import com.app.proto.net.ViewHost;

import java.util.List;

public interface ExchangeDetailContract {

  interface View {

    void showLoading();

    void showGoods(GoodsProto.GoodsDetail goods);

    void showText(String text);

    void dismissLoading();

    void onResult(int code);

    ViewHost getViewHost();
  }

  interface Presenter {

    void checkScore(String needScore);

    void loadList(e_2<c_2> callback, ExchangeProto.FilterInfo filter);

    void exchangeGoods(List<Integer> goodsIds, String exchangeOrderToken);

    void attachView(View view);
  }
}
