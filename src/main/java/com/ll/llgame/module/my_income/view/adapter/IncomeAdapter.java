/*
 * Creates the holder for either income record type. The type parameter lets IncomeRecordFragment
 * and WithdrawRecordFragment each hold a list of their own item class while sharing this one
 * mapping.
 */
package com.ll.llgame.module.my_income.view.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.my_income.model.IncomeDetailItem;
import com.ll.llgame.module.my_income.model.IncomeListItem;
import com.ll.llgame.module.my_income.view.holder.IncomeRecordHolder;
import com.ll.llgame.module.my_income.view.holder.WithdrawRecordHolder;

/**
 * 收入记录和提现记录列表适配器
 */
public class IncomeAdapter<T extends c_2> extends com.chad.library.a.a.c_2<T, d_2> {

    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case IncomeListItem.HOLDER_TYPE:
                return new IncomeRecordHolder(a(R.layout.holder_income_record, parent));
            case IncomeDetailItem.HOLDER_TYPE:
                return new WithdrawRecordHolder(a(R.layout.holder_withdraw_record, parent));
            // Any view type other than 33001 and 33002, such as the message type 10001, throws
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }
}
