package com.ll.llgame.module.pay.model;

/** The created order: code 0 with its id and pay info, 1001 when the login expired, else an error. */
public class PayInitResult {
    public int code;
    public String message;
    public String orderId;
    public String payInfo;
}
