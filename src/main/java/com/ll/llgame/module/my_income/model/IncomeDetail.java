/*
 * Plain holder of the purchase behind one income entry, built through setters that each return
 * this, so the fields can be filled in one chain such as new
 * IncomeDetail().setGameName(name).setRealCharge(9.5). No method here computes one field from
 * another, so totals such as realCharge and totalMoney are only as consistent as the values handed
 * in. Any field that is never set stays null or zero.
 */
package com.ll.llgame.module.my_income.model;

/**
 * 一条收益背后的消费详情
 */
public class IncomeDetail {
    private String gameName;
    /**
     * platform and consumeTime are kept as raw ints; nothing here interprets or converts them.
     */
    private int platform;
    private int consumeTime;
    private String account;
    /**
     * Money amounts are doubles, except firstDiscount, which is a float and so keeps fewer
     * significant digits than the amounts around it.
     */
    private double originPrice;
    private float firstDiscount;
    private double voucher;
    private double discount;
    private double welfare;
    private double credit;
    private double realCharge;
    /**
     * percentage and discountType are text, so they reach a view as given and take part in no
     * arithmetic here.
     */
    private String percentage;
    private double totalMoney;
    private String discountType;

    public String getGameName() {
        return gameName;
    }

    public IncomeDetail setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public int getPlatform() {
        return platform;
    }

    public IncomeDetail setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public int getConsumeTime() {
        return consumeTime;
    }

    public IncomeDetail setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public IncomeDetail setAccount(String account) {
        this.account = account;
        return this;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public IncomeDetail setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
        return this;
    }

    public float getFirstDiscount() {
        return firstDiscount;
    }

    public IncomeDetail setFirstDiscount(float firstDiscount) {
        this.firstDiscount = firstDiscount;
        return this;
    }

    public double getVoucher() {
        return voucher;
    }

    public IncomeDetail setVoucher(double voucher) {
        this.voucher = voucher;
        return this;
    }

    public double getDiscount() {
        return discount;
    }

    public IncomeDetail setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public double getWelfare() {
        return welfare;
    }

    public IncomeDetail setWelfare(double welfare) {
        this.welfare = welfare;
        return this;
    }

    public double getCredit() {
        return credit;
    }

    public IncomeDetail setCredit(double credit) {
        this.credit = credit;
        return this;
    }

    public double getRealCharge() {
        return realCharge;
    }

    public IncomeDetail setRealCharge(double realCharge) {
        this.realCharge = realCharge;
        return this;
    }

    public String getPercentage() {
        return percentage;
    }

    public IncomeDetail setPercentage(String percentage) {
        this.percentage = percentage;
        return this;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public IncomeDetail setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
        return this;
    }

    public String getDiscountType() {
        return discountType;
    }

    public IncomeDetail setDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }
}
