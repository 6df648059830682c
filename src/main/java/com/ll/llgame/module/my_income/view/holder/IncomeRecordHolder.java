/*
 * Fills the income record binding from an IncomeListItem on each bind.
 */
package com.ll.llgame.module.my_income.view.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.binding.IncomeRecordBinding;
import com.ll.llgame.module.my_income.model.IncomeListItem;
import com.ll.llgame.utils.PriceFormatter;
import com.ll.llgame.utils.TimeFormatter;

/**
 * 一条收入记录：名称、时间（秒）和金额
 */
public class IncomeRecordHolder extends d_2<IncomeListItem> {
    private final IncomeRecordBinding binding;

    public IncomeRecordHolder(View itemView) {
        super(itemView);
        binding = IncomeRecordBinding.bind(itemView);
    }

    @Override
    public void a(IncomeListItem item) {
        super.a(item);
        binding.title.setText(item.getName());
        // TimeFormatter is given milliseconds while time holds seconds, so 90 becomes 90000;
        // because getTime returns a long, the product stays a long for large second counts.
        binding.time.setText(TimeFormatter.formatTime(item.getTime() * 1000));
        // The "+" is added here for every record, whatever the sign of the amount.
        binding.money.setText("+" + PriceFormatter.formatDecimal(item.getAmount(), 2));
    }
}
