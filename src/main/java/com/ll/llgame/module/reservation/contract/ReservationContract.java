/*
 * Pairs each reservation list screen with its presenter: the presenter is attached to a view,
 * asked for pages through a completion callback, then destroyed.
 */
package com.ll.llgame.module.reservation.contract;

import android.app.Activity;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.app.proto.net.ViewHost;

public interface ReservationContract {

    interface ReservationPresenter {

        void attachView(ReservationContract.ReservationView view);

        void loadData(int pageNo, int pageSize, e_2<c_2> loadDataCompleteCallback);

        void destroy();
    }

    interface ReservationView {

        Activity getActivity();

        ViewHost getViewHost();
    }
}
