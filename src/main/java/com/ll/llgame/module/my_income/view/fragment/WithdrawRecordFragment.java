/*
 * Pages in the same way as the income records, but through fetchWithdrawList, with an
 * IncomeDetailCallback around the page callback, wrapped in a SafeRequestCallback tied to this
 * fragment.
 */
package com.ll.llgame.module.my_income.view.fragment;

import com.app.proto.net.SafeRequestCallback;
import com.chad.library.a.a.e_2;
import com.ll.llgame.module.my_income.model.IncomeDetailItem;
import com.ll.llgame.module.my_income.presenter.IncomeDetailCallback;
import com.ll.llgame.module.my_income.repository.IncomeRepository;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends IncomeFragment<IncomeDetailItem> {

    @Override
    protected boolean load(int page, int count, e_2<IncomeDetailItem> callback) {
        return IncomeRepository.fetchWithdrawList(page, count, new SafeRequestCallback(new IncomeDetailCallback(callback), this));
    }

    @Override
    protected String getEmptyHint() {
        return "暂无提现记录";
    }
}
