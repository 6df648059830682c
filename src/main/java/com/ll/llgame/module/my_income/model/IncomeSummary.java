/*
 * The value passed to showSummary: a total, the amount withdrawn and a list of summary entries.
 * setItems keeps the list reference itself, so later changes to that list show through getItems.
 * getItems returns null until the list is set.
 */
package com.ll.llgame.module.my_income.model;

import java.util.List;

/**
 * 收益汇总
 */
public class IncomeSummary {
    private double total;
    private double withdrawn;
    private List<IncomeSummaryItem> items;

    public double getTotal() {
        return total;
    }

    public IncomeSummary setTotal(double total) {
        this.total = total;
        return this;
    }

    public double getWithdrawn() {
        return withdrawn;
    }

    public IncomeSummary setWithdrawn(double withdrawn) {
        this.withdrawn = withdrawn;
        return this;
    }

    public List<IncomeSummaryItem> getItems() {
        return items;
    }

    public IncomeSummary setItems(List<IncomeSummaryItem> items) {
        this.items = items;
        return this;
    }
}
