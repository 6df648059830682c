package com.ll.llgame.module.pay.model;

/** The channel's answer: 9000 paid, 6001 cancelled, 4000 / 1001 / 1002 failed, 1003 no WeChat. */
public class PaymentResult {
    public int code;
}
