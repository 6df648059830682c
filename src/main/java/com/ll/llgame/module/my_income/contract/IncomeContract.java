/*
 * Pairs a view that receives the income header through showIncome and supplies its ViewHost with a
 * presenter that attaches, detaches and loads the header.
 */
package com.ll.llgame.module.my_income.contract;

import com.app.proto.net.ViewHost;
import com.ll.llgame.module.my_income.model.IncomeInfo;

/**
 * 我的收益：收益头部
 */
public interface IncomeContract {

    interface IncomeView {
        void showIncome(IncomeInfo info);

        ViewHost getHost();
    }

    interface IncomePresenter {
        void attachView(IncomeView view);

        void detachView();

        void loadIncomeInfo();
    }
}
