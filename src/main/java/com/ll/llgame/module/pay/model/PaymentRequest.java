package com.ll.llgame.module.pay.model;

import com.ll.llgame.module.pay.api.GPSDKGamePayment;

/** One payment through one channel: the order to pay and how much. */
public class PaymentRequest {
    public final GPSDKGamePayment payment;
    public int payChannel;
    public float amount;
    public String extra;
    public String orderId;
    public String payInfo;

    public PaymentRequest(GPSDKGamePayment payment) {
        this.payment = payment;
    }
}
