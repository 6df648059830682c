/*
 * One withdraw record for the paged list. g returns 33002, which IncomeAdapter.d maps to
 * WithdrawRecordHolder. That holder multiplies time by 1000 before formatting it, and turns status
 * 0, 1 or 2 into a state label, leaving the label blank for any other value.
 */
package com.ll.llgame.module.my_income.model;

import com.chad.library.a.a.c.c_2;

/**
 * 提现记录
 */
public class IncomeDetailItem extends c_2 {
    public static final int HOLDER_TYPE = 33002;

    private String name;
    private double amount;
    private long time;
    private int type;
    private int status;

    public String getName() {
        return name;
    }

    public IncomeDetailItem setName(String name) {
        this.name = name;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public IncomeDetailItem setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public long getTime() {
        return time;
    }

    public IncomeDetailItem setTime(long time) {
        this.time = time;
        return this;
    }

    public IncomeDetailItem setType(int type) {
        this.type = type;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public IncomeDetailItem setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }
}
