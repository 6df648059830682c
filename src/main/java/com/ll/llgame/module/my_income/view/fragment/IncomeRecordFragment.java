/*
 * Loads income records page by page through IncomeRepository.fetchIncomeList, with an
 * IncomeListCallback around the page callback, wrapped in a SafeRequestCallback tied to this
 * fragment. The boolean it returns decides whether the base class finishes the page itself.
 */
package com.ll.llgame.module.my_income.view.fragment;

import com.app.proto.net.SafeRequestCallback;
import com.chad.library.a.a.e_2;
import com.ll.llgame.module.my_income.model.IncomeListItem;
import com.ll.llgame.module.my_income.presenter.IncomeListCallback;
import com.ll.llgame.module.my_income.repository.IncomeRepository;

/**
 * 收入记录
 */
public class IncomeRecordFragment extends IncomeFragment<IncomeListItem> {

    @Override
    protected boolean load(int page, int count, e_2<IncomeListItem> callback) {
        return IncomeRepository.fetchIncomeList(page, count, new SafeRequestCallback(new IncomeListCallback(callback), this));
    }

    @Override
    protected String getEmptyHint() {
        return "暂无收入记录";
    }
}
