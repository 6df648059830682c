/*
 * Pairs the feed view, which only supplies a ViewHost, with a presenter that is attached and
 * detached around the view's life and asked to load data through a callback.
 */
package com.ll.llgame.module.main.contract;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;

/**
 * The discover feed and its presenter.
 */
public interface DiscoverContract {

    interface View {
        ViewHost getViewHost();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void loadData(e_2<?> callback);
    }
}
