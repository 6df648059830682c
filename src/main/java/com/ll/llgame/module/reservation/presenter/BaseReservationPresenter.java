/*
 * Base for the reservation presenters, which reach the screen through a ViewWrapper that forwards
 * getActivity and getViewHost to the attached view. The constructor attaches the view and destroy
 * clears it, so wrapper calls belong between those two points.
 */
package com.ll.llgame.module.reservation.presenter;

import android.app.Activity;

import com.ll.llgame.module.reservation.contract.ReservationContract;
import com.app.proto.net.ViewHost;

public abstract class BaseReservationPresenter implements ReservationContract.ReservationPresenter {
    protected ViewWrapper viewWrapper;

    protected final ViewWrapper getViewWrapper() {
        ViewWrapper wrapper = this.viewWrapper;

        return wrapper;
    }

    /**
     * Builds a new wrapper on each call, so a wrapper taken earlier from getViewWrapper keeps
     * pointing at the old view.
     */
    @Override
    public final void attachView(ReservationContract.ReservationView view) {
        this.viewWrapper = new ViewWrapper();
        ViewWrapper wrapper = this.viewWrapper;

        wrapper.setView(view);
    }

    /**
     * Leaves the wrapper in place but empties it, so its getters then dereference a null view.
     */
    @Override
    public void destroy() {
        ViewWrapper wrapper = this.viewWrapper;

        wrapper.clearView();
    }

    public BaseReservationPresenter(ReservationContract.ReservationView view) {
        this.attachView(view);
    }

    public final class ViewWrapper implements ReservationContract.ReservationView {
        private ReservationContract.ReservationView view;

        public final void setView(ReservationContract.ReservationView view) {
            this.view = view;
        }

        public final void clearView() {
            this.view = null;
        }

        @Override
        public Activity getActivity() {
            ReservationContract.ReservationView currentView = this.view;

            return currentView.getActivity();
        }

        @Override
        public ViewHost getViewHost() {
            ReservationContract.ReservationView currentView = this.view;

            return currentView.getViewHost();
        }
    }
}
