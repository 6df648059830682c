package com.ll.llgame.module.pay.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.bramelio.wechatpay.plugin.PayPlugin;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.pay.api.GPSDKGamePayment;
import com.ll.llgame.module.pay.model.PayInitResult;
import com.ll.llgame.module.pay.model.PaymentRequest;
import com.ll.llgame.module.pay.model.PaymentResult;
import com.proto.model.PayProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge's pay state: the channels and config of the pay init, the chosen channel and
 * payment. Orders are created and paid through the payment plugin.
 */
public class PayDataManager {
    private static final PayDataManager INSTANCE = new PayDataManager();

    private List<PayProto.PayChannel> payChannels = new ArrayList<>();
    private PayProto.PayConfig payConfig;
    private int payChannel;
    private GPSDKGamePayment payment;

    public static PayDataManager getInstance() {
        return INSTANCE;
    }

    public void setPayChannels(List<PayProto.PayChannel> channels) {
        payChannels = channels;
    }

    public List<PayProto.PayChannel> getPayChannels() {
        return payChannels;
    }

    /** The channels' names, as the channel list shows them. */
    public List<String> getChannelItems() {
        List<String> items = new ArrayList<>();
        for (PayProto.PayChannel channel : payChannels) {
            items.add(channel.getName());
        }
        return items;
    }

    public void setPayConfig(PayProto.PayConfig config) {
        payConfig = config;
    }

    public void selectChannel(int channelPos) {
        payChannel = payChannels.get(channelPos).getChannelId();
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getPayExtra() {
        return payConfig == null ? "" : payConfig.getExtra();
    }

    public void setPayment(GPSDKGamePayment payment) {
        this.payment = payment;
    }

    public GPSDKGamePayment getPayment() {
        return payment;
    }

    /** Creates the order of the request for the signed-in user; tag is the caller's own and not sent. */
    public PayInitResult createOrder(PaymentRequest request, boolean needLogin, Object tag) {
        PayInitResult result = new PayInitResult();
        UserInfo user = SessionHelper.getUserInfo();
        if (needLogin && !user.isLogined()) {
            result.code = 1001;
            return result;
        }
        result.orderId = PayPlugin.createOrder(user.getUin(), request.payChannel, request.amount, request.extra);
        result.payInfo = PayPlugin.getPayInfo(result.orderId);
        return result;
    }

    /** The channel's request for a created order, or null when the order has nothing to pay. */
    public PaymentRequest buildChannelRequest(int channel, GPSDKGamePayment payment, int itemCount,
                                              PayInitResult initResult, Activity activity) {
        if (payment == null || TextUtils.isEmpty(initResult.payInfo)) {
            return null;
        }
        return new PaymentRequest(payment);
    }

    public PaymentResult pay(PaymentRequest request) {
        PaymentResult result = new PaymentResult();
        result.code = PayPlugin.pay(request.orderId, request.payInfo);
        return result;
    }

    /** 0 = paid: the amount goes onto the user's balance and the balance listeners hear of it. */
    public void notifyPayResult(int code) {
        if (code != 0 || payment == null) {
            return;
        }
        UserInfo user = SessionHelper.getUserInfo();
        user.setBalance(user.getBalance() + payment.mItemPrice);
        EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGIN);
    }
}
