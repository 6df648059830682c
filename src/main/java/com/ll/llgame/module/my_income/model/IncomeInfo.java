/*
 * Plain value for the income header that IncomeView.showIncome receives; its setters return this,
 * so the four values can be set in one chain. The amounts are stored independently: nothing here
 * derives total from available and withdrawn, and unset values stay 0 or null.
 */
package com.ll.llgame.module.my_income.model;

/**
 * 收益头部：累计收入、可提现余额、已提现和分享提示
 */
public class IncomeInfo {
    private double total;
    private double available;
    private double withdrawn;
    private String shareTips;

    public double getTotal() {
        return total;
    }

    public IncomeInfo setTotal(double total) {
        this.total = total;
        return this;
    }

    public double getAvailable() {
        return available;
    }

    public IncomeInfo setAvailable(double available) {
        this.available = available;
        return this;
    }

    public double getWithdrawn() {
        return withdrawn;
    }

    public IncomeInfo setWithdrawn(double withdrawn) {
        this.withdrawn = withdrawn;
        return this;
    }

    public String getShareTips() {
        return shareTips;
    }

    public IncomeInfo setShareTips(String shareTips) {
        this.shareTips = shareTips;
        return this;
    }
}
