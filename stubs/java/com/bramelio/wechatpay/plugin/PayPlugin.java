// Stand-in for the payment plugin (a billing service, which can't be had): it creates recharge orders
// and takes their payment through a pay channel. It answers unpaid (6001, the payer left without
// paying); only a test's own call to answerNextPayment sets another answer, for one payment.
package com.bramelio.wechatpay.plugin;

import java.util.HashMap;
import java.util.Map;

public final class PayPlugin {
    public static final int PAID = 9000;
    public static final int UNPAID = 6001;
    public static final int FAILED = 4000;

    private static final Map<String, String> orders = new HashMap<>();
    private static int nextAnswer = UNPAID;

    /** A new order of amount for the user; returns its id. The pay info is what the channel is handed. */
    public static synchronized String createOrder(long uin, int channel, float amount, String extra) {
        String orderId = uin + "-" + (orders.size() + 1);
        orders.put(orderId, "channel=" + channel + "&amount=" + String.format("%.2f", amount)
                + "&extra=" + (extra == null ? "" : extra));
        return orderId;
    }

    public static synchronized String getPayInfo(String orderId) {
        return orders.get(orderId);
    }

    /** Pays an order: an unknown order or pay info fails, else the answer set for this payment. */
    public static synchronized int pay(String orderId, String payInfo) {
        int answer = nextAnswer;
        nextAnswer = UNPAID;
        if (orderId == null || payInfo == null || !payInfo.equals(orders.get(orderId))) {
            return FAILED;
        }
        return answer;
    }

    /** For tests only: the answer of the next payment (9000 paid, 6001 unpaid, 4000 failed, …). */
    public static synchronized void answerNextPayment(int code) {
        nextAnswer = code;
    }

    private PayPlugin() {
    }
}
