/*
 * One income record for the paged list. g returns 33001, which IncomeAdapter.d maps to
 * IncomeRecordHolder. That holder shows the name, the amount with a leading plus sign, and the
 * time, which it reads as seconds and multiplies by 1000 before formatting, so 90 becomes 90000.
 */
package com.ll.llgame.module.my_income.model;

import com.chad.library.a.a.c.c_2;

/**
 * 收入记录
 */
public class IncomeListItem extends c_2 {
    public static final int HOLDER_TYPE = 33001;

    private String name;
    private double amount;
    private long time;
    private int type;
    private String remark;

    public String getName() {
        return name;
    }

    public IncomeListItem setName(String name) {
        this.name = name;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public IncomeListItem setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public long getTime() {
        return time;
    }

    public IncomeListItem setTime(long time) {
        this.time = time;
        return this;
    }

    public IncomeListItem setType(int type) {
        this.type = type;
        return this;
    }

    public IncomeListItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }
}
