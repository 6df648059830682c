/*
 * Contract between an exchange screen and its presenter. The presenter acts on an order or a task,
 * with an entrance label, and on an exchange of a given cost. The view shows or hides loading,
 * refreshes, and supplies its host activity and ViewHost.
 */
package com.ll.llgame.module.exchange.contract;

import com.ll.llgame.view.activity.BaseActivity;
import com.proto.app.ExchangeProto;
import com.proto.app.OrderProto;
import com.app.proto.net.ViewHost;

public interface ExchangeContract {

  interface View {

    void refresh();

    void dismissLoading();

    void showLoading();

    BaseActivity getHostActivity();

    ViewHost getViewHost();
  }

  interface Presenter {

    void handleOrder(OrderProto.OrderInfo order, String entrance);

    void handleTask(ExchangeProto.TaskInfo task, String entrance);

    void exchange(int cost);

    void attachView(View view);
  }
}
