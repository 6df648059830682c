package com.ll.llgame.module.exchange.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * Account trading: the notices and a game's accounts.
 * Each call returns whether the request was handed to the transport.
 */
public final class ExchangeRequest extends BaseRequest {
    public static boolean requestInit(RequestCallback callback) {
        return sendQuery(query(Kind.EXCHANGE_INIT), callback);
    }

    public static boolean requestGameAccountList(long appId, int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.ACCOUNTS).setId(appId).setPage(page).setCount(count), callback);
    }

    private ExchangeRequest() {
    }
}
