/*
 * Fills the withdraw record binding on each bind, with a fixed "-" before the amount and a state
 * label looked up from the status.
 */
package com.ll.llgame.module.my_income.view.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.binding.WithdrawRecordBinding;
import com.ll.llgame.module.my_income.model.IncomeDetailItem;
import com.ll.llgame.utils.PriceFormatter;
import com.ll.llgame.utils.TimeFormatter;

/**
 * 一条提现记录：名称、时间（秒）、金额和状态
 */
public class WithdrawRecordHolder extends d_2<IncomeDetailItem> {
    /**
     * Indexed by status: 0 is processing, 1 is credited and 2 is failed.
     */
    private static final String[] STATES = {"处理中", "已到账", "提现失败"};

    private final WithdrawRecordBinding binding;

    public WithdrawRecordHolder(View itemView) {
        super(itemView);
        binding = WithdrawRecordBinding.bind(itemView);
    }

    @Override
    public void a(IncomeDetailItem item) {
        super.a(item);
        binding.title.setText(item.getName());
        binding.time.setText(TimeFormatter.formatTime(item.getTime() * 1000));
        binding.money.setText("-" + PriceFormatter.formatDecimal(item.getAmount(), 2));
        // The bounds check turns any status outside 0 to 2, such as -1 or 3, into an empty label
        // rather than an ArrayIndexOutOfBoundsException.
        binding.state.setText(item.getStatus() >= 0 && item.getStatus() < STATES.length ? STATES[item.getStatus()] : "");
    }
}
