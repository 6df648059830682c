/*
 * Pairs a view that shows the summary, a loading state and one record's detail text with a
 * presenter that attaches to it, loads the summary and loads a detail by its long id.
 */
package com.ll.llgame.module.my_income.contract;

import com.app.proto.net.ViewHost;
import com.ll.llgame.module.my_income.model.IncomeSummary;

/**
 * 收益汇总与单条收益详情
 */
public interface IncomeSummaryContract {

    interface View {
        void showSummary(IncomeSummary summary);

        void showLoading();

        void hideLoading();

        void showDetailInfo(String info);

        ViewHost getHost();
    }

    interface Presenter {
        void attach(View view);

        void detach();

        void loadSummary();

        void loadDetail(long id);
    }
}
