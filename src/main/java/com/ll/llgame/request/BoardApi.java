package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The boards a game is on.
 * Each call returns whether the request was handed to the transport.
 */
public final class BoardApi extends BaseRequest {
    public static boolean requestBoard(long appId, RequestCallback callback) {
        return sendQuery(query(Kind.BOARD).setId(appId), callback);
    }

    private BoardApi() {
    }
}
