package com.ll.llgame.model;

/** The signed-in user; uin 0 means no one is signed in. */
public class UserInfo {
    private long uin;
    private String phoneNum = "";
    private float balance;
    private float rewardAmount;

    public boolean isLogined() {
        return uin != 0;
    }

    public long getUin() {
        return uin;
    }

    public UserInfo setUin(long uin) {
        this.uin = uin;
        return this;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public UserInfo setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public float getBalance() {
        return balance;
    }

    public UserInfo setBalance(float balance) {
        this.balance = balance;
        return this;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public UserInfo setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
        return this;
    }
}
