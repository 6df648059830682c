package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The discover feed's request.
 * Each call returns whether the request was handed to the transport.
 */
public final class RequestHelper extends BaseRequest {
    public static boolean send(RequestCallback callback) {
        return sendQuery(query(Kind.DISCOVER), callback);
    }

    private RequestHelper() {
    }
}
