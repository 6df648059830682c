package com.ll.llgame.module.pay.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The recharge page's pay channels and config.
 * Each call returns whether the request was handed to the transport.
 */
public final class PayApiHelper extends BaseRequest {
    public static boolean requestPayInit(String extra, RequestCallback callback) {
        return sendQuery(query(Kind.PAY_INIT, extra), callback);
    }

    private PayApiHelper() {
    }
}
